/*
 * Takes the OrderDetail from the "data" extra and pulls its UploadMsg. It shows five photo lists
 * in recycler1 to recycler5 through TheTaxRegistrationInfoActivity.initGrid, plus the remark text.
 * Each grid accepts a null list, and a tap opens the tapped photo full screen.
 */
package com.lanmerio.three.ui.job.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivityUploadedApplycarinfoBinding;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.entity.UploadMsg;


import weltato.framework.page.BaseActivity;

/**
 * Read-only view of the hand-over papers uploaded for the OrderDetail passed in the "data" extra
 * (the upload form is UploadApplyCarInfoActivity).
 */
public class UploadedApplyCarInfoActivity extends BaseActivity {
    private ActivityUploadedApplycarinfoBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_uploaded_applycarinfo, null, false);
        setContentView(mBinding.getRoot());
        OrderDetail order = (OrderDetail) getIntent().getSerializableExtra("data");
        setHeader(0, "交车资料", null, this);
        // order and its UploadMsg are dereferenced directly, so the extra must be an OrderDetail
        // whose upload record is set; a null at either step throws here or on the next line.
        UploadMsg msg = order.getUploadMsg();
        // Same grid order as the upload form.
        TheTaxRegistrationInfoActivity.initGrid(mBinding.recycler1, msg.getCheckCarBilPhoto());
        TheTaxRegistrationInfoActivity.initGrid(mBinding.recycler2, msg.getCustomerAndCarPhoto());
        TheTaxRegistrationInfoActivity.initGrid(mBinding.recycler3, msg.getCustomerAndIdCardPhoto());
        TheTaxRegistrationInfoActivity.initGrid(mBinding.recycler4, msg.getFirstMonthPayPhoto());
        TheTaxRegistrationInfoActivity.initGrid(mBinding.recycler5, msg.getSendStuffsPhoto());
        mBinding.remark.setText(msg.getRemark());
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    /**
     * Only the header back control is handled; any other click reaches just the super call.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }
}
