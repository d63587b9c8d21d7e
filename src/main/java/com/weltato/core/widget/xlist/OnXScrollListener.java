/*
 * Extends the platform list scroll listener with one onXScrolling(View) callback.
 */
package com.weltato.core.widget.xlist;

import android.view.View;
import android.widget.AbsListView;

public interface OnXScrollListener extends AbsListView.OnScrollListener {
    void onXScrolling(View view);
}
