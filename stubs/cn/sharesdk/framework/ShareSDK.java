// Stand-in for ShareSDK (cn.sharesdk.framework): start-up of the sharing library.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context sContext;

    public static void initSDK(Context context) {
        sContext = context.getApplicationContext();
    }
}
