/*
 * Hosts a TaskListFragment that shows the tasks of one order. It reads the order id, order type,
 * merchant id and push flag from the launching intent and hands them to the fragment. The banner's
 * right text asks the server for flow info, then opens either a web page or
 * OperationProcedureActivity depending on the returned loadType. btn1 posts a close-order request
 * and btn2 only hides the top-right overlay. The task list is reloaded on every resume and after a
 * successful close.
 */
package com.lanmerio.three.ui.order4s;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;

import java.util.HashMap;

import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.page.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskListActivity extends BaseActivity {

    private String orderId;// 订单id
    private String merchantId;
    /**
     * Defaults to 0 when the intent lacks it; the fragment adds isPush to its request only when it
     * is 1.
     */
    private int isPush;
    private int orderType;
    private TaskListFragment mFragment;
    /**
     * Written by the getFlowInfo parser and read in that request's onSuccess callback.
     */
    private String flowInfoUrl;
    /**
     * 1 opens a web view, 2 opens OperationProcedureActivity, and any other value opens nothing.
     */
    private int loadType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getIntExtra("orderType", 0);
        merchantId = getIntent().getStringExtra("merchantId");
        isPush = getIntent().getIntExtra("isPush", 0);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already set mFragment, so this runs safely. It reloads the list each time
        // the screen returns to the foreground, for example after SelectEmployeeActivity closes.
        mFragment.clearAndRefresh();
    }

    private void initView() {
        findViewById(R.id.banner_back).setVisibility(View.VISIBLE);
        findViewById(R.id.banner_back).setOnClickListener(this);
        findViewById(R.id.banner_right_text).setOnClickListener(this);
        findViewById(R.id.btn1).setOnClickListener(this);
        findViewById(R.id.btn2).setOnClickListener(this);

        // After recreation the fragment manager may already hold the fragment under this tag, so
        // it is reused and not added a second time.
        String tag = this.getClass().getSimpleName();
        mFragment = (TaskListFragment)getFragmentManager().findFragmentByTag(tag);
        if (mFragment == null) {
            mFragment = new TaskListFragment();
            // The fragment's arguments are the same extras this activity was started with.
            mFragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.xlistWrap, mFragment, tag).commit();
        }
        // Runs for both a new and a reused fragment, because setData fills plain fields that
        // recreation does not restore.
        mFragment.setData(orderId, orderType, isPush, merchantId);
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
    public int getFrameWorkLayout() {
        return R.layout.activity_framework_task;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.banner_back:
                ActivityUtil.goBack(mContext);
                break;
            case R.id.banner_right_text:
                getFlowInfo();
                break;
            case R.id.btn1:
                closeOrder();
                break;
            case R.id.btn2:
                // Hides the overlay locally without any request.
                findViewById(R.id.bg_task_top_right).setVisibility(View.GONE);
                break;
        }
    }


    public void closeOrder() {
        HashMap map = new HashMap();
        map.put("orderId", orderId);
        // The parser returns null, so the response body is ignored and success only clears the
        // overlay and reloads the list.
        HttpClientApi.post("b4s/order/closeOrder", map, new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject) throws JSONException {
                return null;
            }
        }, new DefaultHttpObserver(null) {
            @Override
            public void onSuccess(Object o) {
                findViewById(R.id.bg_task_top_right).setVisibility(View.GONE);
                mFragment.clearAndRefresh();
            }

            @Override
            public void onError(Throwable e, boolean isLocalError) {
                super.onError(e, isLocalError);
                showToastMsg(e.getMessage());
                findViewById(R.id.bg_task_top_right).setVisibility(View.GONE);
            }
        }, null);
    }

    public void getFlowInfo() {
        HashMap map = new HashMap();
        map.put("orderType", orderType);
        map.put("orderId", orderId);
        HttpClientApi.post("b4s/order/getFlowInfo", map, new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject) throws JSONException {
                // getInt throws JSONException when data or loadType is missing, while optString
                // yields an empty string for a missing URL.
                loadType = jsonObject.getJSONObject("data").getInt("loadType");
                flowInfoUrl = jsonObject.getJSONObject("data").optString("flowInfoUrl");
                return null;
            }
        }, new DefaultHttpObserver(null) {
            @Override
            public void onSuccess(Object o) {
                // For loadType 1 an empty URL opens nothing. For loadType 2 the URL is passed on
                // even when empty, with request code 1.
                if (loadType == 1) {
                    if (!TextUtils.isEmpty(flowInfoUrl)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("URL_KEY", flowInfoUrl);
                        bundle.putSerializable("TITLE_KEY", "操作流程示意图");
                        bundle.putInt("type",1);
                        ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                    }
                } else if (loadType == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flowInfoUrl",flowInfoUrl);
                    ActivityUtil.next(TaskListActivity.this, OperationProcedureActivity.class, bundle, 1);
                }
            }
        }, null);
    }
}
