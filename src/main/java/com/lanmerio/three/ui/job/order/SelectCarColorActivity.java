/*
 * Lists the body colors available for a goods item and returns the one tapped to the calling
 * activity. The intent extras goodsId and type choose the request: type 1 calls goods/grabCarColor
 * with modleId, and any other value calls b/goods/getCarColors with goodsId and type 0. The chosen
 * CarColor goes back under "carcolor" with RESULT_OK. Responses are cached under a key built from
 * the URL and the goodsId.
 */
package com.lanmerio.three.ui.job.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.CarColor;
import com.lanmerio.three.ui.adapter.CarColorAdapter;
import com.weltato.core.util.ActivityUtil;

import java.util.HashMap;

import weltato.framework.page.BaseListActivity;

public class SelectCarColorActivity extends BaseListActivity {

    private int type;
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_listview);
        // The title means "select body color"; passing this routes header clicks to onClick.
        setHeader(0, "选择车身颜色", null, this);

        goodsId = getIntent().getStringExtra("goodsId");
        // Defaults to 0 when the extra is absent, which selects the b/goods/getCarColors request.
        type = getIntent().getIntExtra("type",0);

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
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean isCache() {
        return true;
    }

    @Override
    public String getCacheKey() {
        // The cache key combines the URL with the goodsId, so each goods item keeps its own
        // cache entry per URL.
        return getUrl() + "_" + goodsId;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position) {
        super.onItemClick(a, v, position);
        Bundle bundle = new Bundle();
        // The tapped CarColor from mList is returned, and goBackWithResult finishes this screen.
        bundle.putSerializable("carcolor", (CarColor) mList.get(position));
        ActivityUtil.goBackWithResult(this, RESULT_OK, bundle);
    }

    @Override
    public void onServerSuccess() {
        super.onServerSuccess();
    }

    @Override
    public BaseAdapter getAdapter() {
        return new CarColorAdapter(mContext, mList);
    }

    @Override
    public void getRequestParams(HashMap requestParams) {
        // The same goodsId value is sent as modleId for type 1 and as goodsId otherwise.
        if(type==1){
            requestParams.put("modleId",goodsId);
        }else{
            requestParams.put("goodsId",goodsId);
            requestParams.put("type",0);
        }
    }

    @Override
    public String getUrl() {
        // Because getCacheKey calls getUrl, type also decides which cache entry is used.
        return type==1?"goods/grabCarColor":"b/goods/getCarColors";
    }

    @Override
    public Class getMessageClass() {
        return CarColor.class;
    }
}
