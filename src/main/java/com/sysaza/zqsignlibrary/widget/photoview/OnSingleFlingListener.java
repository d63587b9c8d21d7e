package com.sysaza.zqsignlibrary.widget.photoview;

import android.view.MotionEvent;

/**
 * Implement your own fling listener
 */
public interface OnSingleFlingListener {

    /**
     * Notifies the listener that the ACTION_UP event has been triggered,
     * along with the MotionEvents from the action.
     *
     * @param e1 - The first down motion event that started the fling.
     * @param e2 - The move motion event that triggered the current onFling.
     * @param velocityX - The velocity of this fling measured in pixels per second along the x axis.
     * @param velocityY - The velocity of this fling measured in pixels per second along the y axis.
     * @return true if the listener consumed the event, false otherwise.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
