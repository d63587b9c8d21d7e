/*
 * Loan calculator: the user enters an amount, period, monthly rate and optional fees, picks a
 * repayment method and a deposit ratio, and the server computes the figures. A product chosen in
 * SelectInterestRate4sActivity fills period, rate and method at once, while GlobalSelectActivity
 * picks the method or the deposit ratio on its own. Every pick returns through onActivityResult
 * into the views and two fields. The calculate button runs checkInput, then count posts the values
 * and shows the response's data object in a result block, which stays hidden until the first
 * success.
 */
package com.lanmerio.three.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivityLoantoolBinding;
import com.lanmerio.three.entity.InterestRate;
import com.lanmerio.three.ui.order4s.SelectInterestRate4sActivity;
import com.lanmerio.three.ui.order4s.merchant.GlobalSelectActivity;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.UserManager;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Loan calculator ("贷款工具"). A loan product from b4s/order/loanCalculatorPage fills period,
 * repayment method and monthly rate, which can also be entered by hand; b4s/order/newLoanCalculator
 * works out the figures.
 */
public class LoanToolActivity extends BaseActivity {
    /**
     * Row 0 stands for code "1" and row 1 for "2"; setRepaymentMethod and the picker result depend
     * on this order.
     */
    private static final String[] REPAYMENT_METHODS = {"等额本息", "先息后本"};
    /**
     * DEPOSIT_LEVELS and DEPOSIT_PERCENTS run in parallel and mDepositIndex selects both, e.g.
     * index 2 shows "10%" and sends 10.
     */
    private static final String[] DEPOSIT_LEVELS = {"0%", "5%", "10%", "20%"};
    private static final int[] DEPOSIT_PERCENTS = {0, 5, 10, 20};

    private ActivityLoantoolBinding mBinding;
    /**
     * "1" equal instalments, "2" interest first then principal; empty until chosen.
     */
    private String mRepaymentMethod = "";
    /**
     * Starts at 0, which is the 0% level.
     */
    private int mDepositIndex = 0;
    /**
     * Data object of the last calculation; the parser sets it and onSuccess reads it.
     */
    private JSONObject mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_loantool, null, false);
        setContentView(mBinding.getRoot());
        setHeader(0, "贷款工具", null, this);
        mBinding.selectInterestRate.setOnClickListener(this);
        mBinding.interestRate.setOnClickListener(this);
        mBinding.item1.setOnClickListener(this);
        mBinding.item2.setOnClickListener(this);
        mBinding.count.setOnClickListener(this);
        mBinding.depositLevel.setText(DEPOSIT_LEVELS[mDepositIndex]);
        mBinding.result.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            case R.id.select_interest_rate:
            case R.id.interest_rate:
                // Both the product row and the product name open the product list for the
                // logged-in user's merchant, and the choice comes back under request code 1.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("merchantId", UserManager.getUser().getMerchantMsg().getId());
                ActivityUtil.next(mContext, SelectInterestRate4sActivity.class, bundle, 1);
                break;
            case R.id.item1:
                // Nothing is preselected, since the method may still be empty or may have been set
                // by a product.
                GlobalSelectActivity.start(this, "还款方式", true, REPAYMENT_METHODS, null, 2);
                break;
            case R.id.item2:
                GlobalSelectActivity.start(this, "保证金比例", true, DEPOSIT_LEVELS, new Integer[]{mDepositIndex}, 3);
                break;
            case R.id.count:
                if (checkInput()) {
                    count();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            // A chosen product overwrites the period, rate and method, including any values typed
            // before.
            InterestRate rate = (InterestRate) data.getSerializableExtra("interestRate");
            mBinding.interestRate.setText(rate.getName());
            mBinding.loanPeriod.setText(rate.getPeriod());
            mBinding.monthlyRate.setText(rate.getMonthlyRate());
            // The product's repayment type goes through setRepaymentMethod, so codes 1 and 2
            // become labels.
            setRepaymentMethod(rate.getRepaymentType());
        } else if (requestCode == 2) {
            ArrayList<Integer> selected = (ArrayList<Integer>) data.getSerializableExtra("data");
            // The row index becomes the code: row 0 gives "1" and row 1 gives "2".
            setRepaymentMethod(String.valueOf(selected.get(0) + 1));
        } else if (requestCode == 3) {
            ArrayList<Integer> selected = (ArrayList<Integer>) data.getSerializableExtra("data");
            mDepositIndex = selected.get(0);
            mBinding.depositLevel.setText(DEPOSIT_LEVELS[mDepositIndex]);
        }
    }

    private void setRepaymentMethod(String method) {
        // null is stored as empty, so checkInput treats it as not chosen.
        mRepaymentMethod = method == null ? "" : method;
        if ("1".equals(mRepaymentMethod)) {
            mBinding.repaymentMethod.setText(REPAYMENT_METHODS[0]);
        } else if ("2".equals(mRepaymentMethod)) {
            mBinding.repaymentMethod.setText(REPAYMENT_METHODS[1]);
        } else {
            // Any other code is shown as it is, e.g. "3" appears as the text 3, and count sends it
            // unchanged.
            mBinding.repaymentMethod.setText(mRepaymentMethod);
        }
    }

    /**
     * Checks the required inputs in order and shows a toast only for the first one missing; the
     * two fees are optional.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mBinding.tx1.getText().toString().trim())) {
            showToastMsg("请输入贷款金额");
            return false;
        } else if (TextUtils.isEmpty(mBinding.loanPeriod.getText().toString().trim())) {
            showToastMsg("请输入贷款期数");
            return false;
        } else if (TextUtils.isEmpty(mRepaymentMethod)) {
            showToastMsg("请选择还款方式");
            return false;
        } else if (TextUtils.isEmpty(mBinding.monthlyRate.getText().toString().trim())) {
            showToastMsg("请输入月利率");
            return false;
        }
        return true;
    }

    private void count() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("transactionPrice", mBinding.tx1.getText().toString().trim());
        params.put("loanPeriod", mBinding.loanPeriod.getText().toString().trim());
        params.put("repaymentMethod", mRepaymentMethod);
        params.put("monthlyRate", mBinding.monthlyRate.getText().toString().trim());
        // Sends the percentage, not the index: index 3 sends 20.
        params.put("depositLevel", DEPOSIT_PERCENTS[mDepositIndex]);
        // Fees left empty count as 0.
        params.put("insuranceFee", TextUtils.isEmpty(mBinding.tx2.getText().toString().trim()) ? "0" : mBinding.tx2.getText().toString().trim());
        params.put("otherFee", TextUtils.isEmpty(mBinding.tx3.getText().toString().trim()) ? "0" : mBinding.tx3.getText().toString().trim());
        HttpClientApi.post("b4s/order/newLoanCalculator", params, new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject) throws JSONException {
                // The parser returns null, so onSuccess reads mResult instead of its own argument.
                mResult = jsonObject.getJSONObject("data");
                return null;
            }
        }, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                // optString gives an empty string for a missing key, so an absent figure shows
                // blank.
                mBinding.interestAhead.setText(mResult.optString("interestAhead"));
                mBinding.monthlyPayment.setText(mResult.optString("monthlyPayment"));
                mBinding.deposit.setText(mResult.optString("deposit"));
                mBinding.insuranceFee.setText(mResult.optString("insuranceFee"));
                mBinding.otherFee.setText(mResult.optString("otherFee"));
                mBinding.finalPaymentOfFirstYear.setText(mResult.optString("finalPaymentOfFirstYear"));
                mBinding.totalFee.setText(mResult.optString("totalFee"));
                mBinding.result.setVisibility(View.VISIBLE);
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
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
