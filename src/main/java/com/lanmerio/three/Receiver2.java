/*
 * A broadcast receiver whose onReceive is empty, so it takes no action on any intent it receives.
 */
package com.lanmerio.three;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver2 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
