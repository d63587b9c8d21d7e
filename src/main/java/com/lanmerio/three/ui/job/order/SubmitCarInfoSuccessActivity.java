package com.lanmerio.three.ui.job.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;

import weltato.framework.page.BaseActivity;

/**
 * Confirmation page shown after a form was accepted. "successType" names the form (1 commercial
 * order, 2 down payment, 3 car received, 4 GPS, 5 tax and plate, 6 hand-over request, 7 hand-over
 * papers, 8 contract signed, 20 4S order); "isUpdate" says it was a change. Leaving it returns
 * RESULT_OK, which closes the form behind it (request code 110).
 */
public class SubmitCarInfoSuccessActivity extends BaseActivity {

    /**
     * The titles and the message come from overridable methods, so SubmitCarInfoNextActivity
     * reuses this layout and its back behaviour.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_result);
        setHeader(0, getHeaderTitle(), null, this);
        ((TextView) findViewById(R.id.title)).setText(getPageTitle());
        ((TextView) findViewById(R.id.tips_msg)).setText(getMessage(getIntent().getIntExtra("successType", 0)));
        findViewById(R.id.btn).setOnClickListener(this);
    }

    /**
     * Defaults to the page title, so the header and the page title match unless a subclass
     * overrides this.
     */
    protected String getHeaderTitle() {
        return getPageTitle();
    }

    protected String getPageTitle() {
        return getIntent().getBooleanExtra("isUpdate", false) ? "修改成功" : "提交成功";
    }

    /**
     * Maps successType to the tip. A missing extra reads as 0, and 0 or any unlisted type gives an
     * empty tip.
     */
    protected String getMessage(int successType) {
        switch (successType) {
            case 1:
                return "进件资料已提交，请等待审核";
            case 2:
                return "首付打款凭证已提交，请等待财务确认";
            case 3:
                return "接车信息已提交";
            case 4:
                return "GPS安装信息已提交";
            case 5:
                return "交税上牌信息已提交";
            case 6:
                return "提车申请已提交，请等待审核";
            case 7:
                return "交车资料已提交，请等待审核";
            case 8:
                return "合同签署成功";
            case 20:
                return "订单已提交，请等待审核";
            default:
                return "";
        }
    }

    /**
     * Every way out (system back, header arrow or button) reports RESULT_OK, because the form was
     * already accepted when this page opened.
     */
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
