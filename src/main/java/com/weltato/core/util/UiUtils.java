package com.weltato.core.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size, dp conversion and the double-tap guard.
 */
public class UiUtils {

    private static long lastClickTime;

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * The 0.5f added before the int cast rounds to the nearest pixel instead of truncating: 1.5 dp
     * at density 3 gives 4.5 + 0.5, which is 5 px.
     */
    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * True while the last accepted click was less than 500 ms ago; the caller then drops the
     * click. Only accepted clicks move the window.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The first click always passes, because lastClickTime starts at 0. A clock that went
        // backwards gives a negative gap, which also passes.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Sizes the view to toWidth and keeps the picture's aspect ratio for the height.
     */
    public static void uniformScaleView(View view, int picWidth, int picHeight, int toWidth) {
        ViewGroup.LayoutParams para = view.getLayoutParams();
        para.width = toWidth;
        // Integer division truncates, and picWidth must not be 0. For example, a 400x300 picture
        // shown 1080 wide gets a height of 1080 * 300 / 400 = 810.
        para.height = toWidth * picHeight / picWidth;
        view.setLayoutParams(para);
    }
}
