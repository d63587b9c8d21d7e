/*
 * Shows a three-page swipeable guide and leaves it when the last page is tapped or back is
 * pressed. onCreate inflates the pages, hands them to an inner pager adapter and sizes the page
 * indicator to the page count, and onPageSelected keeps the indicator on the current page. Where
 * the guide goes on leaving depends on the launch intent: a launch flagged from the splash screen
 * continues to the main screen, and any other launch simply finishes.
 */
package com.lanmerio.three.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.lanmerio.three.R;
import com.lanmerio.three.ui.main.MainActivity;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.widget.Pointer;

import java.util.ArrayList;
import java.util.List;

import weltato.framework.page.BaseActivity;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Read once from the "isFromSplash" intent extra, defaulting to false, and decides in close()
     * where the guide goes.
     */
    private boolean isFromSplash;

    @Bind(R.id.guide)
    ViewPager mGuideViewPager;

    @Bind(R.id.pointer_layout)
    Pointer pointer;

    @Override
    protected boolean isApplyFramework() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        isFromSplash = getIntent().getBooleanExtra("isFromSplash", false);

        ArrayList<View> views = new ArrayList<>();
        views.add(getLayoutInflater().inflate(R.layout.guide_page1_layout, null));
        views.add(getLayoutInflater().inflate(R.layout.guide_page2_layout, null));
        // Only the third page gets a click listener, so tapping it is the way out besides back;
        // the tap lands in onClick, which calls close().
        View last = getLayoutInflater().inflate(R.layout.guide_page3_layout, null);
        views.add(last);
        last.setOnClickListener(this);
        // Sized from the list so the indicator shows one mark per page, three here.
        pointer.initUI(this,views.size());
        mGuideViewPager.setAdapter(new GuideAdapter(this, views));
        mGuideViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        pointer.setCurrentIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Shared by back press and the last-page tap, so both exits follow the same destination rule.
     */
    private void close() {
        if (isFromSplash) {
            ActivityUtil.next(GuideActivity.this, MainActivity.class, null, 0, R.anim.fade_in, R.anim.fade_out, true);
        } else {
            finish();
        }
    }

    /**
     * Pages are built up front and kept for the activity's life; instantiateItem returns the page
     * view itself, which is why isViewFromObject compares by identity.
     */
    private class GuideAdapter extends PagerAdapter {

        private List<View> viewList = new ArrayList<>();

        public GuideAdapter(Context context, ArrayList<View> views) {
            viewList.addAll(views);
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            try {
                ((ViewPager) container).addView(viewList.get(position));
            } catch (Exception e) {
                // nothing needs to do.
            }
            return viewList.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        close();
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }
}
