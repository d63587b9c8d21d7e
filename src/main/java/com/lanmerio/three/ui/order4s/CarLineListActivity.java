/*
 * Lists the car lines of one brand from goods/carLines and forwards the user's choice down to the
 * model list. The brandId extra is read in onCreate before initListView and feeds both the request
 * and the cache key. Tapping a line opens CarModelListActivity for a result, and a successful
 * result with data is passed straight back to the caller.
 */
package com.lanmerio.three.ui.order4s;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.CarLine;
import com.lanmerio.three.ui.adapter.CarLineAdapter;
import com.weltato.core.util.ActivityUtil;

import java.util.HashMap;

import weltato.framework.page.BaseListActivity;

/**
 * @Description 选择车系
 */

public class CarLineListActivity extends BaseListActivity
{
    /**
     * Brand id from the caller's extras; if the extra is missing it is null, and the cache key
     * becomes goods/carLines_null.
     */
    private String brandId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_listview);
        setHeader(0, "选择车系", null, this);

        brandId = getIntent().getStringExtra("brandId");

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
        // The cache key combines the URL and the brandId, so each brand keeps its own cached lines.
        return getUrl() + "_" + brandId;
    }
    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    /**
     * Sends the tapped line's id as a string; request code 1 brings the chosen model back through
     * onActivityResult.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index)
    {
        super.onItemClick(parent, view, index);
        Bundle bundle = new Bundle();
        bundle.putString("lineId",String.valueOf(((CarLine)mList.get(index)).getLineId()));
        ActivityUtil.next(mContext, CarModelListActivity.class, bundle, 1);
    }

    /**
     * Only the model under "data" is passed on; the brand screen adds the brand itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            if(data!=null){
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",data.getSerializableExtra("data"));
                ActivityUtil.goBackWithResult(this,RESULT_OK,bundle);
            }
        }
    }

    @Override
    public void onServerSuccess() {
        super.onServerSuccess();
    }
    @Override
    public BaseAdapter getAdapter() {
        return new CarLineAdapter(mContext, mList);
    }

    /**
     * Sends no paging parameters, unlike the brand list.
     */
    @Override
    public void getRequestParams(HashMap requestParams)
    {
        requestParams.put("brandId", brandId);
    }

    @Override
    public String getUrl()
    {
        return "goods/carLines";
    }

    @Override
    public Class getMessageClass() {
        return CarLine.class;
    }
}
