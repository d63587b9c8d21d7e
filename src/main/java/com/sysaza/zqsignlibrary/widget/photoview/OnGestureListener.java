/*
 * Package-private callback for raw drag offsets, fling velocities and pinch scale factors with
 * focus points.
 */
package com.sysaza.zqsignlibrary.widget.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
