/*
 * Lists a merchant's employees, lets the user filter them by search text, and assigns an order
 * task to the one picked. onCreate reads the order and task ids, their list positions, the order
 * type and the merchant from the intent. initView then wires the search box, and initListView
 * starts the framework load of "b4s/merchantEmp/getEmpsBaseMsg" into EmpsBaseMsg items. A search
 * stores the text in queryString and reloads, and getRequestParams adds that text to the next
 * request. Tapping a row posts the assignment, and only its success callback closes the screen
 * with the result.
 */
package com.lanmerio.three.ui.order4s;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.EmpsBaseMsg;
import com.lanmerio.three.ui.adapter.SelectEmployeeAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.UserManager;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseListActivity;

public class SelectEmployeeActivity extends BaseListActivity {
	@Bind(R.id.search)
	EditText mSearch;

	/**
	 * Stays null until the first search; while it is null or empty, getRequestParams omits
	 * queryStr, so an empty search reloads the unfiltered list.
	 */
	private String queryString = null;
	private int orderPosition;
	private int taskPosition;
	private String orderId;
	private String taskId;
	private String merchantId;
	private String orderType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.global_listview);
		// Both positions default to -1 when absent; they are not used here and only go back
		// unchanged in the result, so the caller can find the row to update.
		orderPosition = getIntent().getIntExtra("orderPosition", -1);
		taskPosition = getIntent().getIntExtra("taskPosition", -1);
		orderId = getIntent().getStringExtra("orderId");
		taskId = getIntent().getStringExtra("taskId");
		orderType = getIntent().getStringExtra("orderType");
		merchantId = getIntent().getStringExtra("merchantId");
		initView();
		initListView();
	}

	private void initView() {
		findViewById(R.id.banner_back).setVisibility(View.VISIBLE);
		findViewById(R.id.banner_back).setOnClickListener(this);
		// Search and Done trigger a search and every other action is ignored; returning true
		// consumes all editor actions, including Next.
		mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				switch (actionId) {
					case EditorInfo.IME_ACTION_SEARCH:
					case EditorInfo.IME_ACTION_DONE:
						beginSearch();
						break;
					case EditorInfo.IME_ACTION_NEXT:
					default:
						break;
				}
				return true;
			}
		});
		mSearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Checking ACTION_DOWN makes one Enter press search once rather than on both down
				// and up; returning false lets the key event still reach the EditText.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					beginSearch();
				}
				return false;
			}
		});
		mSearch.setHint("搜索指派人");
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
		// Cache key includes the merchant passed in, so each merchant has its own cache entry.
		return getUrl() + "_" + merchantId;
	}

	@Override
	protected boolean isApplyFramework() {
		return true;
	}

	@Override
	public int getFrameWorkLayout() {
		return R.layout.activity_framework_search;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i) {
		super.onItemClick(adapterView, view, i);
		// getMessageClass is EmpsBaseMsg, so list items can be cast to it.
		assignTask((EmpsBaseMsg) mList.get(i));
	}

	@Override
	public void onServerSuccess() {
		super.onServerSuccess();
	}

	@Override
	public BaseAdapter getAdapter() {
		return new SelectEmployeeAdapter(mContext, mList);
	}

	@Override
	public void getRequestParams(HashMap params) {
		if (!TextUtils.isEmpty(queryString)) {
			params.put("queryStr", queryString);
		}
		// A merchant passed in the intent wins; otherwise the logged-in user's merchant id is
		// sent. In that case getCacheKey still uses the intent value, e.g.
		// "b4s/merchantEmp/getEmpsBaseMsg_null".
		if (!TextUtils.isEmpty(merchantId)) {
			params.put("merchantId", merchantId);
		} else {
			params.put("merchantId", UserManager.getUser().getMerchantMsg().getId());
		}
	}

	@Override
	public String getUrl() {
		return "b4s/merchantEmp/getEmpsBaseMsg";
	}

	@Override
	public Class getMessageClass() {
		return EmpsBaseMsg.class;
	}

	@Override
	public boolean isPostMoth() {
		return true;
	}

	private void beginSearch() {
		// Typing "li" and searching sets queryString to "li"; clearAndRefresh then reloads the
		// list, and this request carries queryStr=li.
		queryString = mSearch.getText().toString();
		clearAndRefresh(false);
	}

	/**
	 * Sends the order, task, chosen user id and order type to assignTask. bindUntilEvent(DESTROY)
	 * ties the request to this activity's lifecycle, so it is disposed if the screen is destroyed
	 * first.
	 */
	private void assignTask(final EmpsBaseMsg empsBaseMsg) {
		HashMap paramMap = new HashMap();
		paramMap.put("orderId", orderId);
		paramMap.put("taskId", taskId);
		paramMap.put("assignUserId",  empsBaseMsg.getUserId());
		paramMap.put("orderType", orderType);

		HttpClientApi.post("b4s/usedCar/order/assignTask", paramMap,null, new ProgressHttpObserver(mContext) {
			@Override
			public void onSuccess(Object object) {
				// The screen closes only here; if the post does not succeed, it stays open and the
				// caller gets no result.
				Bundle bundle = new Bundle();
				bundle.putInt("orderPosition", orderPosition);
				bundle.putInt("taskPosition",taskPosition);
				bundle.putString("userId",  empsBaseMsg.getUserId());
				bundle.putString("username", empsBaseMsg.getUserName());
				ActivityUtil.goBackWithResult(SelectEmployeeActivity.this, Activity.RESULT_OK, bundle);
			}
		}, mContext.bindUntilEvent(ActivityEvent.DESTROY));
	}
}
