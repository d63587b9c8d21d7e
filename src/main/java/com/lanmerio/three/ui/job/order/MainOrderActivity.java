/*
 * Shows order counters on a dashboard and opens the order list for each one. Each onResume, and
 * each tap on the header's right text, calls getOrder to post to the statistics endpoint. The
 * parser copies six strings from the response's data object into fields. onSuccess then writes
 * those fields to the six counter views through initView. Each item tap starts OrderListActivity
 * with a different mStateIndex.
 */
package com.lanmerio.three.ui.job.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainOrderActivity extends BaseActivity {
    /**
     * Counters are held as strings between parsing and display; they start at "0" and are
     * overwritten by each parsed response.
     */
    private String applyTakeCarCount = "0";
    private String total = "0";
    private String installGpsCount = "0";
    private String uploadTakecarMsgCount = "0";
    private String paymentFirstCount = "0";
    private String takeCarAudittNo = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_order);
        // The right header text acts as the refresh control, with this activity as its click
        // listener.
        setHeader(0, "订单管理", "刷新", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume reloads the counters when returning from the order list as well as
        // on first display.
        getOrder();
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
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            case R.id.banner_right_text:
                getOrder();
                break;
            case R.id.item0:
                // Each item maps to a fixed mStateIndex passed to OrderListActivity, and every
                // item uses request code 1.
                bundle.putInt("mStateIndex", 4);
                ActivityUtil.next(mContext, OrderListActivity.class, bundle, 1);
                break;
            case R.id.item1:
                bundle.putInt("mStateIndex", 11);
                ActivityUtil.next(mContext, OrderListActivity.class, bundle, 1);
                break;
            case R.id.item2:
                bundle.putInt("mStateIndex", 6);
                ActivityUtil.next(mContext, OrderListActivity.class, bundle, 1);
                break;
            case R.id.item3:
                bundle.putInt("mStateIndex", 8);
                ActivityUtil.next(mContext, OrderListActivity.class, bundle, 1);
                break;
            case R.id.item4:
                bundle.putInt("mStateIndex", 10);
                ActivityUtil.next(mContext, OrderListActivity.class, bundle, 1);
                break;
            case R.id.item5:
                bundle.putInt("mStateIndex", 0);
                ActivityUtil.next(mContext, OrderListActivity.class, bundle, 1);
                break;
        }
    }

    private void getOrder() {
        HashMap params = new HashMap<>();
        // The request sends no parameters, and its subscription is bound to the activity so that
        // it ends when the activity is destroyed.
        HttpClientApi.post("b/goodsCommercial/getStatistics", params, new BaseParser() {
            @Override
            public Object parseIType(JSONObject json) throws JSONException {
                // getJSONObject and getString throw JSONException when a key is missing, so
                // parsing stops at the first absent key; fields assigned before that keep their
                // new values.
                paymentFirstCount = json.getJSONObject("data").getString("paymentFirstCount");
                installGpsCount = json.getJSONObject("data").getString("installGpsCount");
                applyTakeCarCount = json.getJSONObject("data").getString("applyTakeCarCount");
                takeCarAudittNo = json.getJSONObject("data").getString("takeCarAudittNo");
                uploadTakecarMsgCount = json.getJSONObject("data").getString("uploadTakecarMsgCount");
                total = json.getJSONObject("data").getString("total");
                return null;
            }
        }, new ProgressHttpObserver(mContext) {

            @Override
            public void onSuccess(Object object) {
                // The views are refreshed only in this callback; the parser itself never touches
                // them.
                initView();
            }

        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    /**
     * Writes each stored counter into its numbered TextView, looking the view up by id on every
     * call.
     */
    public void initView() {
        ((TextView) findViewById(R.id.item0_tx)).setText(paymentFirstCount);
        ((TextView) findViewById(R.id.item1_tx)).setText(installGpsCount);
        ((TextView) findViewById(R.id.item2_tx)).setText(applyTakeCarCount);
        ((TextView) findViewById(R.id.item3_tx)).setText(takeCarAudittNo);
        ((TextView) findViewById(R.id.item4_tx)).setText(uploadTakecarMsgCount);
        ((TextView) findViewById(R.id.item5_tx)).setText(total);
    }


}
