/*
 * Abstract fragment that links a row of tab views to a ViewPager of child fragments. After the
 * view is created, initView asks the subclass for the pager, the fragments and the tab views, tags
 * each tab with its index, and selects initSelectIndex. Tab clicks and page swipes both go through
 * onTabCheck, which keeps one tab selected and the pager on the matching page. lastView holds the
 * currently selected tab so the previous one can be cleared.
 */
package weltato.framework.example;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

import weltato.framework.adapter.MyFragmentPagerAdapter;
import weltato.framework.page.BaseFragment;

/**
 * 这是一个使用分页的例子，支持选中静态 View 滚动的效果
 *
 */
public abstract class TabBaseFragment extends BaseFragment {
    public ViewPager viewPager;
    /**
     * Index of the tab and page shown first; set it before onViewCreated, and if it is out of
     * range no tab starts selected.
     */
    public int initSelectIndex = 0;
    /**
     * When true, every fragment gets IS_LOAD_KEY in its arguments before the pager is built.
     */
    public boolean isAutoLoading = false;
    /**
     * Tab i must match page i, because onPageSelected looks up mCateList by page position.
     */
    public ArrayList<View> mCateList = new ArrayList<>();
    public ArrayList<BaseFragment> mFragments = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void initView() {
        viewPager = getViewPager();
        // The subclass fills the lists in place, and their order sets the mapping from tab to
        // page.
        getFragment(mFragments);
        getCateViewList(mCateList);
        for (int i = 0; i < mCateList.size(); i++) {
            final View view = mCateList.get(i);
            // onTabCheck reads this index to choose the page and ignores views without a tag.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabCheck(v);
                }
            });
            if (i == initSelectIndex) {
                // Records the initial tab so the first later selection can clear it.
                lastView = view;
                view.setSelected(true);
                // initScroll is a hook called only for the initial tab; by default it does
                // nothing.
                initScroll();
            }
        }
        if (isAutoLoading) {
            for (int i = 0; i < mFragments.size(); i++) {
                BaseFragment item = mFragments.get(i);
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_LOAD_KEY", true);
                // This replaces any arguments the subclass already set on the fragment.
                item.setArguments(bundle);
            }
        }
        mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(),
                mFragments, "channel");
        viewPager.setAdapter(mAdapter);
        // A limit equal to the page count keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe reaches onTabCheck here; after a click the tab is already selected, so
                // this call returns at once.
                onTabCheck(mCateList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(initSelectIndex);
    }

    public void initScroll() {

    }

    public abstract ViewPager getViewPager();

    public abstract void getFragment(ArrayList<BaseFragment> fragments);

    public abstract void getCateViewList(ArrayList<View> mCateList);

    private View lastView;

    public void onTabCheck(View v) {
        // The selected-tab check stops the click, then setCurrentItem, then onPageSelected, then
        // onTabCheck cycle from repeating.
        if (v.getTag() == null || v.isSelected()) {
            return;
        }

        if (lastView != null) {
            lastView.setSelected(false);
        }
        v.setSelected(true);
        int position = (int) v.getTag();
        // Jumps without animation.
        viewPager.setCurrentItem(position, false);
        lastView = v;
    }


    private MyFragmentPagerAdapter mAdapter;
}
