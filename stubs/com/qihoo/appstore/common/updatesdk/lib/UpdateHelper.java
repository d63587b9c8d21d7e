// Stand-in for the 360 app-store update SDK (com.qihoo.appstore.common.updatesdk.lib): the store
// can't be asked here, so every check answers that the installed version is the latest.
package com.qihoo.appstore.common.updatesdk.lib;

import android.content.Context;
import android.util.Log;

public class UpdateHelper {

    private static final UpdateHelper INSTANCE = new UpdateHelper();
    private Context mContext;
    private int mThemeColor;

    public static UpdateHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int themeColor) {
        mContext = context.getApplicationContext();
        // themeColor is kept but unused: no dialog is shown here.
        mThemeColor = themeColor;
    }

    /** Looks for an update of packageName; the answer is always "no update". */
    public void autoUpdate(String packageName, boolean silent, long intervalMillis) {
        Log.i("UpdateHelper", "no update for " + packageName);
    }
}
