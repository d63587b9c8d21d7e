/*
 * Builds the car mall list request from the launch extras and three filter panels, and feeds it to
 * the embedded CarListFragment. Each panel choice updates this activity's fields and calls
 * clearAndRefresh on the fragment. The fragment's getRequestParams reads those fields back through
 * the activity, so the filter state is held here and not in the list. The price panel keeps
 * pending indices apart from applied ones until its confirm button is pressed. Row taps start the
 * detail page with request code 12, and a RESULT_OK from it is passed straight back to this
 * screen's caller.
 */
package com.lanmerio.three.ui.car;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.databinding.CarListActivityLayoutBinding;
import com.lanmerio.three.ui.adapter.BrandAdapter;
import com.lanmerio.three.ui.adapter.CarListAdapter;
import com.lanmerio.three.ui.adapter.GlobalStringListSelectAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.entity.Brand;
import com.weltato.data.entity.HotCar;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.list.xlist.DefaultXListViewFragment;
import weltato.framework.page.BaseActivity;

/**
 * Car list of the car mall (GET goods/goodsList), narrowed by the "recommendType" (1..4, the
 * recommend tiles) and "businessType" extras and by the brand, price and sort panels of the
 * filter bar. A row opens CarDetailWebViewActivity; with a businessType its buy button hands the
 * car back, and this screen returns it to its caller as "data".
 */
public class CarListActivity extends BaseActivity {
    /**
     * Labels and ranges pair by index. In a range, 0 means that end is open: {0, 0} is no limit,
     * {0, 10000} is only an upper bound and {50000, 0} is only a lower one.
     */
    private static final String[] DOWN_PAYMENTS = {"不限", "1万以下", "1-2万", "2-3万", "3-5万", "5万以上"};
    private static final int[][] DOWN_PAYMENT_RANGES = {{0, 0}, {0, 10000}, {10000, 20000}, {20000, 30000}, {30000, 50000}, {50000, 0}};
    /**
     * Same pairing for the monthly payment; getRequestParams sends it under the "paymentFirst"
     * names.
     */
    private static final String[] MONTHLY_PAYMENTS = {"不限", "2000以下", "2000-3000", "3000-4000", "4000-5000", "5000以上"};
    private static final int[][] MONTHLY_PAYMENT_RANGES = {{0, 0}, {0, 2000}, {2000, 3000}, {3000, 4000}, {4000, 5000}, {5000, 0}};
    /**
     * The selected index of this array is the sortType sent with the request; index 0 sends
     * nothing.
     */
    private static final String[] SORTS = {"默认排序", "首付最低", "月供最低", "指导价最低"};

    /**
     * Selected row of the brand panel; 0 is "all brands". BrandAdapter highlights this row.
     */
    public int mBrandIndex = 0;

    private CarListActivityLayoutBinding mBinding;
    private CarListFragment mFragment;
    /**
     * Launch extras default to 0 when absent, and a 0 is then left out of the request.
     */
    private int recommendType;
    private int businessType;
    /**
     * Only forwarded to the detail page along with each tapped car.
     */
    private int jumpType;

    /**
     * Index 0 is the local "all brands" entry added in initFilter, and fetched brands follow it,
     * so mBrandIndex indexes this list directly.
     */
    private ArrayList<Brand> mBrands = new ArrayList<>();
    private BrandAdapter mBrandAdapter;
    /**
     * Six views in each array, tagged 0..5 in initFilter. The tag is the range index, and the
     * selected state marks the pending choice.
     */
    private View[] mDownViews, mMonthViews;
    /**
     * mDownIndex and mMonthIndex are the applied indices the request uses. The Temp pair hold what
     * the open price panel shows until it is confirmed.
     */
    private int mDownIndex, mMonthIndex, mDownIndexTemp, mMonthIndexTemp;
    /**
     * Always holds one element, the chosen sort index. The sort adapter reads this same list to
     * draw its check mark.
     */
    private ArrayList<Integer> mSortSelected = new ArrayList<>();
    private GlobalStringListSelectAdapter mSortAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.car_list_activity_layout, null, false);
        setContentView(mBinding.getRoot());
        recommendType = getIntent().getIntExtra("recommendType", 0);
        businessType = getIntent().getIntExtra("businessType", 0);
        jumpType = getIntent().getIntExtra("jumpType", 0);
        setHeader(0, businessType == 0 ? "车型列表" : "选择车型", null, this);
        initFilter();
        String tag = getClass().getSimpleName();
        // A fragment restored under this tag after a recreation is reused, so a second list is not
        // added on top of it.
        mFragment = (CarListFragment) getFragmentManager().findFragmentByTag(tag);
        if (mFragment == null) {
            mFragment = new CarListFragment();
            getFragmentManager().beginTransaction().add(R.id.xlistWrap, mFragment, tag).commit();
        }
        // Runs after initFilter, so the adapter and the placeholder entry already exist when the
        // brands arrive.
        getBrands();
    }

    private void initFilter() {
        mBinding.llBrands.setOnClickListener(this);
        mBinding.llPrice.setOnClickListener(this);
        mBinding.llOrder.setOnClickListener(this);
        // Tapping the dimmed area under an open panel closes it.
        mBinding.layoutBrands.getRoot().setOnClickListener(this);
        mBinding.layoutPrice.getRoot().setOnClickListener(this);
        mBinding.layoutOrder.getRoot().setOnClickListener(this);

        // Placeholder with no brand id. Its id is never read, because brandId is sent only for an
        // index above 0.
        Brand all = new Brand();
        all.setBrandName("全部品牌");
        mBrands.add(all);
        mBrandAdapter = new BrandAdapter(mBrands, this);
        mBinding.layoutBrands.list.setLayoutManager(new GridLayoutManager(mContext, 4));
        mBinding.layoutBrands.list.setAdapter(mBrandAdapter);
        mBrandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // There is no confirm step for brands: the pick closes the panel and reloads the
                // list at once.
                mBrandIndex = position;
                mBrandAdapter.notifyDataSetChanged();
                mBinding.brands.setText(position == 0 ? "品牌" : mBrands.get(position).getBrandName());
                showPanel(-1);
                mFragment.clearAndRefresh();
            }
        });

        // Index i of each of these four arrays is the same price row, so the loop below can label,
        // tag and wire them together.
        mDownViews = new View[]{mBinding.layoutPrice.firstPrice0, mBinding.layoutPrice.firstPrice1, mBinding.layoutPrice.firstPrice2,
                mBinding.layoutPrice.firstPrice3, mBinding.layoutPrice.firstPrice4, mBinding.layoutPrice.firstPrice5};
        mMonthViews = new View[]{mBinding.layoutPrice.monthPrice0, mBinding.layoutPrice.monthPrice1, mBinding.layoutPrice.monthPrice2,
                mBinding.layoutPrice.monthPrice3, mBinding.layoutPrice.monthPrice4, mBinding.layoutPrice.monthPrice5};
        TextView[] downTexts = {mBinding.layoutPrice.orderPrice0, mBinding.layoutPrice.orderPrice1, mBinding.layoutPrice.orderPrice2,
                mBinding.layoutPrice.orderPrice3, mBinding.layoutPrice.orderPrice4, mBinding.layoutPrice.orderPrice5};
        TextView[] monthTexts = {mBinding.layoutPrice.monthPrice01, mBinding.layoutPrice.monthPrice11, mBinding.layoutPrice.monthPrice21,
                mBinding.layoutPrice.monthPrice31, mBinding.layoutPrice.monthPrice41, mBinding.layoutPrice.monthPrice51};
        for (int i = 0; i < 6; i++) {
            downTexts[i].setText(DOWN_PAYMENTS[i]);
            monthTexts[i].setText(MONTHLY_PAYMENTS[i]);
            // The tag carries the row index back to mPriceClickListener.
            mDownViews[i].setTag(i);
            mMonthViews[i].setTag(i);
            mDownViews[i].setOnClickListener(mPriceClickListener);
            mMonthViews[i].setOnClickListener(mPriceClickListener);
        }
        // Matches the starting applied and pending indices of 0.
        mDownViews[0].setSelected(true);
        mMonthViews[0].setSelected(true);
        mBinding.layoutPrice.surePrice.setOnClickListener(this);

        mSortSelected.add(0);
        // The adapter and the item click share mSortSelected, so clearing it, refilling it and
        // notifying the adapter is enough to move the check.
        mSortAdapter = new GlobalStringListSelectAdapter(mContext, new ArrayList<>(Arrays.asList(SORTS)), mSortSelected, true);
        mBinding.layoutOrder.list.setAdapter(mSortAdapter);
        mBinding.layoutOrder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSortSelected.clear();
                mSortSelected.add(position);
                mSortAdapter.notifyDataSetChanged();
                mBinding.order.setText(position == 0 ? "排序" : SORTS[position]);
                showPanel(-1);
                mFragment.clearAndRefresh();
            }
        });
    }

    /**
     * Picks a pending down payment or monthly payment range; "确定" applies both.
     */
    private View.OnClickListener mPriceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Down and month views share tags 0..5, so the tag alone can't tell the two groups
            // apart; comparing with the down view at that index does. For example, tapping month
            // tag 3 finds mDownViews[3] != v, so the month choice is edited.
            int index = (int) v.getTag();
            boolean isDown = v == mDownViews[index];
            View[] views = isDown ? mDownViews : mMonthViews;
            // Clears the previous pending selection of the same group before marking the tapped
            // view.
            views[isDown ? mDownIndexTemp : mMonthIndexTemp].setSelected(false);
            v.setSelected(true);
            if (isDown) {
                mDownIndexTemp = index;
            } else {
                mMonthIndexTemp = index;
            }
        }
    };

    /**
     * Opens panel 0 brands, 1 price or 2 sort, or closes all with -1. Tapping the open panel's
     * tab closes it.
     */
    private void showPanel(int index) {
        View[] panels = {mBinding.layoutBrands.getRoot(), mBinding.layoutPrice.getRoot(), mBinding.layoutOrder.getRoot()};
        View[] tabs = {mBinding.llBrands, mBinding.llPrice, mBinding.llOrder};
        // Reopening the visible panel turns into close-all, which also skips the pending reset
        // below.
        if (index >= 0 && panels[index].getVisibility() == View.VISIBLE) {
            index = -1;
        }
        for (int i = 0; i < 3; i++) {
            panels[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabs[i].setSelected(i == index);
        }
        if (index == 1) {
            // Pending choices start from the applied ones each time the panel opens.
            mDownViews[mDownIndexTemp].setSelected(false);
            mMonthViews[mMonthIndexTemp].setSelected(false);
            mDownIndexTemp = mDownIndex;
            mMonthIndexTemp = mMonthIndex;
            mDownViews[mDownIndex].setSelected(true);
            mMonthViews[mMonthIndex].setSelected(true);
        }
    }

    private void getBrands() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", 0);
        params.put("pageSize", 10000);
        HttpClientApi.post("goods/allBrand", params, Brand.class, true, new DefaultHttpObserver<ArrayList<Brand>>(mContext) {
            @Override
            public void onSuccess(ArrayList<Brand> brands) {
                // Fetched brands are appended after the placeholder; if the call fails, the panel
                // offers only "all brands".
                mBrands.addAll(brands);
                mBrandAdapter.notifyDataSetChanged();
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    /**
     * Filter values of the list request; only the ones that narrow the list are sent.
     */
    public void getRequestParams(HashMap params) {
        // Example: with brand row 2, down index 1 and sort 0, the map gets the brandId of
        // mBrands.get(2) and downAmountMax 10000 only, plus any launch type above 0.
        if (recommendType > 0) {
            params.put("recommendType", recommendType);
        }
        if (businessType > 0) {
            params.put("businessType", businessType);
        }
        if (mBrandIndex > 0) {
            params.put("brandId", mBrands.get(mBrandIndex).getBrandId());
        }
        putRange(params, "downAmount", DOWN_PAYMENT_RANGES[mDownIndex]);
        putRange(params, "paymentFirst", MONTHLY_PAYMENT_RANGES[mMonthIndex]);
        if (mSortSelected.get(0) > 0) {
            params.put("sortType", mSortSelected.get(0));
        }
    }

    /**
     * Puts name+"Min" and name+"Max" only for ends above 0, so {0, 0} puts neither and {5000, 0}
     * puts only the Min.
     */
    private void putRange(HashMap params, String name, int[] range) {
        if (range[0] > 0) {
            params.put(name + "Min", range[0]);
        }
        if (range[1] > 0) {
            params.put(name + "Max", range[1]);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            case R.id.ll_brands:
                showPanel(0);
                break;
            case R.id.ll_price:
                showPanel(1);
                break;
            case R.id.ll_order:
                showPanel(2);
                break;
            case R.id.surePrice:
                // Commits the pending pair; only this button changes what the request sends for
                // price.
                mDownIndex = mDownIndexTemp;
                mMonthIndex = mMonthIndexTemp;
                // The tab shows the generic label only when both ranges are unlimited.
                mBinding.price.setText(mDownIndex == 0 && mMonthIndex == 0 ? "价格" : "已选价格");
                showPanel(-1);
                mFragment.clearAndRefresh();
                break;
            default:
                if (v == mBinding.layoutBrands.getRoot() || v == mBinding.layoutPrice.getRoot() || v == mBinding.layoutOrder.getRoot()) {
                    showPanel(-1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail page hands back the car picked with its buy button.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
            // The detail page's extras are handed back unchanged as this screen's result.
            ActivityUtil.goBackWithResult(this, Activity.RESULT_OK, data.getExtras());
        }
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    /**
     * The list under the filter bar; a page is an array of HotCar.
     */
    public static class CarListFragment extends DefaultXListViewFragment {

        @Override
        public BaseAdapter getAdapter() {
            return new CarListAdapter(mContext, mList);
        }

        /**
         * Delegates to the host activity, so this fragment works only inside CarListActivity.
         */
        @Override
        public void getRequestParams(HashMap requestParams) {
            ((CarListActivity) mContext).getRequestParams(requestParams);
        }

        @Override
        public String getUrl() {
            return "goods/goodsList";
        }

        @Override
        public Class getMessageClass() {
            return HotCar.class;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position) {
            super.onItemClick(parent, view, position);
            CarListActivity activity = (CarListActivity) mContext;
            // Request code 12 is the one onActivityResult waits for; jumpType and businessType are
            // forwarded from the launch extras.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (HotCar) mList.get(position));
            bundle.putInt("jumpType", activity.jumpType);
            bundle.putInt("businessType", activity.businessType);
            ActivityUtil.next(activity, CarDetailWebViewActivity.class, bundle, 12);
        }
    }
}
