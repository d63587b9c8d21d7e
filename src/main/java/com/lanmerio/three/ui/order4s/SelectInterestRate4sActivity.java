/*
 * Lists loan products for one business type and merchant and returns the chosen InterestRate. The
 * intent's "type" picks the endpoint. GetBaseParser replaces the default parsing: it reads the
 * nested data.rateProduct array into InterestRate items, which fill mList for InterestRateAdapter.
 * A tap returns the picked item as a Serializable under "interestRate" with RESULT_OK.
 */
package com.lanmerio.three.ui.order4s;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.entity.InterestRate;
import com.lanmerio.three.ui.adapter.InterestRateAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.Group;
import com.weltato.data.parser.BaseParser;

import java.util.HashMap;
import java.util.List;

import weltato.framework.page.BaseListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectInterestRate4sActivity extends BaseListActivity {
	private String businessType;
	private String merchantId;
	private int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.global_listview);
		setHeader(0, "选择贷款产品", null, this);
		businessType=getIntent().getStringExtra("businessType");
		merchantId=getIntent().getStringExtra("merchantId");
		// Defaults to 0 when the extra is absent, which selects rateProductConfig in getUrl.
		type=getIntent().getIntExtra("type",0);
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
		// Cache key follows getUrl, business type and merchant, so each combination caches apart.
		return getUrl() + "_" + businessType + "_" + merchantId;
	}

	@Override
	protected boolean isApplyFramework() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i) {
		super.onItemClick(adapterView, view, i);
		Bundle bundle = new Bundle();
		// The cast lets the item go into the bundle through putSerializable.
		bundle.putSerializable("interestRate", (InterestRate) mList.get(i));
		ActivityUtil.goBackWithResult(this, Activity.RESULT_OK, bundle);
	}

	@Override
	public void onServerSuccess() {
		super.onServerSuccess();
	}

	@Override
	public BaseAdapter getAdapter() {
		return new InterestRateAdapter(mContext, mList);
	}

	@Override
	public void getRequestParams(HashMap params) {
		// Both values are sent as read from the intent, including null when an extra was not
		// passed.
		params.put("businessType", businessType);
		params.put("merchantId", merchantId);
	}

	@Override
	public String getUrl() {
		String url="";
		// Example: type 1 requests "b4s/order/loanCalculatorPage"; 0 or any other value requests
		// "b4s/order/rateProductConfig".
		if(type==1){
			url="b4s/order/loanCalculatorPage";
		}else{
			url="b4s/order/rateProductConfig";
		}
		return url;
	}

	@Override
	public Class getMessageClass() {
		return InterestRate.class;
	}

	@Override
	public BaseParser GetBaseParser() {
		// Taken once into a final local so the anonymous parser can use it as the fastjson target
		// class.
		final Class aClass = getMessageClass();
		return new BaseParser() {
			@Override
			public Object parseIType(JSONObject response) throws JSONException {
				Group list = new Group<>();
				// Expects {"data": {"rateProduct": [...]}}; if either key is missing, org.json
				// throws JSONException, which parseIType passes on to its caller.
				JSONObject json = response.getJSONObject("data");
				// fastjson turns the array text into a list of aClass objects, and these are
				// copied into a Group, the type this parser returns.
				List temp = JSON.parseArray(json.getJSONArray("rateProduct").toString(), aClass);
				list.addAll(temp);
				return list;
			}
		};
	}
}
