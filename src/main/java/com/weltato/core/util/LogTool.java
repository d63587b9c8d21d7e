package com.weltato.core.util;

import android.util.Log;

import com.weltato.data.http.DataConfig;

/**
 * Log output that only writes in test mode.
 */
public class LogTool {

    private static final String TAG = "LogTool";

    public static void i(String msg) {
        if (DataConfig.isTest) {
            // Log.i does not take a null message, so null is written as the word "null".
            Log.i(TAG, msg == null ? "null" : msg);
        }
    }
}
