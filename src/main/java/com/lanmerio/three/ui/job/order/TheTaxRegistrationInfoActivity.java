/*
 * Reads the OrderDetail from the "data" extra once in onCreate, and initView fills the bound
 * layout from it: order fields, the VIN from the stored-car record, the plate number, the tax, the
 * memo and four photo grids. initGrid is static and package-visible, and
 * UploadedApplyCarInfoActivity reuses it for its own grids.
 */
package com.lanmerio.three.ui.job.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivityThetaxregistrationInfoBinding;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.weltato.core.util.FormatUtil;
import com.weltato.core.util.UiUtils;

import java.util.ArrayList;

import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;
import weltato.framework.widget.MyRecyclerView;

/**
 * Read-only view of the tax payment and plate registration recorded for the OrderDetail passed in
 * the "data" extra (the edit form is TheTaxRegistrationActivity).
 */
public class TheTaxRegistrationInfoActivity extends BaseActivity {
    private ActivityThetaxregistrationInfoBinding mBinding;
    private OrderDetail order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_thetaxregistration_info, null, false);
        setContentView(mBinding.getRoot());
        // Read before initView, which dereferences order, its InStorageMsg and its
        // PayTaxLicenseMsg directly, so the caller must pass an order that carries both records.
        order = (OrderDetail) getIntent().getSerializableExtra("data");
        setHeader(0, "交税上牌信息", null, this);
        initView();
    }

    private void initView() {
        mBinding.modleName.setText(order.getGoodsName());
        mBinding.customName.setText(order.getCommercialName());
        mBinding.carVin.setText(order.getInStorageMsg().getCarVin());
        mBinding.customIDCardNum.setText(order.getCustomIDCardNum());
        mBinding.customMobile.setText(order.getCustomMobile());
        mBinding.remark1.setText(order.getRemark());
        mBinding.licenseNum.setText(order.getPayTaxLicenseMsg().getLicenseNum());
        // The tax arrives in fen and is shown in yuan, as on the edit form.
        mBinding.purchaseTax.setText(FormatUtil.formatNumber(order.getPayTaxLicenseMsg().getPurchaseTax() / 100.0, 0));
        mBinding.remark.setText(order.getPayTaxLicenseMsg().getMemo());
        initGrid(mBinding.recycler1, order.getPayTaxLicenseMsg().getDrivingLicensePhoto());
        initGrid(mBinding.recycler2, order.getPayTaxLicenseMsg().getPurchaseTaxPhoto());
        initGrid(mBinding.recycler3, order.getPayTaxLicenseMsg().getPropertyRightPhoto());
        initGrid(mBinding.recycler4, order.getPayTaxLicenseMsg().getPurchaseTaxExpress());
    }

    /**
     * One read-only photo grid (also the hand-over documents'); a tap opens the photos full screen
     * at the tapped one.
     */
    static void initGrid(MyRecyclerView recycler, final ArrayList<String> photos) {
        // A null list is swapped for an empty one, so the adapter shows an empty grid and the
        // click handler's list is never null.
        final ArrayList<String> list = photos == null ? new ArrayList<String>() : photos;
        // Column count is the usable width over one cell: screen width less 40 dp, divided by 75
        // dp with integer division. E.g. on a 360 dp screen at 3x density, (1080 - 120) / 225 = 4
        // columns, and the remainder is left unused.
        recycler.setLayoutManager(new GridLayoutManager(recycler.getContext(), (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        recycler.setHasFixedSize(true);
        ImageAdapter adapter = new ImageAdapter(list);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the same list the adapter shows, so position indexes it directly.
                CommonUtils.showPic(list, position);
            }
        });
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
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }
}
