/*
 * Shows the signed-in merchant account's profile. The detail is fetched from
 * "b/goodsCommercial/managerDetail" and bound to the layout through data binding, and the response
 * then drives a type label, a photo grid and a Baidu map marker at the account's coordinates. The
 * edit buttons open EditAccountInfoActivity with the loaded AccountInfo, and a successful return
 * triggers a fresh fetch. The MapView's pause, resume and destroy events are forwarded from the
 * activity lifecycle.
 */
package com.lanmerio.three.ui.my.account;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivityAccountinfoBinding;
import com.lanmerio.three.entity.AccountInfo;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.UserManager;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;

public class AccountInfoActivity extends BaseActivity {
    private ActivityAccountinfoBinding mBinding;
    private BitmapDescriptor mSelectIco;
    private AccountInfo accountInfo;
    private ImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and set as content; the base framework wraps it in the layout
        // from getFrameWorkLayout.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_accountinfo, null, false);
        setContentView(mBinding.getRoot());
        initView();
        getDetail();
    }

    private void initView() {
        findViewById(R.id.banner_back).setVisibility(View.VISIBLE);
        findViewById(R.id.banner_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.banner_title)).setText(UserManager.getUser() == null ? "我的" : UserManager.getUser().getCommercialMsg().getName());
        // The marker icon is created once and reused on every initMap call.
        mSelectIco = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
    }

    private void initMap() {
        BaiduMap mBaiduMap = mBinding.mapView.getMap();
        // accountInfo must already be loaded; initMap is only called from initData after a
        // successful fetch.
        LatLng latlng = new LatLng(accountInfo.getLat(), accountInfo.getLng());
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latlng);
        mBaiduMap.animateMapStatus(u);
        // Clearing first leaves a single marker after a refetch.
        mBaiduMap.clear();
        // An anchor of 0.5, 0.5 centres the icon on the coordinate.
        OverlayOptions ooA = new MarkerOptions().position(latlng).icon(mSelectIco).anchor(0.5f, 0.5f).animateType(MarkerOptions.MarkerAnimateType.grow);
        mBaiduMap.addOverlay(ooA);
    }

    public void initData(){
        // Type codes 0 to 5 each map to a label; any other value leaves the text unchanged.
        switch (accountInfo.getType()){
            case 0:
                mBinding.type.setText("新车车商");
                break;
            case 1:
                mBinding.type.setText("二手车商");
                break;
            case 2:
                mBinding.type.setText("金融机构");
                break;
            case 3:
                mBinding.type.setText("中介（个人）");
                break;
            case 4:
                mBinding.type.setText("员工");
                break;
            case 5:
                mBinding.type.setText("其他");
                break;
        }
        // The column count is how many 85dp cells fit in the screen width minus 30dp; at density 3
        // on a 1080px screen, that is (1080 - 90) / 255 = 3 after integer division.
        mBinding.recycler.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth()-UiUtils.dp2px(30)) / UiUtils.dp2px(85)));
        mBinding.recycler.setHasFixedSize(true);
        mAdapter = new ImageAdapter(accountInfo.getPhoto());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the picture viewer on the whole photo list, starting at the tapped
                // position.
                CommonUtils.showPic(accountInfo.getPhoto(), position);
            }
        });
        initMap();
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
    public int getFrameWorkLayout() {
        return R.layout.activity_framework_accountinfo;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.banner_back:
                ActivityUtil.goBack(mContext);
                break;
            case R.id.banner_right_image:
            case R.id.banner_right_text:
                bundle = new Bundle();
                bundle.putSerializable("data", accountInfo);
                // Request code 1 matches the check in onActivityResult.
                ActivityUtil.next(this, EditAccountInfoActivity.class, bundle, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the edit screen triggers a refetch.
        if (resultCode == RESULT_OK && requestCode == 1) {
            getDetail();
        }
    }

    private void getDetail() {
        HashMap params = new HashMap();
        // The request is bound until DESTROY, so it is disposed with the activity and onSuccess
        // does not run against a destroyed binding.
        HttpClientApi.post("b/goodsCommercial/managerDetail", params, AccountInfo.class, false, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object object) {
                accountInfo = (AccountInfo) object;
                mBinding.setAccountInfo(accountInfo);
                initData();
            }
        }, this.<ActivityEvent>bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    protected void onPause() {
        // The map view must receive the activity's lifecycle events itself, so each one is
        // forwarded before calling super.
        mBinding.mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mBinding.mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mBinding.mapView.onDestroy();
        super.onDestroy();
    }
}
