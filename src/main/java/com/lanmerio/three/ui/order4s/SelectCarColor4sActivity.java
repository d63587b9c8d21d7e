/*
 * Shows the body colours for one goods entry and returns the one the user picks. onCreate stores
 * goodsId before initListView, so the base list framework can use it when it requests
 * "goods/grabCarColor". Each entry is parsed as a String and shown through SelectStringAdapter. A
 * tap closes the screen with RESULT_OK and the chosen text under "carcolor".
 */
package com.lanmerio.three.ui.order4s;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lanmerio.three.R;
import com.lanmerio.three.ui.adapter.SelectStringAdapter;
import com.weltato.core.util.ActivityUtil;

import java.util.HashMap;

import weltato.framework.page.BaseListActivity;

public class SelectCarColor4sActivity extends BaseListActivity {
	private String goodsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.global_listview);
		setHeader(0, "选择车身颜色", null, this);
		// goodsId must be set before initListView, because getRequestParams and getCacheKey read
		// it; if the extra is missing it stays null and the key ends in "null".
		goodsId = getIntent().getStringExtra("goodsId");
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
		// Cache key is the URL plus goodsId, so cached colours are separated by goodsId.
		return getUrl() + goodsId;
	}

	@Override
	protected boolean isApplyFramework() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i) {
		super.onItemClick(adapterView, view, i);
		Bundle bundle = new Bundle();
		// getMessageClass returns String.class, so each list item is a String and toString returns
		// the colour text itself.
		bundle.putString("carcolor", mList.get(i).toString());
		ActivityUtil.goBackWithResult(this, Activity.RESULT_OK, bundle);
	}

	@Override
	public void onServerSuccess() {
		super.onServerSuccess();
	}

	@Override
	public BaseAdapter getAdapter() {
		return new SelectStringAdapter(mContext, mList);
	}

	@Override
	public void getRequestParams(HashMap params) {
		// The value is sent under the key "modleId", which is the name this request uses.
		params.put("modleId", goodsId);
	}

	@Override
	public String getUrl() {
		return "goods/grabCarColor";
	}

	@Override
	public Class getMessageClass() {
		return String.class;
	}

}
