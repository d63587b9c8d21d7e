/*
 * Activity with a horizontal strip of category tabs above a ViewPager of TabListFragment pages.
 * onCreate binds the views and the adapter, then getType loads categories, first from the cache
 * and then over HTTP. Each time the data changes, initCategory rebuilds the tab views and
 * fragments. Tab clicks and page swipes both end in loadPage, which marks the matching tab
 * selected. The loading and error pages appear only while no categories are held.
 */
package weltato.framework.example;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.weltato.core.util.UiUtils;
import com.weltato.data.cache.CacheManager;
import com.weltato.data.entity.ExampleTabType;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import weltato.framework.adapter.MyFragmentPagerAdapter;
import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.page.BaseActivity;

public class TabListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private LinearLayout mCategoryLayout;
    private HorizontalScrollView mScrollView;
    private ViewPager mViewPager;

    /**
     * Tab view i and fragment i are index-aligned, and both lists are rebuilt together in
     * initCategory.
     */
    private ArrayList<View> mCategoryViewList = new ArrayList<>();
    /**
     * initCategory clears and refills this list, then calls notifyDataSetChanged on the adapter
     * built from it.
     */
    private ArrayList<TabListFragment> mFragments = new ArrayList<>();
    private ArrayList<ExampleTabType> mCategory = new ArrayList<>();


    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_list_activity);

        mCategoryLayout = (LinearLayout) findViewById(R.id.typeCategoryLayout);
        mScrollView = (HorizontalScrollView) findViewById(R.id.typeScrollView);

        // initView must run first, because getType can reach initCategory from the cache, and that
        // method uses mAdapter and mViewPager.
        initView();
        getType();
    }


    private MyFragmentPagerAdapter mAdapter;

    private void initView() {
        mAdapter = new MyFragmentPagerAdapter(getFragmentManager(), mFragments, "ExampleTab");
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);
    }

    private void getType() {
        //读取缓存
        String temp = CacheManager.getInstance().get(false, "ExampleTabType", null);
        // The cached JSON is shown before the network answers, so tabs can appear without waiting.
        if (temp != null) {
            try {
                List<ExampleTabType> categoryList = JSON.parseArray(temp, ExampleTabType.class);
                mCategory.clear();
                if (categoryList != null)
                    mCategory.addAll(categoryList);
                initCategory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HttpClientApi.get(null, null, ExampleTabType.class, false, new DefaultHttpObserver<List<ExampleTabType>>(mContext) {

            @Override
            public void onStart(Disposable disposable) {
                super.onStart(disposable);
                // The loading page appears only when the cache gave nothing, so cached tabs stay
                // visible during the refresh.
                if (mCategory.isEmpty())
                    showLoadingPage();
            }

            @Override
            public void onSuccess(List<ExampleTabType> categoryList) {
                showContentPage();
                List list = new ArrayList();
                list.add(new ExampleTabType());
                list.add(new ExampleTabType());
                list.add(new ExampleTabType());
                list.add(new ExampleTabType());
                list.add(new ExampleTabType());
                list.add(new ExampleTabType());
                list.add(new ExampleTabType());
                String temp = JSON.toJSONString(list);
                String temp2 = JSON.toJSONString(mCategory);
                // The new and current lists are compared by their JSON text, and the tabs are
                // rebuilt and the cache rewritten only when they differ; equal strings leave the
                // screen untouched.
                if (!temp.equals(temp2)) {
                    mCategory.clear();
                    if (list != null)
                        mCategory.addAll(list);
                    initCategory();
                    CacheManager.getInstance().put(false, "ExampleTabType", JSON.toJSONString(list));
                }
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isLocalError) {
                super.onError(e, isLocalError);
                // Same rule as onStart: keep showing existing tabs on failure and show the error
                // page only when empty.
                if (mCategory.isEmpty())
                    showErrorPage();
            }
        }, mContext.bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    public void onErrorRetry() {
        super.onErrorRetry();
        // Retry repeats the whole load, cache read included.
        getType();
    }

    private void initCategory() {
        // All three are cleared so a rebuild does not add duplicate tabs or fragments.
        mCategoryViewList.clear();
        mFragments.clear();
        mCategoryLayout.removeAllViews();

        //设置Item宽度
        LinearLayout.LayoutParams packageParams = new LinearLayout.LayoutParams(UiUtils.dp2px(90), ViewGroup.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inserts a null entry at the front, so there is one extra leading tab; three categories
        // give four tabs and four fragments.
        mCategory.add(0, null);
        for (int i = 0; i < mCategory.size(); i++) {
            final View categoryView = inflater.inflate(R.layout.goods_category_item, null);
            TextView nameText = (TextView) categoryView.findViewById(R.id.name);
            ExampleTabType type = mCategory.get(i);
            nameText.setText("酒店");
            mCategoryViewList.add(categoryView);
            mCategoryLayout.addView(categoryView, packageParams);

            TabListFragment fragment = new TabListFragment();

            Bundle bundle = new Bundle();
            // Only the first fragment, at index 0, gets IS_LOAD_KEY set to true.
            bundle.putBoolean("IS_LOAD_KEY", i == 0);
            fragment.setArguments(bundle);

            mFragments.add(fragment);
        }
        for (int i = 0; i < mCategoryViewList.size(); i++) {
            View view = mCategoryViewList.get(i);
            // mTypeListener reads this index to choose the page.
            view.setTag(i);
            view.setOnClickListener(mTypeListener);
        }

        if (!mCategoryViewList.isEmpty()) {
            // Selects the first tab after every rebuild.
            loadPage(0);
        }
        mAdapter.notifyDataSetChanged();
        // Keeps all pages in memory, matching the number of tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    private void loadPage(int index) {
        //显示选中Tab
        for (int i = 0; i < mCategoryViewList.size(); i++) {
            // Exactly the tab at index is selected; an out-of-range index leaves none selected.
            if (index == i) {
                mCategoryViewList.get(i).setSelected(true);
            } else {
                mCategoryViewList.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the strip in step when the user swipes.
        loadPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }

    private View.OnClickListener mTypeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeat taps are dropped.
            if (UiUtils.isFastDoubleClick()) {
                return;
            }
            // Tapping the already-selected tab, or a view without a tag, does nothing.
            if (v.getTag() == null || v.isSelected()) {
                return;
            }
            int position = (int) v.getTag();
            //滚动到中间位置
            int[] location = new int[2];
            v.getLocationInWindow(location);
            // Gives the offset from the tab's center to the screen's center; with a tab at x=500,
            // width 180 and screen 720, 500+90-360=230, so the strip scrolls 230px right and
            // centers the tab.
            int moved = location[0] + v.getWidth() / 2 - UiUtils.getScreenWidth() / 2;
            mScrollView.scrollBy(moved, 0);
            loadPage(position);

            // Animated; the resulting onPageSelected calls loadPage again, which reapplies the
            // same selection.
            mViewPager.setCurrentItem(position, true);
        }
    };

}
