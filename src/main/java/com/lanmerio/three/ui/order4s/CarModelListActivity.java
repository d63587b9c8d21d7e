/*
 * Lists the car models of one line from goods/carModels and ends the selection chain. The lineId
 * extra drives both the request and the cache key. Tapping a model returns it under "data" with
 * RESULT_OK, and the line and brand screens relay it back up.
 */
package com.lanmerio.three.ui.order4s;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.CarModel;
import com.lanmerio.three.ui.adapter.CarModelAdapter;
import com.weltato.core.util.ActivityUtil;

import java.io.Serializable;
import java.util.HashMap;

import weltato.framework.page.BaseListActivity;

/**
 * @Description 选择车型
 */

public class CarModelListActivity extends BaseListActivity
{
    /**
     * Line id from the caller's extras; for example, lineId 12 gives the cache key
     * goods/carModels_12.
     */
    private String lineId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_listview);
        setHeader(0, "选择车型", null, this);

        lineId = getIntent().getStringExtra("lineId");

        initListView();
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    public void onClick(View v) {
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
    public boolean isCache() {
        return true;
    }

    @Override
    public String getCacheKey() {
        // The cache key includes lineId, so each line keeps its own cached model list.
        return getUrl() + "_" + lineId;
    }
    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    /**
     * The list item is cast to Serializable, so the model class must implement it;
     * goBackWithResult hands the model to the line list as a successful result.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index)
    {
        super.onItemClick(parent, view, index);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable)mList.get(index));
        ActivityUtil.goBackWithResult(this, RESULT_OK, bundle);
    }

    @Override
    public void onServerSuccess() {
        super.onServerSuccess();
    }
    @Override
    public BaseAdapter getAdapter() {
        return new CarModelAdapter(mContext, mList);
    }

    @Override
    public void getRequestParams(HashMap requestParams)
    {
        // Sends only the line id, with no paging parameters.
        requestParams.put("lineId", lineId);
    }

    @Override
    public String getUrl()
    {
        return "goods/carModels";
    }

    @Override
    public Class getMessageClass() {
        return CarModel.class;
    }
}
