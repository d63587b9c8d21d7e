package com.sysaza.zqsignlibrary.widget.photoview;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.IPhotoView;

/**
 * Hands this package's listeners to the served photoview library. A PhotoView already has its
 * own attacher, which is used, so one attacher follows both the image and the gestures; any
 * other ImageView gets a new one.
 */
public class PhotoViewAttacher {

    private final IPhotoView photoView;

    public PhotoViewAttacher(ImageView imageView) {
        photoView = imageView instanceof IPhotoView ? (IPhotoView) imageView
                : new uk.co.senab.photoview.PhotoViewAttacher(imageView);
    }

    public void setOnMatrixChangeListener(final OnMatrixChangedListener listener) {
        photoView.setOnMatrixChangeListener(new uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // listener is only used when the matrix changes, so a null listener fails then,
                // not here.
                listener.onMatrixChanged(rect);
            }
        });
    }

    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        photoView.setOnPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The library hands back a View; the cast relies on the attacher being tied to an
                // ImageView.
                listener.onPhotoTap((ImageView) view, x, y);
            }
        });
    }
}
