/*
 * Binds the AccountInfo from the "data" extra to the layout and shows its type label, its photo
 * grid and a map marker at its stored coordinates. The user can change the contact name, phone and
 * address. Tapping the address opens CustomEditDialog instead of typing into the field. Submit
 * checks name and phone, then save() posts the three fields to b/goodsCommercial/updateManager and
 * leaves with RESULT_OK on success. The map view is driven through onPause, onResume and onDestroy
 * so it follows the activity's lifecycle.
 */
package com.lanmerio.three.ui.my.account;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivityEditAccountinfoBinding;
import com.lanmerio.three.entity.AccountInfo;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lanmerio.three.ui.job.agent.AddSecondAgentActivity;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;
import weltato.framework.widget.CustomEditDialog;

/**
 * Edits the account passed as "data" by AccountInfoActivity: contact name, phone and address.
 * Saving returns RESULT_OK, and the caller reloads the account.
 */
public class EditAccountInfoActivity extends BaseActivity {

    private ActivityEditAccountinfoBinding mBinding;
    private AccountInfo accountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_edit_accountinfo, null, false);
        setContentView(mBinding.getRoot());
        setHeader(0, "编辑资料", null, this);
        accountInfo = (AccountInfo) getIntent().getSerializableExtra("data");
        // Data binding fills the fields from accountInfo. save() later reads the views rather than
        // this object, so what is sent is what is on screen.
        mBinding.setAccountInfo(accountInfo);
        mBinding.address.setOnClickListener(this);
        mBinding.submitBtn.setOnClickListener(this);
        initView();
    }

    private void initView() {
        mBinding.type.setText(AddSecondAgentActivity.typeName(accountInfo.getType()));
        // Columns are (screen width − 30 dp) / 85 dp with integer division; e.g. 1080 px at 3x
        // density gives (1080 − 90) / 255 = 3 columns.
        mBinding.recycler.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(30)) / UiUtils.dp2px(85)));
        mBinding.recycler.setHasFixedSize(true);
        ImageAdapter adapter = new ImageAdapter(accountInfo.getPhoto());
        mBinding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonUtils.showPic(accountInfo.getPhoto(), position);
            }
        });
        BaiduMap map = mBinding.mapView.getMap();
        // Centres the map on the stored latitude and longitude. clear() drops any earlier overlay,
        // so exactly one marker, anchored at its centre, is shown.
        LatLng latlng = new LatLng(accountInfo.getLat(), accountInfo.getLng());
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
        map.clear();
        map.addOverlay(new MarkerOptions().position(latlng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_geo)).anchor(0.5f, 0.5f));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The address is a bound view and carries no id.
        if (v == mBinding.address) {
            CustomEditDialog.editInto(mContext, "地址", mBinding.address);
            return;
        }
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            case R.id.submit_btn:
                if (TextUtils.isEmpty(mBinding.realName.getText().toString().trim())) {
                    showToastMsg("请输入联系人姓名");
                } else if (mBinding.phone.getText().toString().trim().length() != 11) {
                    showToastMsg("请输入11位联系电话");
                } else {
                    save();
                }
                break;
        }
    }

    private void save() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("realName", mBinding.realName.getText().toString().trim());
        params.put("phone", mBinding.phone.getText().toString().trim());
        params.put("address", mBinding.address.getText().toString().trim());
        // onSuccess is the only path back with RESULT_OK. The subscription is tied to DESTROY, so
        // a reply that arrives after the page is gone is not delivered.
        HttpClientApi.post("b/goodsCommercial/updateManager", params, null, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                ActivityUtil.goBackWithResult(EditAccountInfoActivity.this, Activity.RESULT_OK, null);
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    protected void onPause() {
        // MapView needs the lifecycle forwarded: it is paused before the activity, resumed before
        // it and destroyed before super.onDestroy.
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

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }
}
