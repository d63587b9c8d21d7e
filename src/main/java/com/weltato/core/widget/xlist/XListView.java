/*
 * ListView that adds pull-down refresh and pull-up or tap load-more. onTouchEvent turns finger
 * moves into a visible header height or a footer bottom margin, each scaled down by OFFSET_RADIO.
 * On release it starts a refresh or load when the pull passed its threshold, then hands the
 * slide-back to a Scroller that computeScroll plays out frame by frame. mPullRefreshing and
 * mPullLoading keep either from starting twice until stopRefresh or stopLoadMore. The list is its
 * own scroll listener, which lets it track the item count and pass every callback on to the extra
 * listener.
 */
package com.weltato.core.widget.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * ListView with pull-down-to-refresh through an added BaseXListHeader, and load-more through a
 * footer that is pulled up or tapped. The IXListListener hears both; the owner ends them with
 * stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Which part the Scroller is moving back; computeScroll reads it to choose header height or
     * footer margin.
     */
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    /** Pull distance is the finger distance divided by this. */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Footer hint states: idle, pulled past mPullLoadMoreDelta, and loading.
     */
    private static final int FOOTER_NORMAL = 0;
    private static final int FOOTER_READY = 1;
    private static final int FOOTER_LOADING = 2;

    /**
     * -1 means no gesture start is held; onTouchEvent takes the next event's y as the start.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private int mScrollBack;
    private OnScrollListener mScrollListenerExt;
    private IXListListener mListViewListener;

    private BaseXListHeader mHeaderView;
    /**
     * Full height of the header content, measured after layout; pulling past it arms a refresh. It
     * stays 0 until measured.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private LinearLayout mFooterView;
    private LinearLayout mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;
    /**
     * Footer pull in pixels needed to arm a load.
     */
    private int mPullLoadMoreDelta;
    /**
     * Item count including header and footer rows, taken from onScroll and used to tell when the
     * last row is visible.
     */
    private int mTotalItemCount;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // super is called so the list registers itself; other code adds its listener through
        // setOnScrollListenerExt.
        super.setOnScrollListener(this);
        float density = context.getResources().getDisplayMetrics().density;
        // 50 dp in pixels; at density 2.0 this is 100, and the cast truncates instead of rounding.
        mPullLoadMoreDelta = (int) (50 * density);

        // Footer: content row with a progress circle and a hint, hidden until load-more is on.
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(LinearLayout.VERTICAL);
        mFooterContent = new LinearLayout(context);
        mFooterContent.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        mFooterContent.setPadding(0, padding, 0, padding);
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterProgress.setVisibility(View.GONE);
        mFooterContent.addView(mFooterProgress);
        mFooterHint = new TextView(context);
        mFooterHint.setTextColor(0xff999999);
        mFooterHint.setPadding((int) (6 * density), 0, 0, 0);
        mFooterContent.addView(mFooterHint);
        mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setFooterState(FOOTER_NORMAL);
        // The footer starts collapsed, at height 0 and GONE, until setPullLoadEnable(true).
        showFooter(false);
    }

    /**
     * Adds the refresh header; it has to be the first header of the list.
     */
    public void addXListHeaderView(final BaseXListHeader header) {
        mHeaderView = header;
        addHeaderView(header);
        // The header content reports height 0 before layout, so the height is read here after
        // layout. If it is still 0 but the header has a width, the content is measured at that
        // width with unbounded height. The listener removes itself only once a height above 0 is
        // found, so it keeps trying on later layouts.
        header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View content = header.getHeaderContentView();
                int height = content == null ? 0 : content.getHeight();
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

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the adapter, so it is the last row.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            // Added as not selectable, so the row doesn't take part in item selection; taps go to
            // the footer's own click listener.
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListListener listener) {
        mListViewListener = listener;
    }

    /**
     * A second scroll listener, called with the list's own; an OnXScrollListener also hears each
     * step of the header and footer moving back.
     */
    public void setOnScrollListenerExt(OnScrollListener listener) {
        mScrollListenerExt = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE keeps the content's space in layout, unlike GONE, so the header's measured
        // height stays as it was.
        if (mHeaderView != null && mHeaderView.getHeaderContentView() != null) {
            mHeaderView.getHeaderContentView().setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            showFooter(false);
            mFooterView.setOnClickListener(null);
        } else {
            // Clears any load still marked as running, so a tap or pull can start the next one.
            mPullLoading = false;
            showFooter(true);
            setFooterState(FOOTER_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * Ends a refresh: the header slides back.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            resetHeaderHeight();
            // When the header is already hidden, resetHeaderHeight runs no slide, so idle is set
            // here; otherwise setHeaderHeight sets it when the slide reaches 0.
            if (mHeaderView != null && mHeaderView.getVisiableHeight() == 0) {
                mHeaderView.setState(BaseXListHeader.STATE_IDLE);
            }
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(FOOTER_NORMAL);
        }
    }

    public void onRefreshSuccess() {
        if (mHeaderView != null) {
            mHeaderView.onRefreshSuccess();
        }
    }

    private void showFooter(boolean show) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        // Collapsing the content to height 0 hides it while the footer row stays in the list.
        lp.height = show ? LinearLayout.LayoutParams.WRAP_CONTENT : 0;
        lp.bottomMargin = 0;
        mFooterContent.setLayoutParams(lp);
        mFooterContent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setFooterState(int state) {
        // The progress circle shows only while loading, and each state gets its own hint text.
        mFooterProgress.setVisibility(state == FOOTER_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case FOOTER_READY:
                mFooterHint.setText("松开载入更多");
                break;
            case FOOTER_LOADING:
                mFooterHint.setText("正在加载...");
                break;
            default:
                mFooterHint.setText("查看更多");
                break;
        }
    }

    private int getFooterBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        // Clamped at 0 so a finger moving back past the start can't give a negative margin.
        lp.bottomMargin = Math.max(0, margin);
        mFooterContent.setLayoutParams(lp);
    }

    private void startLoadMore() {
        // A second start while a load runs is ignored, and so is any start while load-more is off.
        if (mPullLoading || !mEnablePullLoad) {
            return;
        }
        mPullLoading = true;
        setFooterState(FOOTER_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        mHeaderView.setVisiableHeight(height);
        // At height 0 outside a refresh the header goes idle; during a refresh it keeps the
        // REFRESHING state.
        if (height <= 0 && !mPullRefreshing) {
            mHeaderView.setState(BaseXListHeader.STATE_IDLE);
        }
    }

    private void updateHeaderHeight(float delta) {
        // delta is negative when the finger moves back up, which shrinks the header.
        setHeaderHeight((int) delta + mHeaderView.getVisiableHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            // With mHeaderViewHeight 120, a header pulled to 130 shows READY and one at 100 shows
            // NORMAL. The state is left alone while refreshing.
            if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                mHeaderView.setState(BaseXListHeader.STATE_READY);
            } else {
                mHeaderView.setState(BaseXListHeader.STATE_NORMAL);
            }
        }
        // Keeps the list pinned at the top while the header grows.
        setSelection(0);
    }

    /**
     * Slides the header back: to hidden, or to its full height while a refresh runs.
     */
    private void resetHeaderHeight() {
        if (mHeaderView == null) {
            return;
        }
        int height = mHeaderView.getVisiableHeight();
        if (height == 0) {
            return;
        }
        // During a refresh, a header at or below its full height stays where it is, and only the
        // overshoot slides back.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        // Refreshing with the header at 200 and full height 120, it scrolls from 200 by -80 to
        // 120. Not refreshing, it scrolls from 200 by -200 to 0.
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        mScrollBack = SCROLLBACK_HEADER;
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        int height = getFooterBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            // With mPullLoadMoreDelta 100, a margin of 110 shows READY and one of 90 shows NORMAL.
            setFooterState(height > mPullLoadMoreDelta ? FOOTER_READY : FOOTER_NORMAL);
        }
        setFooterBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = getFooterBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            // The Scroller's y carries the margin, from bottomMargin down to 0 over
            // SCROLL_DURATION ms.
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no start point is held, the current event becomes the start, so the first move
        // gives a delta of 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved down.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header takes the move when the list is at the top and the header is already
                // open or the finger moves down. Otherwise the footer takes it when the last row
                // is visible and the footer is open or the finger moves up.
                if (mHeaderView != null && getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                    // An 18 px finger move grows the header by 10 px.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    invokeOnScrolling();
                } else if (mEnablePullLoad && getLastVisiblePosition() == mTotalItemCount - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // Negated so that an upward move, with a negative deltaY, grows the footer
                    // margin.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // UP, CANCEL and any other action end the gesture: mLastY is reset, and the release
            // decides whether to refresh or load.
            default:
                mLastY = -1;
                if (mHeaderView != null && getFirstVisiblePosition() == 0) {
                    if (mEnablePullRefresh && !mPullRefreshing
                            && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                        // Set before onRefresh, so resetHeaderHeight below slides the header back
                        // to its full height instead of to 0.
                        mPullRefreshing = true;
                        mHeaderView.setState(BaseXListHeader.STATE_REFRESHING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                // Any release with the last row visible slides the footer back, even when no load
                // starts.
                if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    if (mEnablePullLoad && getFooterBottomMargin() > mPullLoadMoreDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while a slide runs; each frame applies the new y and asks
        // for another frame until the slide ends.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                setHeaderHeight(mScroller.getCurrY());
            } else {
                setFooterBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    private void invokeOnScrolling() {
        // Only an OnXScrollListener gets the step-by-step calls for the header and footer moving
        // back.
        if (mScrollListenerExt instanceof OnXScrollListener) {
            ((OnXScrollListener) mScrollListenerExt).onXScrolling(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListenerExt != null) {
            mScrollListenerExt.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored before forwarding, because onTouchEvent compares the last visible position with
        // it.
        mTotalItemCount = totalItemCount;
        if (mScrollListenerExt != null) {
            mScrollListenerExt.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
