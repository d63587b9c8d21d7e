/*
 * Shows one merchant's record, fetched using the id extra. onCreate builds the bound layout and
 * calls getInfo; its success callback stores the response in mMerchantDetail and calls initView,
 * which fills text fields, image grids, a map marker and joined name lists. The header's right
 * image opens MerchantEditActivity with request code 20, and any result for that code fetches the
 * record again, as does the error retry. Each request is bound to the DESTROY lifecycle event, so
 * its subscription ends with the activity.
 */
package com.lanmerio.three.ui.order4s.merchant;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lanmerio.three.R;
import com.lanmerio.three.databinding.MerchantDetailActivityBinding;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.DateUtil;
import com.weltato.data.entity.MerchantDetail;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Date;
import java.util.HashMap;

import weltato.framework.http.ListActivityHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;

public class MerchantDetailActivity extends BaseActivity {

    private MerchantDetailActivityBinding mBinding;
    private MerchantDetail mMerchantDetail;
    /**
     * The marker icon is loaded once in onCreate and reused each time initView redraws the marker.
     */
    private BitmapDescriptor mSelectIco;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar(this);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.merchant_detail_activity, null, false);
        setContentView(mBinding.getRoot());
        setHeader(0, "商户信息", R.drawable.banner_edit, this);
        mSelectIco = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
        getInfo();
    }

    private void getInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        // The response arrives in onSuccess as a MerchantDetail. This class calls initView only
        // from there, so it never runs before mMerchantDetail is set.
        HttpClientApi.post("b4s/merchant/detail", params, MerchantDetail.class, false, new ListActivityHttpObserver(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        mMerchantDetail = (MerchantDetail) o;
                        initView();
                    }
                },
                bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    public void onErrorRetry() {
        super.onErrorRetry();
        getInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            case R.id.banner_right_image:
                // Until the first response arrives, the edit button does nothing.
                if (mMerchantDetail != null) {
                    bundle.putSerializable("data", mMerchantDetail);
                    bundle.putBoolean("isEdit", true);
                    // Request code 20 is matched in onActivityResult, which ignores the result
                    // code, so leaving the editor in any way refreshes this screen.
                    ActivityUtil.next(mContext, MerchantEditActivity.class, bundle, 20);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20) {
            getInfo();
        }
    }

    /**
     * Needs mMerchantDetail and its manager message to be non-null. Each refetch runs this again
     * and overwrites every field.
     */
    public void initView() {
        mBinding.count0.setText(mMerchantDetail.getMonthOrderCount() + "件");
        mBinding.count1.setText(mMerchantDetail.getOrderCount() + "件");

        CommonUtils.initDisplayNineGridView(mBinding.nineGridView0, CommonUtils.parseImageUrls(mMerchantDetail.getManagerMsg().getIdCardImg()));
        CommonUtils.initDisplayNineGridView(mBinding.nineGridView1, CommonUtils.parseImageUrls(mMerchantDetail.getContactPersonPic()));
        CommonUtils.initDisplayNineGridView(mBinding.nineGridView2, CommonUtils.parseImageUrls(mMerchantDetail.getBusinessLicensePic()));

        mBinding.edit0.setText(mMerchantDetail.getManagerMsg().getPhone());
        mBinding.edit1.setText(mMerchantDetail.getManagerMsg().getName());
        mBinding.edit2.setText(mMerchantDetail.getManagerMsg().getIdCardNum());

        mBinding.edit3.setText(mMerchantDetail.getShortName());
        mBinding.edit4.setText(mMerchantDetail.getMerchantManagerName());
        mBinding.edit5.setText(mMerchantDetail.getName());

        mBinding.edit7.setText(mMerchantDetail.getBankCardAccountName());
        mBinding.edit8.setText(mMerchantDetail.getBankName());
        mBinding.edit9.setText(mMerchantDetail.getBankCardNum());

        mBinding.edit10.setText(mMerchantDetail.getContactPerson());
        mBinding.edit11.setText(mMerchantDetail.getContactPhone());

        mBinding.address.setText(mMerchantDetail.getAddress());

        // Centres the map on the merchant's position, with latitude first in LatLng. The clear
        // call removes the previous marker, so a refetch still leaves exactly one.
        BaiduMap mBaiduMap = mBinding.mapView.getMap();
        LatLng latlng = new LatLng(mMerchantDetail.getLat(), mMerchantDetail.getLng());
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latlng);
        mBaiduMap.animateMapStatus(u);
        mBaiduMap.clear();

        // An anchor of 0.5, 0.5 centres the icon on the point rather than placing its corner
        // there.
        OverlayOptions options = new MarkerOptions()
                .position(latlng)
                .icon(mSelectIco)
                .anchor(0.5f, 0.5f)
                .animateType(MarkerOptions.MarkerAnimateType.grow);
        mBaiduMap.addOverlay(options);

        // Joins business names with a full-width comma, so ["A","B","C"] becomes "A，B，C" and an
        // empty list gives an empty string. getBusiness must not return null.
        StringBuilder businessNames = new StringBuilder();
        for (int i = 0; i < mMerchantDetail.getBusiness().size(); i++) {
            if (i != 0)
                businessNames.append("，");
            businessNames.append(mMerchantDetail.getBusiness().get(i).getBusinessName());
        }

        mBinding.select0.setText(mMerchantDetail.getIsDisabled() == 1 ? "已启用" : "已禁用");
        mBinding.select1.setText(businessNames.toString());
        // Type codes 1 to 5 map to fixed labels. Any other code blanks the field instead of
        // leaving a label from an earlier load.
        switch (mMerchantDetail.getType()) {
            case 1:
                mBinding.select2.setText("4S店");
                break;
            case 2:
                mBinding.select2.setText("综合展厅");
                break;
            case 3:
                mBinding.select2.setText("金融机构");
                break;
            case 4:
                mBinding.select2.setText("二手车商");
                break;
            case 5:
                mBinding.select2.setText("直营店");
                break;
            default:
                mBinding.select2.setText("");
                break;
        }
        // Rate product names are joined the same way as the business names above.
        StringBuilder productNames = new StringBuilder();
        for (int i = 0; i < mMerchantDetail.getRateProducts().size(); i++) {
            if (i != 0)
                productNames.append("，");
            productNames.append(mMerchantDetail.getRateProducts().get(i).getName());
        }
        mBinding.select3.setText(productNames.toString());
        // The start date is read as epoch milliseconds and shown as yyyy-MM-dd.
        mBinding.select4.setText(DateUtil.dateToStr(new Date(mMerchantDetail.getStartBusinessDate()), "yyyy-MM-dd"));
    }
}
