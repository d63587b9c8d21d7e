/*
 * Keeps screen-capture consent in static state. requestPermission opens the system consent screen
 * under request code 8000, and the host activity must pass its result to onActivityResult, which
 * stores the grant and the returned intent. createCapturer then builds a WebRTC screen capturer
 * from that intent.
 */
package com.qiniu.droid.rtc.screen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import org.webrtc.Logging;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.VideoCapturer;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class ScreenCapture
{
    private static Intent mediaProjectionIntent = null;
    private static boolean permissionGranted = false;

    public static void requestPermission(Activity activity)
    {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(manager.createScreenCaptureIntent(), 8000);
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (requestCode == 8000)
        {
            // A refusal under this code clears an earlier grant; results for other codes leave the
            // stored state unchanged and return it.
            permissionGranted = resultCode == Activity.RESULT_OK;
            if (permissionGranted)
            {
                mediaProjectionIntent = intent;
            }
        }
        return permissionGranted;
    }

    public static VideoCapturer createCapturer()
    {
        if (!permissionGranted)
        {
            Logging.e(ScreenCapture.class.getSimpleName(), "User didn't approve permission to screen capture.");
            return null;
        }

        // The stop callback only logs.
        return new ScreenCapturerAndroid(mediaProjectionIntent, new MediaProjection.Callback()
        {
            @Override
            public void onStop()
            {
                Logging.i(ScreenCapture.class.getSimpleName(), "Screen capture stopped.");
            }
        });
    }
}
