/*
 * Collects a customer's phone number, name and optional remark, and posts them as a new order
 * request. A submit click runs the input check first and sends the request only if the check
 * passes. On success the screen closes with an OK result to the screen that opened it. The layout
 * is set and the views are bound in onCreate, before any click handler reads them.
 */
package com.lanmerio.three.ui.job.qrcode;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;

/**
 * @类名描述: 新增客户
 */
public class AddCustomerActivity extends BaseActivity {
    @Bind(R.id.phonenum)
    EditText phonenum;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.remark)
    EditText remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        ButterKnife.bind(this);
        setHeader(0, "新增进件码", null, this);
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
    public void onClick(View v) {
        super.onClick(v);
        Bundle data = new Bundle();
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            // The remark is not checked, so a blank remark is still sent, as an empty string.
            case R.id.submit_btn:
                if (checkInput())
                    addCustomer();
                break;
        }
    }

    /**
     * 检验数据
     */
    private boolean checkInput() {
        boolean isvalid = false;
        // Trimmed text is checked, so input of only spaces counts as empty. The phone number is
        // checked before the name, so at most one message shows per click.
        if (TextUtils.isEmpty(phonenum.getText().toString().trim()))
            showToastMsg("请输入客户本人实名认证号码");
        else if (TextUtils.isEmpty(name.getText().toString().trim()))
            showToastMsg("请输入客户姓名");
        else isvalid = true;
        return isvalid;
    }

    /**
     * 新增客户
     */
    private void addCustomer() {
        HashMap<String, Object> requestParam = new HashMap<String, Object>();
        requestParam.put("fromType", 1);
        requestParam.put("isIntent", 2);
        requestParam.put("customMobile", phonenum.getText().toString().trim());
        requestParam.put("customName", name.getText().toString().trim());
        requestParam.put("remark", remark.getText().toString().trim());
        // The request is bound to the activity's DESTROY event, so a reply that arrives after the
        // screen is gone does not reach onSuccess.
        HttpClientApi.post("b/intantionGoodsOrder/newOrder", requestParam, null, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object response) {
                ActivityUtil.goBackWithResult(AddCustomerActivity.this, Activity.RESULT_OK, null);
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

}
