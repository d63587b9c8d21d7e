/*
 * Callback interface with one method that receives a SwipeItem on layout.
 */
package com.weltato.core.widget.swipe;

public interface OnSwipeLayoutListener {
    void onLayout(SwipeItem layout);

}
