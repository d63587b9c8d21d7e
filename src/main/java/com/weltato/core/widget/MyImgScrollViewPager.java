/*
 * Auto-advancing picture pager. start builds one page per list item through the OnImageCallBack,
 * sets an adapter over those pages, links the Pointer dots to page changes and arms a repeating
 * task. The task moves one page forward, wrapping from the last page to the first, and re-posts
 * itself through schedule. schedule cancels any pending copy before posting, so only one is ever
 * queued. Attaching to and detaching from the window resume and cancel the timer, and
 * setOnImageCallBack has to be called before start.
 */
package com.weltato.core.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager that turns to the next picture every few seconds and starts again after the last.
 * Pages come from the OnImageCallBack; a tap on a page is reported with its position.
 */
public class MyImgScrollViewPager extends ViewPager {

    /**
     * Makes each page and hears taps on them.
     */
    public interface OnImageCallBack {
        View getView(Object object, int pos);

        void onSingleTouch(int pos);
    }

    private OnImageCallBack mOnImageCallBack;
    private List<View> mPages = new ArrayList<>();
    private Pointer mPointer;
    private int mScrollTime;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                // With 3 pages the item goes 0, 1, 2, 0, because (2 + 1) % 3 = 0.
                setCurrentItem((getCurrentItem() + 1) % mPages.size(), true);
            }
            schedule();
        }
    };

    public MyImgScrollViewPager(Context context) {
        super(context);
    }

    public MyImgScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageCallBack(OnImageCallBack callBack) {
        mOnImageCallBack = callBack;
    }

    /**
     * Builds one page per item and starts turning pages every scrollTime ms.
     */
    public void start(Activity activity, ArrayList list, int scrollTime, Pointer pointer) {
        // The old timer is cancelled before the pages are replaced, so it can't fire against the
        // old list.
        stop();
        mScrollTime = scrollTime;
        mPointer = pointer;
        mPages = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // pos is copied into a final local so each page's listener reports its own index.
            final int pos = i;
            // The callback is used here without a null check, so it has to be set before start.
            View page = mOnImageCallBack.getView(list.get(i), i);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageCallBack != null) {
                        mOnImageCallBack.onSingleTouch(pos);
                    }
                }
            });
            mPages.add(page);
        }
        if (mPointer != null) {
            mPointer.initUI(activity, mPages.size());
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The pages themselves are the adapter's key objects, because instantiateItem
                // returns the view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Earlier listeners are dropped so that calling start again doesn't leave a second dot
        // updater running.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mPointer != null) {
                    mPointer.setCurrentIndex(position);
                }
            }
        });
        schedule();
    }

    private void schedule() {
        removeCallbacks(mScrollTask);
        // A zero or negative interval, or fewer than two pages, leaves the pager still.
        if (mScrollTime > 0 && mPages.size() > 1) {
            postDelayed(mScrollTask, mScrollTime);
        }
    }

    public void stop() {
        removeCallbacks(mScrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
