package com.lanmerio.three.ui.job.order;

/**
 * Shown instead of the success page when b/goodsOrder/newOrder answers isNeedVerification 1: the
 * order (extra "id") was saved and now waits for the customer's details to be verified.
 */
public class SubmitCarInfoNextActivity extends SubmitCarInfoSuccessActivity {

    /**
     * Here the header differs from the page title, while in the base class both are the same text.
     */
    @Override
    protected String getHeaderTitle() {
        return "等待核实";
    }

    @Override
    protected String getPageTitle() {
        return "进件资料已提交";
    }

    /**
     * successType is ignored. The text always carries the "id" extra, and string concatenation
     * shows "null" when that extra is absent.
     */
    @Override
    protected String getMessage(int successType) {
        return "订单号：" + getIntent().getStringExtra("id") + "\n客户信息需进一步核实，核实通过后进入审核";
    }
}
