/*
 * Edits a merchant record that arrives as a serialized MerchantDetail and posts the changes back.
 * onCreate copies the detail's state, type and opening date into fields, fills the form and map
 * from the detail, then wires the clickable rows. The state and type pickers
 * (GlobalSelectActivity) and the date dialog change only those three fields and redraw them
 * through showChoices. The submit button requires a name and a short name; save() then sends the
 * fields and text boxes in one request and, on success, returns RESULT_OK to the caller. The map
 * view gets the activity's pause, resume and destroy calls.
 */
package com.lanmerio.three.ui.order4s.merchant;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.lanmerio.three.R;
import com.lanmerio.three.databinding.MerchantEditActivityBinding;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.DateUtil;
import com.weltato.data.entity.MerchantDetail;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;
import weltato.framework.widget.CustomEditDialog;

/**
 * Edit form of the merchant passed as "data" by MerchantDetailActivity, filled from its detail.
 * Texts, address, state, type and opening date are editable; the business list, loan products,
 * account manager and photos are shown as they are. Saving posts b4s/merchant/save.
 */
public class MerchantEditActivity extends BaseActivity {
    /**
     * Row 0 is shown when isDisabled is 1, and row 1 for any other value; onActivityResult maps a
     * picked row back the same way.
     */
    private static final String[] STATES = {"已启用", "已禁用"};
    /**
     * Types 1..5 at index type - 1, as MerchantDetailActivity labels them.
     */
    private static final String[] TYPES = {"4S店", "综合展厅", "金融机构", "二手车商", "直营店"};

    private MerchantEditActivityBinding mBinding;
    /**
     * Source of the initial form values only; save() takes just its id from it, and everything
     * else comes from the views and the three fields below.
     */
    private MerchantDetail mDetail;
    /**
     * Working copies that the pickers change and save() sends; mDetail keeps the values it arrived
     * with.
     */
    private int isDisabled;
    private int type;
    /**
     * Epoch milliseconds; after a pick in the date dialog it holds local midnight of the chosen
     * day.
     */
    private long startBusinessDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.merchant_edit_activity, null, false);
        setContentView(mBinding.getRoot());
        setHeader(0, "编辑商户信息", null, this);
        // The extra must be present, because mDetail is dereferenced on the next line.
        mDetail = (MerchantDetail) getIntent().getSerializableExtra("data");
        isDisabled = mDetail.getIsDisabled();
        type = mDetail.getType();
        startBusinessDate = mDetail.getStartBusinessDate();
        // initView must run after the three copies above, because showChoices at its end reads
        // them.
        initView();
        mBinding.address.setOnClickListener(this);
        mBinding.selectItem0.setOnClickListener(this);
        mBinding.selectItem2.setOnClickListener(this);
        mBinding.selectItem4.setOnClickListener(this);
        mBinding.submitBtn.setOnClickListener(this);
    }

    private void initView() {
        // The photo grids are display-only: save() sends no image fields, so the photos cannot be
        // changed here.
        CommonUtils.initDisplayNineGridView(mBinding.nineGridView0, CommonUtils.parseImageUrls(mDetail.getManagerMsg().getIdCardImg()));
        CommonUtils.initDisplayNineGridView(mBinding.nineGridView1, CommonUtils.parseImageUrls(mDetail.getContactPersonPic()));
        CommonUtils.initDisplayNineGridView(mBinding.nineGridView2, CommonUtils.parseImageUrls(mDetail.getBusinessLicensePic()));
        mBinding.edit0.setText(mDetail.getManagerMsg().getPhone());
        mBinding.edit1.setText(mDetail.getManagerMsg().getName());
        mBinding.edit2.setText(mDetail.getManagerMsg().getIdCardNum());
        mBinding.edit3.setText(mDetail.getShortName());
        mBinding.edit4.setText(mDetail.getMerchantManagerName());
        mBinding.edit5.setText(mDetail.getName());
        mBinding.edit7.setText(mDetail.getBankCardAccountName());
        mBinding.edit8.setText(mDetail.getBankName());
        mBinding.edit9.setText(mDetail.getBankCardNum());
        mBinding.edit10.setText(mDetail.getContactPerson());
        mBinding.edit11.setText(mDetail.getContactPhone());
        mBinding.address.setText(mDetail.getAddress());

        BaiduMap map = mBinding.mapView.getMap();
        // The camera and the single marker use the stored coordinates; editing the address text
        // does not move them.
        LatLng latlng = new LatLng(mDetail.getLat(), mDetail.getLng());
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
        // clear() removes any earlier overlay, so exactly one marker is shown.
        map.clear();
        map.addOverlay(new MarkerOptions().position(latlng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_geo)).anchor(0.5f, 0.5f));

        // Names are joined with a full-width comma, and the separator goes before every item
        // except the first, e.g. A，B，C; an empty list gives an empty text.
        StringBuilder businessNames = new StringBuilder();
        for (int i = 0; i < mDetail.getBusiness().size(); i++) {
            if (i != 0)
                businessNames.append("，");
            businessNames.append(mDetail.getBusiness().get(i).getBusinessName());
        }
        mBinding.select1.setText(businessNames.toString());
        StringBuilder productNames = new StringBuilder();
        for (int i = 0; i < mDetail.getRateProducts().size(); i++) {
            if (i != 0)
                productNames.append("，");
            productNames.append(mDetail.getRateProducts().get(i).getName());
        }
        mBinding.select3.setText(productNames.toString());
        // Draws the three picker-driven labels from the fields, so it is called again after every
        // pick.
        showChoices();
    }

    private void showChoices() {
        mBinding.select0.setText(isDisabled == 1 ? STATES[0] : STATES[1]);
        // A type outside 1..5, e.g. 0 or 6, shows an empty label; type 3 shows TYPES[2].
        mBinding.select2.setText(type >= 1 && type <= TYPES.length ? TYPES[type - 1] : "");
        mBinding.select4.setText(DateUtil.dateToStr(new Date(startBusinessDate), "yyyy-MM-dd"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            case R.id.address:
                // The dialog writes the entered text straight into the address view, and save()
                // reads it back from there.
                CustomEditDialog.editInto(mContext, "商户地址", mBinding.address);
                break;
            case R.id.selectItem0:
                // The preselected row uses the same mapping as showChoices; request code 1 is read
                // back in onActivityResult.
                GlobalSelectActivity.start(this, "商户状态", true, STATES, new Integer[]{isDisabled == 1 ? 0 : 1}, 1);
                break;
            case R.id.selectItem2:
                // Request code 2 comes back as type = index + 1, the inverse of the type - 1
                // preselection here.
                GlobalSelectActivity.start(this, "商户类型", true, TYPES, new Integer[]{type - 1}, 2);
                break;
            case R.id.selectItem4:
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(startBusinessDate);
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar date = Calendar.getInstance();
                        // clear() zeroes the time fields, so the stored value is midnight of the
                        // picked day in the device time zone, not the current time of day.
                        date.clear();
                        // The month is 0-based in both DatePicker and Calendar, so it passes
                        // through unchanged.
                        date.set(year, month, dayOfMonth);
                        startBusinessDate = date.getTimeInMillis();
                        showChoices();
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.submit_btn:
                // Only the name and short name are required; every other field may be sent empty.
                if (TextUtils.isEmpty(mBinding.edit5.getText().toString().trim())) {
                    showToastMsg("请输入商户名称");
                } else if (TextUtils.isEmpty(mBinding.edit3.getText().toString().trim())) {
                    showToastMsg("请输入商户简称");
                } else {
                    save();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the fields as they were.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The picker returns the chosen row indices as a list under "data", and only the first is
        // used.
        int index = ((ArrayList<Integer>) data.getSerializableExtra("data")).get(0);
        // Row 0 sets isDisabled to 1 and row 1 sets it to 2.
        if (requestCode == 1) {
            // isDisabled 1 means enabled, as MerchantDetailActivity reads it.
            isDisabled = index == 0 ? 1 : 2;
        } else if (requestCode == 2) {
            // Row 4, for example, gives type 5.
            type = index + 1;
        }
        showChoices();
    }

    private void save() {
        HashMap<String, Object> params = new HashMap<>();
        // The original id is sent along with the edited values.
        params.put("id", mDetail.getId());
        params.put("name", mBinding.edit5.getText().toString().trim());
        params.put("shortName", mBinding.edit3.getText().toString().trim());
        params.put("type", type);
        params.put("isDisabled", isDisabled);
        params.put("startBusinessDate", startBusinessDate);
        params.put("address", mBinding.address.getText().toString().trim());
        params.put("bankCardAccountName", mBinding.edit7.getText().toString().trim());
        params.put("bankName", mBinding.edit8.getText().toString().trim());
        params.put("bankCardNum", mBinding.edit9.getText().toString().trim());
        params.put("contactPerson", mBinding.edit10.getText().toString().trim());
        params.put("contactPhone", mBinding.edit11.getText().toString().trim());
        params.put("managerPhone", mBinding.edit0.getText().toString().trim());
        params.put("managerName", mBinding.edit1.getText().toString().trim());
        params.put("managerIdCardNum", mBinding.edit2.getText().toString().trim());
        // onSuccess ignores its argument, so only the success of the call matters. The request is
        // bound to DESTROY, so its callback is dropped once the screen is destroyed.
        HttpClientApi.post("b4s/merchant/save", params, null, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                // Returns RESULT_OK with no data, so the caller can tell that a save happened.
                ActivityUtil.goBackWithResult(MerchantEditActivity.this, Activity.RESULT_OK, null);
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    protected void onPause() {
        // The map view needs the activity lifecycle forwarded to it.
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
