/*
 * Shows a read-only view of a take-car application taken from the OrderDetail passed as the "data"
 * extra. onCreate binds the order, and initView then fills the audit history cards, the text
 * fields and six image grids. Tapping any grid image opens the picker's full-screen viewer at that
 * index through checkPic. Nothing is sent back to the caller.
 */
package com.lanmerio.three.ui.job.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivityApplyCarInfoBinding;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.weltato.core.util.UiUtils;
import com.weltato.data.entity.AuditRecord;

import java.util.ArrayList;

import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;

/**
 * 申请提车信息
 */
public class ApplyCarInfoActivity extends BaseActivity {
    /**
     * The adapter numbering follows the recyclerView ids in the layout, which have no fifth grid.
     */
    private ActivityApplyCarInfoBinding mBinding;
    private ImageAdapter mAdapter1;
    private ImageAdapter mAdapter2;
    private ImageAdapter mAdapter3;
    private ImageAdapter mAdapter4;
    private ImageAdapter mAdapter6;
    private ImageAdapter mAdapter7;
    /**
     * Must be non-null: initView dereferences it, its take-car message and its pay-tax message
     * without checks.
     */
    private OrderDetail order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_apply_car_info, null, false);
        setContentView(mBinding.getRoot());
        // The caller has to put an OrderDetail under "data"; the cast fails for any other
        // serializable type.
        order = (OrderDetail) getIntent().getSerializableExtra("data");
        mBinding.setOrderdetail(order);
        setHeader(0, "交车申请信息", null, this);
        initView();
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
        ArrayList<String> list = new ArrayList<>();
        switch (v.getId()) {


            case R.id.banner_back:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }

    public void initView() {

        // The audit section is shown only when the log list exists and has at least one entry;
        // otherwise the whole llData block is hidden.
        if (order.getTakeCarApplyMsg() != null && order.getTakeCarApplyMsg().getTakeCarAuditLogs() != null && order.getTakeCarApplyMsg().getTakeCarAuditLogs().size() > 0) {

            for (int i = 0; i < order.getTakeCarApplyMsg().getTakeCarAuditLogs().size(); i++) {
                AuditRecord auditRecord = order.getTakeCarApplyMsg().getTakeCarAuditLogs().get(i);
                // A fresh card is inflated for each record with no parent and appended to
                // llContent, so cards appear in list order.
                View v = mContext.getLayoutInflater().inflate(R.layout.item_audit_record, null);
                // A result of 0 gets the red "驳回" style, and any other value gets the green "通过"
                // style. In both cases an empty remark is replaced by the fixed placeholder text.
                if (auditRecord.getResult() == 0) {

                    ((RelativeLayout) v.findViewById(R.id.rl_bg)).setBackgroundResource(R.drawable.bg_auditing_record_red);
                    ((TextView) v.findViewById(R.id.title)).setText("驳回");
                    ((TextView) v.findViewById(R.id.title)).setTextColor(0xFFFE5B5E);
                    ((TextView) v.findViewById(R.id.name_date)).setText(auditRecord.getOperationUserAndTime());
                    ((TextView) v.findViewById(R.id.content)).setText(TextUtils.isEmpty(auditRecord.getAuditRemark()) ? "审核员未填写结论" : auditRecord.getAuditRemark());
                } else {
                    ((RelativeLayout) v.findViewById(R.id.rl_bg)).setBackgroundResource(R.drawable.bg_auditing_record_green);
                    ((TextView) v.findViewById(R.id.title)).setText("通过");
                    ((TextView) v.findViewById(R.id.title)).setTextColor(0xFF40B25A);
                    ((TextView) v.findViewById(R.id.name_date)).setText(auditRecord.getOperationUserAndTime());
                    ((TextView) v.findViewById(R.id.content)).setText(TextUtils.isEmpty(auditRecord.getAuditRemark()) ? "审核员未填写结论" : auditRecord.getAuditRemark());


                }
                mBinding.llContent.addView(v);

            }
            mBinding.llData.setVisibility(View.VISIBLE);

        } else {
            mBinding.llData.setVisibility(View.GONE);

        }
        // Prefers the VIN on the application itself and falls back to the in-storage VIN when that
        // is null or empty.
        if (!TextUtils.isEmpty(order.getTakeCarApplyMsg().getCarVin())) {
            mBinding.carVin.setText(order.getTakeCarApplyMsg().getCarVin());
        } else {
            mBinding.carVin.setText(order.getInStorageMsg().getCarVin());
        }
        mBinding.customName.setText("客户姓名：" + order.getCustomName());
        mBinding.customIDCardNum.setText(order.getCustomIDCardNum());

        // The column count is the screen width minus 40dp, divided by 75dp, using integer
        // division. For example, at 3x density a 1080px screen gives (1080 - 120) / 225 = 4
        // columns. GridLayoutManager rejects a span count below 1, so the screen must be at least
        // 115dp wide.
        mBinding.recyclerView1.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));

        // Tells the RecyclerView that adapter changes do not alter its own size, so it skips a
        // re-layout of the parent.
        mBinding.recyclerView1.setHasFixedSize(true);

        // Grids 1, 2, 6 and 7 read photo lists from the take-car message, while grids 3 and 4 read
        // from the pay-tax license message.
        mAdapter1 = new ImageAdapter(order.getTakeCarApplyMsg().getFrontWindShieldCarVinPhoto());
        mAdapter1.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recyclerView1.setAdapter(mAdapter1);
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list is re-read from the order when the click happens and passed with the
                // tapped position, so the viewer opens on the same image; no titles are supplied.
                checkPic(null, order.getTakeCarApplyMsg().getFrontWindShieldCarVinPhoto(), position);
            }
        });


        mBinding.recyclerView2.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));

        mBinding.recyclerView2.setHasFixedSize(true);

        mAdapter2 = new ImageAdapter(order.getTakeCarApplyMsg().getCarNameplatePhoto());
        mAdapter2.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recyclerView2.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null, order.getTakeCarApplyMsg().getCarNameplatePhoto(), position);
            }
        });


        mBinding.recyclerView3.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));

        mBinding.recyclerView3.setHasFixedSize(true);

        // These two grids need getPayTaxLicenseMsg() to be non-null as well.
        mAdapter3 = new ImageAdapter(order.getPayTaxLicenseMsg().getDrivingLicensePhoto());
        mAdapter3.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recyclerView3.setAdapter(mAdapter3);
        mAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null, order.getPayTaxLicenseMsg().getDrivingLicensePhoto(), position);
            }
        });


        mBinding.recyclerView4.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));

        mBinding.recyclerView4.setHasFixedSize(true);

        mAdapter4 = new ImageAdapter(order.getPayTaxLicenseMsg().getPropertyRightPhoto());
        mAdapter4.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recyclerView4.setAdapter(mAdapter4);
        mAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null, order.getPayTaxLicenseMsg().getPropertyRightPhoto(), position);
            }
        });


        mBinding.recyclerView6.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));

        mBinding.recyclerView6.setHasFixedSize(true);

        mAdapter6 = new ImageAdapter(order.getTakeCarApplyMsg().getCarPhoto());
        mAdapter6.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recyclerView6.setAdapter(mAdapter6);
        mAdapter6.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null, order.getTakeCarApplyMsg().getCarPhoto(), position);
            }
        });

        mBinding.recyclerView7.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));

        mBinding.recyclerView7.setHasFixedSize(true);

        mAdapter7 = new ImageAdapter(order.getTakeCarApplyMsg().getCarInPhoto());
        mAdapter7.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recyclerView7.setAdapter(mAdapter7);
        mAdapter7.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null, order.getTakeCarApplyMsg().getCarInPhoto(), position);
            }
        });


        // The take-car time is formatted with the given year-month-day pattern for display.
        mBinding.item3Tx.setText(CommonUtils.getDateStr(order.getTakeCarApplyMsg().getTakeCarTime(), "yyyy年MM月dd日"));
        mBinding.applyCarAddress.setText(order.getTakeCarApplyMsg().getOftenUsedAdress());
        mBinding.applyCarName.setText(order.getTakeCarApplyMsg().getEmergencyContactPerson());
        mBinding.applyCarPhone.setText(order.getTakeCarApplyMsg().getEmergencyPhone());


        // Only codes 1 and 2 are mapped; any other value leaves the text view with its layout
        // default.
        if (order.getTakeCarApplyMsg().getSex() == 1) {
            mBinding.sex.setText("男");
        } else if (order.getTakeCarApplyMsg().getSex() == 2) {
            mBinding.sex.setText("女");
        }

        // Codes 1 to 3 are mapped to married, single and divorced; other values leave the field
        // untouched.
        if (order.getTakeCarApplyMsg().getMaritalStatus() == 1) {
            mBinding.maritalStatus.setText("已婚");
        } else if (order.getTakeCarApplyMsg().getMaritalStatus() == 2) {
            mBinding.maritalStatus.setText("未婚");
        } else if (order.getTakeCarApplyMsg().getMaritalStatus() == 3) {
            mBinding.maritalStatus.setText("离异");
        }

        mBinding.education.setText(order.getTakeCarApplyMsg().getEducation());
        mBinding.workUnit.setText(order.getTakeCarApplyMsg().getWorkUnit());
        mBinding.workAddress.setText(order.getTakeCarApplyMsg().getWorkAddress());
        mBinding.companyEmail.setText(order.getTakeCarApplyMsg().getCompanyEmail());
        mBinding.companyPhone.setText(order.getTakeCarApplyMsg().getCompanyPhone());
        mBinding.workplacePostalCode.setText(order.getTakeCarApplyMsg().getWorkplacePostalCode());
    }

    /**
     * The title list is optional, and every caller here passes null. The viewer starts at position
     * within list.
     */
    private void checkPic(ArrayList<String> titlelist, ArrayList<String> list, int position) {
        ImagePicker.getInstance()
                .startDisplay(mContext, list, titlelist, position);
    }


}
