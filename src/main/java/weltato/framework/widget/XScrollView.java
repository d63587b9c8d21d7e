/*
 * Pull-to-refresh and load-more on a ScrollView whose single child holds the header at index 0 and
 * a FrameLayout for the content. While the view is at the top, onTouchEvent grows the header and
 * switches it between normal and ready against its measured full height. On release it starts a
 * refresh, or animates the header back through mScroller, whose steps computeScroll applies.
 * Upward drags at the bottom are summed, and a large enough pull asks the listener for more on
 * release.
 */
package weltato.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.weltato.core.widget.xlist.BaseXListHeader;
import com.weltato.core.widget.xlist.IXListListener;

/**
 * ScrollView with pull-down-to-refresh through an added BaseXListHeader above its content. Load
 * more, when enabled, is asked for on reaching the bottom (auto load) or on pulling up there.
 * The owner ends a refresh with stopRefresh.
 */
public class XScrollView extends ScrollView {

    private static final int SCROLL_DURATION = 400;
    /**
     * Finger travel is divided by this before it moves the header or counts as a pull-up, so a 90
     * px drag opens the header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private final LinearLayout mLayout;
    private final FrameLayout mContentLayout;
    private final Scroller mScroller;
    private BaseXListHeader mHeaderView;
    /**
     * This is the full content height of the header. Pulling past it readies a refresh, and during
     * a refresh the header settles back to it.
     */
    private int mHeaderViewHeight;
    private IXListListener mListener;
    /**
     * -1 means no touch position is held yet, and onTouchEvent then takes the current one, so a
     * gesture whose down event never arrived does not jump.
     */
    private float mLastY = -1;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;
    private boolean mEnablePullLoad;
    private boolean mEnableAutoLoad;
    private float mPullUpDistance;

    public XScrollView(Context context) {
        this(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        setFillViewport(true);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout = new FrameLayout(context);
        mLayout.addView(mContentLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addXListHeaderView(final BaseXListHeader header) {
        mHeaderView = header;
        mLayout.addView(header, 0);
        header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View content = header.getHeaderContentView();
                int height = content == null ? 0 : content.getHeight();
                // Before layout the content can report 0. Measuring it at the header's exact width
                // with unlimited height gives the size it wants. The listener stays until a
                // positive height is found.
                if (height == 0 && content != null && header.getWidth() > 0) {
                    content.measure(MeasureSpec.makeMeasureSpec(header.getWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = content.getMeasuredHeight();
                }
                if (height > 0) {
                    mHeaderViewHeight = height;
                    header.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Replaces the content shown under the header.
     */
    public void setContentView(View content) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setIXScrollViewListener(IXListListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
    }

    public void setAutoLoadEnable(boolean enable) {
        mEnableAutoLoad = enable;
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            resetHeaderHeight();
            // With the header already closed, resetHeaderHeight starts no animation, so the idle
            // state is set here instead.
            if (mHeaderView != null && mHeaderView.getVisiableHeight() == 0) {
                mHeaderView.setState(BaseXListHeader.STATE_IDLE);
            }
        }
    }

    public void onRefreshSuccess() {
        if (mHeaderView != null) {
            mHeaderView.onRefreshSuccess();
        }
    }

    private void setHeaderHeight(int height) {
        mHeaderView.setVisiableHeight(height);
        if (height <= 0 && !mPullRefreshing) {
            mHeaderView.setState(BaseXListHeader.STATE_IDLE);
        }
    }

    private void resetHeaderHeight() {
        int height = mHeaderView.getVisiableHeight();
        // Nothing moves if the header is closed, or if it is refreshing and no taller than its
        // full height.
        if (height == 0 || (mPullRefreshing && height <= mHeaderViewHeight)) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        // Example: released at 300 px with a 150 px header while refreshing, the animation runs
        // from 300 by -150 over 400 ms. Outside a refresh it runs to 0.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private boolean isBottom() {
        return getScrollY() + getHeight() >= mLayout.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUpDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header takes the move only at the top, and only while it is open or the
                // finger moves down. Returning true skips ScrollView, so the content does not
                // scroll at the same time.
                if (mHeaderView != null && getScrollY() == 0 && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight(mHeaderView.getVisiableHeight() + (int) (deltaY / OFFSET_RADIO));
                    if (mEnablePullRefresh && !mPullRefreshing) {
                        mHeaderView.setState(mHeaderView.getVisiableHeight() > mHeaderViewHeight
                                ? BaseXListHeader.STATE_READY : BaseXListHeader.STATE_NORMAL);
                    }
                    return true;
                } else if (isBottom() && deltaY < 0) {
                    mPullUpDistance -= deltaY;
                }
                break;
            // Up, cancel and any other action end the gesture, so the next one starts from its own
            // first position.
            default:
                mLastY = -1;
                if (mHeaderView != null && getScrollY() == 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        mHeaderView.setState(BaseXListHeader.STATE_REFRESHING);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                // The pull needs more than 50 dp after division. At density 2 that is over 100 px,
                // or over 180 px of finger travel.
                if (mEnablePullLoad && mPullUpDistance / OFFSET_RADIO > 50 * getResources().getDisplayMetrics().density
                        && mListener != null) {
                    mListener.onLoadMore();
                }
                mPullUpDistance = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // This fires on each downward scroll step that ends at the bottom, without waiting for the
        // finger to lift.
        if (mEnablePullLoad && mEnableAutoLoad && t > oldt && isBottom() && mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // The scroller's y value is a header height, and postInvalidate asks for the next
            // frame until the animation ends.
            setHeaderHeight(mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }
}
