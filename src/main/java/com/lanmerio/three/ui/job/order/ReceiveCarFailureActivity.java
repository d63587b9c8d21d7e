/*
 * Shows a fixed failure message with a single button. The button and the header's back control
 * both close the page through onBackPressed, so it returns to the screen that launched it without
 * setting a result.
 */
package com.lanmerio.three.ui.job.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivityReceivecarFailureBinding;

import weltato.framework.page.BaseActivity;

/**
 * Shown when the VIN lookup of the nameplate dialog fails: no order waits for this car.
 */
public class ReceiveCarFailureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityReceivecarFailureBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_receivecar_failure, null, false);
        setContentView(binding.getRoot());
        setHeader(0, "接车失败", null, this);
        binding.tipsMsg.setText("未找到该车架号对应的订单，请核对后重新接车");
        binding.btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // banner_back and btn fall through to the same call, so both controls leave the page the
        // same way.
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
