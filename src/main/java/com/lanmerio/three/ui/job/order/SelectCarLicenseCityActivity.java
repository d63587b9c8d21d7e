/*
 * Lists license-plate cities from a fixed endpoint and returns the tapped CarLicenseCity to the
 * caller under "city" with RESULT_OK. No request parameters are added here. The cache key is the
 * URL alone, so every opening of this screen shares one cached result.
 */
package com.lanmerio.three.ui.job.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.CarLicenseCity;
import com.lanmerio.three.ui.adapter.CarLicenseCityAdapter;
import com.weltato.core.util.ActivityUtil;

import java.util.HashMap;

import weltato.framework.page.BaseListActivity;

public class SelectCarLicenseCityActivity extends BaseListActivity {

    private long mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_listview);
        // The title means "select license city"; passing this routes header clicks to onClick.
        setHeader(0, "选择上牌城市", null, this);

        // Reads the "id" extra, defaulting to -1 when it is absent.
        mId=getIntent().getLongExtra("id",-1);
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
        // The key does not include the id extra, so every opening of this screen shares the same
        // cache entry.
        return getUrl();
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position) {
        super.onItemClick(a, v, position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("city", (CarLicenseCity) mList.get(position));
        // Returns the tapped city to the caller and finishes this screen.
        ActivityUtil.goBackWithResult(this, RESULT_OK, bundle);
    }

    @Override
    public void onServerSuccess() {
        super.onServerSuccess();
    }

    @Override
    public BaseAdapter getAdapter() {
        return new CarLicenseCityAdapter(mContext, mList);
    }

    @Override
    public void getRequestParams(HashMap requestParams) {

    }

    @Override
    public String getUrl() {
        return "b/goodsCommercial/getLisenceAreasById";
    }

    @Override
    public Class getMessageClass() {
        return CarLicenseCity.class;
    }
}
