/*
 * Lets a row's top view be dragged sideways with a ViewDragHelper to uncover the view behind it,
 * then snaps it open or closed on release. Touch events go from onInterceptTouchEvent and
 * onTouchEvent into the helper. Its callback clamps each position, stores it in mOffset and
 * re-lays out both children from that value. Releases, open and close all go through slideTo,
 * which either animates via computeScroll or jumps straight to the target. Listeners hear start,
 * update and release events during a drag, but hear onOpen or onClose only when the settled state
 * differs from the last one reported.
 */
package com.weltato.core.widget.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row whose top view (the last child) can be dragged sideways to show the view behind it (the
 * first child). The drag edge is the side the hidden view comes in from (Left or Right); with
 * PullOut the hidden view moves along with the top view, with LayDown it stays in place.
 */
public class SwipeItem extends FrameLayout {

    private final ViewDragHelper mDragHelper;
    /**
     * Notified in the order added; a listener added twice is called twice, and a removal drops
     * only one of its entries.
     */
    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private DragEdge mDragEdge = DragEdge.Right;
    private ShowMode mShowMode = ShowMode.PullOut;
    /**
     * Left of the top view: 0 when closed, minus (Right) or plus (Left) the hidden view's width
     * when open.
     */
    private int mOffset;
    /**
     * Last state reported to listeners. isOpen reads mOffset and is already true mid-slide, but
     * this changes only when a drag or slide settles, so onOpen and onClose fire once per change.
     */
    private boolean mOpen;

    public SwipeItem(Context context) {
        this(context, null);
    }

    public SwipeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callback keeps mOffset equal to the top view's left edge and re-lays out both
        // children each time the helper moves it.
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the top view can be grabbed; a touch that lands on the uncovered view
                // starts no drag.
                return child == getSurfaceView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // The hidden view's width bounds the drag; with fewer than two children it is 0,
                // and clamp then pins the top view at 0.
                return getDragDistance();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return clamp(left);
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                // Stops a scrolling parent such as a list from taking over the gesture once this
                // row has grabbed the top view.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                for (SwipeListener l : mSwipeListeners) {
                    // An offset of 0 means the drag starts from closed; any other offset, even one
                    // left partway by an interrupted slide, counts as starting to close.
                    if (mOffset == 0) {
                        l.onStartOpen(SwipeItem.this);
                    } else {
                        l.onStartClose(SwipeItem.this);
                    }
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Delta since the last position: moving from -40 to -65 reports -25. mOffset must
                // be read before it is overwritten.
                int dxOffset = left - mOffset;
                mOffset = left;
                // Re-places both children from the new offset; in PullOut mode this moves the
                // hidden view along with the top view.
                layoutChildren();
                for (SwipeListener l : mSwipeListeners) {
                    l.onUpdate(SwipeItem.this, dxOffset, 0);
                }
                ViewCompat.postInvalidateOnAnimation(SwipeItem.this);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                for (SwipeListener l : mSwipeListeners) {
                    l.onHandRelease(SwipeItem.this, xvel, yvel);
                }
                // Without a fling, more than half the distance decides: with a 200-pixel hidden
                // view, an offset of -120 opens and -90 closes.
                boolean open = Math.abs(mOffset) > getDragDistance() / 2;
                // Any horizontal velocity overrides the position. Moving toward the side away from
                // the drag edge opens, so with the Right edge a leftward fling (negative xvel)
                // opens even at -10.
                if (xvel != 0) {
                    open = mDragEdge == DragEdge.Left ? xvel > 0 : xvel < 0;
                }
                if (open) {
                    open();
                } else {
                    close();
                }
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // Listeners hear the result only once a drag or slide has settled, and only if it
                // differs from the last one reported.
                if (state == ViewDragHelper.STATE_IDLE) {
                    boolean open = mOffset != 0;
                    if (open != mOpen) {
                        mOpen = open;
                        for (SwipeListener l : mSwipeListeners) {
                            if (open) {
                                l.onOpen(SwipeItem.this);
                            } else {
                                l.onClose(SwipeItem.this);
                            }
                        }
                    }
                }
            }
        });
    }

    public void setDragEdge(DragEdge dragEdge) {
        mDragEdge = dragEdge;
        requestLayout();
    }

    public void setShowMode(ShowMode showMode) {
        mShowMode = showMode;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        mSwipeListeners.remove(listener);
    }

    /**
     * Reads the offset, so this is true as soon as a slide toward open starts and stays true until
     * a closing slide reaches 0.
     */
    public boolean isOpen() {
        return mOffset != 0;
    }

    public void open() {
        // The target is the hidden view's full width: positive for the Left edge, negative for the
        // Right edge.
        slideTo(mDragEdge == DragEdge.Left ? getDragDistance() : -getDragDistance());
    }

    public void close() {
        slideTo(0);
    }

    private void slideTo(int left) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        // Animates only when the view is attached and the helper has somewhere to go;
        // smoothSlideViewTo returns false when the top view is already at the target.
        // computeScroll then drives the frames.
        if (isAttachedToWindow() && mDragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Otherwise any running slide is stopped before mOffset is set, then the offset jumps
            // straight to the target and a change of state is reported here.
            mDragHelper.abort();
            mOffset = left;
            layoutChildren();
            boolean open = mOffset != 0;
            if (open != mOpen) {
                mOpen = open;
                for (SwipeListener l : mSwipeListeners) {
                    if (open) {
                        l.onOpen(this);
                    } else {
                        l.onClose(this);
                    }
                }
            }
        }
    }

    private View getSurfaceView() {
        // The top view is the last child because FrameLayout draws later children above earlier
        // ones.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        // With a single child there is no hidden view, even though that child is the top view.
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    /**
     * With a 200-pixel hidden view and the Right edge, -250 becomes -200 and 30 becomes 0; with
     * the Left edge the allowed range is 0 to 200.
     */
    private int clamp(int left) {
        int distance = getDragDistance();
        if (mDragEdge == DragEdge.Left) {
            return Math.max(0, Math.min(left, distance));
        }
        return Math.max(-distance, Math.min(left, 0));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout first places the children by gravity; layoutChildren then moves them to
        // where the offset says.
        super.onLayout(changed, left, top, right, bottom);
        // Re-clamped because the hidden view's width or the drag edge may have changed: an offset
        // of -200 becomes 0 after switching to the Left edge.
        mOffset = clamp(mOffset);
        layoutChildren();
    }

    /**
     * Places the top view at mOffset and the hidden view beside it (PullOut) or at its edge
     * (LayDown).
     */
    private void layoutChildren() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The top view keeps the row's full width and is shifted by the offset.
        surface.layout(mOffset, 0, mOffset + width, height);
        View bottom = getBottomView();
        if (bottom == null) {
            return;
        }
        int bw = bottom.getMeasuredWidth();
        // Take a 1000-pixel row, a 200-pixel hidden view and the Right edge at offset -200.
        // PullOut puts the hidden view at 800..1000, sliding in with the top view; LayDown keeps
        // it at 800 whatever the offset.
        if (mDragEdge == DragEdge.Left) {
            int l = mShowMode == ShowMode.PullOut ? mOffset - bw : 0;
            bottom.layout(l, 0, l + bw, height);
        } else {
            int l = mShowMode == ShowMode.PullOut ? mOffset + width : width - bw;
            bottom.layout(l, 0, l + bw, height);
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing. Each call moves the settle animation one step and asks for another
        // frame until it ends; the helper then goes idle and onViewDragStateChanged reports the
        // result.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returns true so the rest of the gesture keeps arriving here, even when no view has been
        // captured.
        return true;
    }
}
