package com.sysaza.zqsignlibrary.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Zoomable contract page image; the zooming is the served uk.co.senab.photoview PhotoView's.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    /**
     * Adds nothing to the library view; every constructor passes straight through.
     */
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
