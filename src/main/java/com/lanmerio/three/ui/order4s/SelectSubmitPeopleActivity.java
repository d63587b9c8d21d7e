/*
 * Lets the user pick a submitter from a merchant's employee list and returns the chosen
 * SubmitPeople. The merchant id comes from the intent extra "id" and is sent with the request and
 * used in the cache key. Rows are parsed as SubmitPeople and shown by SelectSubmitPeopleAdapter. A
 * tap closes the screen with RESULT_OK and the item as a Serializable under "data".
 */
package com.lanmerio.three.ui.order4s;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.SubmitPeople;
import com.lanmerio.three.ui.adapter.SelectSubmitPeopleAdapter;
import com.weltato.core.util.ActivityUtil;

import java.util.HashMap;

import weltato.framework.page.BaseListActivity;

public class SelectSubmitPeopleActivity extends BaseListActivity {
    /**
     * The "0" initializer never reaches a request, because onCreate overwrites it before
     * initListView runs.
     */
    private String merchantId="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_listview);
        // getStringExtra returns null when "id" is absent, which replaces "0". It runs before
        // initListView, so the first request already uses it.
        merchantId=getIntent().getStringExtra("id");
        setHeader(0, "选择进件人", null, this);
        initListView();
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    public boolean isCache() {
        return true;
    }

    @Override
    public String getCacheKey() {
        // Cache key combines the URL and the merchant, so each merchant has its own cache entry.
        return getUrl() + merchantId;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }


    @Override
    public void onServerSuccess() {
        super.onServerSuccess();
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position) {
        super.onItemClick(parent, view, position);
        Bundle bundle = new Bundle();
        // getMessageClass is SubmitPeople, so the cast matches the parsed items and lets
        // putSerializable accept them.
        bundle.putSerializable("data", (SubmitPeople) mList.get(position));
        ActivityUtil.goBackWithResult(this, Activity.RESULT_OK, bundle);
    }

    @Override
    public void getRequestParams(HashMap params) {
        // The value is sent as read from the intent, even when null or empty; there is no fallback
        // to the logged-in user's merchant.
        params.put("merchantId",merchantId);
    }

    @Override
    public String getUrl() {
        // This is the same endpoint SelectEmployeeActivity uses, but here the rows are parsed as
        // SubmitPeople instead of EmpsBaseMsg.
        return "b4s/merchantEmp/getEmpsBaseMsg";
    }

    @Override
    public Class getMessageClass() {
        return SubmitPeople.class;
    }


    @Override
    public BaseAdapter getAdapter() {
        return new SelectSubmitPeopleAdapter(mContext,mList);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }
}
