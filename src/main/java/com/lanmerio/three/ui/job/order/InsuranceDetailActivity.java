/*
 * Shows an order's insurance policy as label-and-amount rows. onCreate reads the OrderDetail from
 * the "data" extra and calls initItem once per coverage. The itemised rows go into wrap0 and the
 * total into wrap1. Policy photos are added to wrap2 only when their list is non-empty, and the
 * memo fills the remark text.
 */
package com.lanmerio.three.ui.job.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.InsuranceDetailLayoutBinding;
import com.lanmerio.three.databinding.SendCarInfoDetailLayoutItemBinding;
import com.lanmerio.three.entity.OrderDetail;
import com.weltato.core.util.FormatUtil;

import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;

public class InsuranceDetailActivity extends BaseActivity {

    private InsuranceDetailLayoutBinding mBinding;
    /**
     * Order taken from the intent's "data" extra; its policy message supplies every row.
     */
    private OrderDetail mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.insurance_detail_layout, null, false);
        setContentView(mBinding.getRoot());
        mOrder = (OrderDetail) getIntent().getSerializableExtra("data");
        setHeader(0, "保单资料信息", null, this);
        initItem("车型", mOrder.getInsurancePlicyMsg().getModelName(), mBinding.wrap0);
        // Each amount is divided by 100.00 before formatting, so a stored value of 150000 becomes
        // 1500.0 and formatMoney receives a double. Every row uses the same conversion.
        initItem("车辆损失险", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getVehicleDamageInsurance() / 100.00, 0), mBinding.wrap0);
        initItem("不计免赔", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getRegardlessVDI() / 100.00, 0), mBinding.wrap0);
        // The third-party row's label depends on typeTPI, with 0, 1 and 2 each choosing a
        // different label. Any other value adds no third-party row, but the following deductible
        // row is still added.
        switch (mOrder.getInsurancePlicyMsg().getTypeTPI()) {
            case 0:
                initItem("第三者责任险（100万）", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getThirdPartyInsurance() / 100.00, 0), mBinding.wrap0);
                break;
            case 1:
                initItem("第三者责任险（50万）", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getThirdPartyInsurance() / 100.00, 0), mBinding.wrap0);
                break;
            case 2:
                initItem("第三者责任险（30万）", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getThirdPartyInsurance() / 100.00, 0), mBinding.wrap0);
                break;
        }
        initItem("不计免赔", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getRegardlessTPI() / 100.00, 0), mBinding.wrap0);
        initItem("车上人员险（司）", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getPersonDriverInsurance() / 100.00, 0), mBinding.wrap0);
        initItem("不计免赔", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getRegardlessPDI() / 100.00, 0), mBinding.wrap0);
        initItem("车上人员险（乘）", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getPersonPassengeInsurance() / 100.00, 0), mBinding.wrap0);
        initItem("不计免赔", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getRegardlessPPI() / 100.00, 0), mBinding.wrap0);
        initItem("全车盗抢险", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getRobberyTheftInsurance() / 100.00, 0), mBinding.wrap0);
        initItem("不计免赔", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getRegardlessRTI() / 100.00, 0), mBinding.wrap0);
        initItem("车辆涉水险", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getRiskWadingInsurance() / 100.00, 0), mBinding.wrap0);
        initItem("不计免赔", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getRegardlessRWI() / 100.00, 0), mBinding.wrap0);
        initItem("自然损失险", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getRiskAutoignitionInsurance() / 100.00, 0), mBinding.wrap0);
        initItem("不计免赔", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getRegardlessRAI() / 100.00, 0), mBinding.wrap0);
        initItem("玻璃单独破碎险", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getGlassBreakInsurance() / 100.00, 0), mBinding.wrap0);
        initItem("交强险", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getCompulsoryInsurance() / 100.00, 0), mBinding.wrap0);
        initItem("车船使用税", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getVehicleTax() / 100.00, 0), mBinding.wrap0);
        // The total goes to wrap1, apart from the itemised rows in wrap0.
        initItem("合计", FormatUtil.formatMoney(mOrder.getInsurancePlicyMsg().getTotal() / 100.00, 0), mBinding.wrap1);
        // Photos are shown only for a non-null, non-empty list; CommonUtils builds the titled
        // photo block inside wrap2.
        if (mOrder.getInsurancePlicyMsg().getInsurancePic() != null && mOrder.getInsurancePlicyMsg().getInsurancePic().size() > 0) {
            CommonUtils.addItemView(mContext, mBinding.wrap2, "保单照片", mOrder.getInsurancePlicyMsg().getInsurancePic());
        }

        mBinding.remark.setText(mOrder.getInsurancePlicyMsg().getMemo());
    }

    /**
     * Inflates one row with attachToParent set to true, so the row is added to wrap as a side
     * effect and rows keep the order of the calls.
     */
    private void initItem(String name, String price, ViewGroup wrap) {
        SendCarInfoDetailLayoutItemBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.send_car_info_detail_layout_item, wrap, true);
        binding.name.setText(name);
        binding.num.setText(price);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // banner_back is the only id handled here; other clicks reach only the base class.
        switch (v.getId()) {
            case R.id.banner_back:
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
