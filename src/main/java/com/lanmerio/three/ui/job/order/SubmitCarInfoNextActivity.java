package com.lanmerio.three.ui.job.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;

import weltato.framework.page.BaseActivity;

/**
 * Shown instead of the success page when b/goodsOrder/newOrder answers isNeedVerification 1: the
 * order (extra "id") was saved and now waits for the customer's details to be verified.
 */
public class SubmitCarInfoNextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_result);
        setHeader(0, "等待核实", null, this);
        ((TextView) findViewById(R.id.title)).setText("进件资料已提交");
        ((TextView) findViewById(R.id.tips_msg)).setText("订单号：" + getIntent().getStringExtra("id")
                + "\n客户信息需进一步核实，核实通过后进入审核");
        findViewById(R.id.btn).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        ActivityUtil.goBackWithResult(this, Activity.RESULT_OK, null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
            case R.id.btn:
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }
}
