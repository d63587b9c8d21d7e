/*
 * Lists merchants from b4s/merchant/twoAgents and returns the tapped one to the caller under
 * "data" with RESULT_OK. Every request sends isNeedFirstAgent and isDisabled as 1. The list is
 * cached under its URL, and the banner's back button closes the screen.
 */
package com.lanmerio.three.ui.order4s;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.CarBusiness;
import com.lanmerio.three.ui.adapter.SelectCarBusinessAdapter;
import com.weltato.core.util.ActivityUtil;

import java.util.HashMap;

import weltato.framework.page.BaseListActivity;

/**
 * 选择进件商户
 */
public class SelectCarBusinessActivity extends BaseListActivity
{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_listview);

        setHeader(0, "选择进件商户", null, this);

        initListView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index)
    {
        super.onItemClick(parent, view, index);
        Bundle bundle = new Bundle();
        // The cast needs each list element to be a CarBusiness, the class getMessageClass names
        // for parsing.
        bundle.putSerializable("data", (CarBusiness)mList.get(index));
        ActivityUtil.goBackWithResult(this, RESULT_OK, bundle);
    }

    @Override
    public void getRequestParams(HashMap requestParams)
    {
        // Both flags are fixed at 1, so the request never changes between loads.
        requestParams.put("isNeedFirstAgent", 1);
        requestParams.put("isDisabled", 1);
    }

    @Override
    public String getUrl()
    {
        return "b4s/merchant/twoAgents";
    }

    @Override
    public Class getMessageClass() {
        return CarBusiness.class;
    }

    @Override
    public BaseAdapter getAdapter() {
        return new SelectCarBusinessAdapter(mContext, mList);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId())
        {
            case R.id.banner_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    public boolean isCache() {
        return true;
    }

    /**
     * With fixed request parameters, the URL alone is enough to identify the cached list.
     */
    @Override
    public String getCacheKey() {
        return getUrl();
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    public void onServerSuccess()
    {
        super.onServerSuccess();
    }
}
