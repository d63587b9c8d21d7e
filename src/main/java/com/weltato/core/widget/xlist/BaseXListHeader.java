package com.weltato.core.widget.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh header of XListView. Its visible height follows the pull; its state is one of
 * the STATE_ values.
 */
public abstract class BaseXListHeader extends LinearLayout {

    /** Pulled less than the full header height. */
    public static final int STATE_NORMAL = 0;
    /** Pulled past the full height: releasing refreshes. */
    public static final int STATE_READY = 1;
    /** Refresh running. */
    public static final int STATE_REFRESHING = 2;
    /** Hidden, nothing running. */
    public static final int STATE_IDLE = 3;

    public BaseXListHeader(Context context) {
        super(context);
    }

    public BaseXListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * state is one of the STATE_ values.
     */
    public abstract void setState(int state);

    /**
     * XListView may pass values below 0 here when the finger moves up while the header shows.
     */
    public abstract void setVisiableHeight(int height);

    /**
     * XListView reads this right after each set to choose the state, so it must report the height
     * actually applied.
     */
    public abstract int getVisiableHeight();

    /**
     * The part whose full height has to be pulled into view to refresh.
     */
    public abstract View getHeaderContentView();

    /**
     * Called after each successful first-page load.
     */
    public abstract void onRefreshSuccess();
}
