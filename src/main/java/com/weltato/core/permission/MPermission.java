/*
 * Used as a chain: with, then addRequestCode and permissions, then request. Answers go to
 * annotated public methods of the activity, which reflection finds by request code. The activity
 * must forward its onRequestPermissionsResult to the static method of the same name, which picks
 * granted, never-ask-again or denied. Nothing is kept between calls, so the same request code is
 * what links a request to its handlers.
 */
package com.weltato.core.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and answers through the target's methods annotated with
 * OnMPermissionGranted, OnMPermissionDenied or OnMPermissionNeverAskAgain for the request code.
 */
public class MPermission {

    private final Activity mActivity;
    private int mRequestCode;
    /**
     * Empty by default, so a request without permissions goes straight to the granted method.
     */
    private String[] mPermissions = new String[0];

    private MPermission(Activity activity) {
        mActivity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission addRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * Calls the granted method at once when nothing is missing; otherwise asks the system for the
     * missing permissions.
     */
    public void request() {
        List<String> denied = findDenied(mActivity, mPermissions);
        if (denied.isEmpty()) {
            invoke(mActivity, OnMPermissionGranted.class, mRequestCode);
        } else {
            // Reached only on Android M and newer, since findDenied reports nothing missing below
            // that; the answer arrives in the activity's onRequestPermissionsResult, not here.
            mActivity.requestPermissions(denied.toArray(new String[denied.size()]), mRequestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        List<String> denied = new ArrayList<>();
        // Bounded by both arrays, so arrays of different lengths cannot overrun.
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result, as when the request is interrupted, does not count as granted and falls
        // through to denied.
        if (denied.isEmpty() && grantResults.length > 0) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
            return;
        }
        for (String permission : denied) {
            // A denied permission with no rationale to show counts as never ask again only if the
            // activity has a handler for this code; otherwise the loop goes on and ends in denied.
            if (!activity.shouldShowRequestPermissionRationale(permission)
                    && invoke(activity, OnMPermissionNeverAskAgain.class, requestCode)) {
                return;
            }
        }
        invoke(activity, OnMPermissionDenied.class, requestCode);
    }

    private static List<String> findDenied(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return denied;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Runs the target's method carrying the annotation with this request code.
     *
     * @return whether such a method was found
     */
    private static boolean invoke(Object target, Class<? extends Annotation> annotation, int requestCode) {
        // getMethods lists only public methods, inherited ones included, so handlers must be
        // public; the first match by request code wins.
        for (Method method : target.getClass().getMethods()) {
            Annotation a = method.getAnnotation(annotation);
            if (a != null && requestCodeOf(a) == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    // Errors thrown by the handler come out as an unchecked exception.
                    throw new RuntimeException(e);
                }
                return true;
            }
        }
        return false;
    }

    private static int requestCodeOf(Annotation a) {
        if (a instanceof OnMPermissionGranted) return ((OnMPermissionGranted) a).value();
        if (a instanceof OnMPermissionDenied) return ((OnMPermissionDenied) a).value();
        // Reached only with one of the three annotation types, since invoke is called only with
        // those.
        return ((OnMPermissionNeverAskAgain) a).value();
    }
}
