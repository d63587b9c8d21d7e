package com.weltato.core.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.weltato.R;

/**
 * Starts and closes activities with the page transition. A request code below 0 starts the page
 * without waiting for a result.
 */
public class ActivityUtil {

    public static void next(Activity activity, Class<?> cls) {
        // -1 means no result is awaited.
        next(activity, cls, null, -1);
    }

    public static void next(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        next(activity, cls, bundle, requestCode, R.anim.in_from_right, R.anim.out_to_left, false);
    }

    public static void next(Activity activity, Class<?> cls, Bundle bundle, int requestCode, boolean isFinish) {
        next(activity, cls, bundle, requestCode, R.anim.in_from_right, R.anim.out_to_left, isFinish);
    }

    public static void next(Activity activity, Class<?> cls, Bundle bundle, int requestCode, int inAnim, int outAnim) {
        next(activity, cls, bundle, requestCode, inAnim, outAnim, false);
    }

    /**
     * @param isFinish closes the calling activity once the new one is started
     */
    public static void next(Activity activity, Class<?> cls, Bundle bundle, int requestCode,
                            int inAnim, int outAnim, boolean isFinish) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode < 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        // Must come right after the start call to apply to that transition.
        activity.overridePendingTransition(inAnim, outAnim);
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * Starts from the fragment, so the result comes back to the fragment's onActivityResult.
     */
    public static void nextFromFragment(Fragment fragment, Class<?> cls, Bundle bundle, int requestCode) {
        // Needs an attached fragment. With a null activity, building the Intent fails.
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode < 0) {
            fragment.startActivity(intent);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void goBack(Activity activity) {
        // No transition is overridden here, so the theme's closing animation plays.
        activity.finish();
    }

    public static void goBack(Activity activity, int inAnim, int outAnim) {
        // Called after finish so the given animation replaces the closing one.
        activity.finish();
        activity.overridePendingTransition(inAnim, outAnim);
    }

    /**
     * Sets the result, with the bundle as the intent's extras, and closes the activity.
     */
    public static void goBackWithResult(Activity activity, int resultCode, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // An intent is sent even when bundle is null, so the caller gets non-null data.
        activity.setResult(resultCode, intent);
        activity.finish();
    }
}
