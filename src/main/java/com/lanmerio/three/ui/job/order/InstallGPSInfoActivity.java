/*
 * Shows the GPS installation details of an order passed in the "data" extra. onCreate binds the
 * order to the layout and then calls initView. initView adds one audit-record row per log entry,
 * using red styling for result 0 and green for any other result. It then fills three image grids
 * from the install message's photo lists. Tapping a grid cell opens ImagePicker's viewer over that
 * same list, starting at the tapped position.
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
import com.lanmerio.three.databinding.ActivityInstallgpsInfoBinding;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.weltato.core.util.UiUtils;
import com.weltato.data.entity.AuditRecord;

import java.util.ArrayList;

import weltato.framework.page.BaseActivity;

public class InstallGPSInfoActivity extends BaseActivity {
    /**
     * Data-binding object for the layout, created in onCreate; initView reads the records
     * container, the VIN text and the three grids from it.
     */
    private ActivityInstallgpsInfoBinding mBinding;
    /**
     * Order taken from the "data" extra; every section of the screen reads from it, so it must be
     * set before initView runs.
     */
    private OrderDetail order;
    private ImageAdapter mAdapter1, mAdapter4, mAdapter5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_installgps_info, null, false);
        setContentView(mBinding.getRoot());
        order = (OrderDetail) getIntent().getSerializableExtra("data");
        mBinding.setOrderdetail(order);
        // The activity itself is passed as the header's listener, so a tap on banner_back reaches
        // onClick below.
        setHeader(0, "GPS安装信息", null, this);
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
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    public void initView() {

        // The audit section appears only when the install message exists and has at least one log;
        // otherwise llData is hidden in the else branch.
        if (order.getGpsInstallMsg() != null && order.getGpsInstallMsg().getLogs() != null && order.getGpsInstallMsg().getLogs().size() > 0) {
            for (int i = 0; i < order.getGpsInstallMsg().getLogs().size(); i++) {
                AuditRecord auditRecord = order.getGpsInstallMsg().getLogs().get(i);
                // One row is inflated per log with no parent, filled, then appended to llContent,
                // so rows appear in the order of the log list.
                View view = mContext.getLayoutInflater().inflate(R.layout.item_audit_record, null);
                // A result of 0 gets the red background and the rejected title; any other result
                // gets the green background and the passed title. In both branches an empty remark
                // is replaced by a fixed placeholder text.
                if (auditRecord.getResult() == 0) {
                    ((RelativeLayout) view.findViewById(R.id.rl_bg)).setBackgroundResource(R.drawable.bg_auditing_record_red);
                    ((TextView) view.findViewById(R.id.title)).setText("驳回");
                    ((TextView) view.findViewById(R.id.title)).setTextColor(0xFFFE5B5E);
                    ((TextView) view.findViewById(R.id.name_date)).setText(auditRecord.getOperationUserAndTime());
                    ((TextView) view.findViewById(R.id.content)).setText(TextUtils.isEmpty(auditRecord.getAuditRemark()) ? "审核员未填写结论" : auditRecord.getAuditRemark());
                } else {
                    ((RelativeLayout) view.findViewById(R.id.rl_bg)).setBackgroundResource(R.drawable.bg_auditing_record_green);
                    ((TextView) view.findViewById(R.id.title)).setText("通过");
                    ((TextView) view.findViewById(R.id.title)).setTextColor(0xFF40B25A);
                    ((TextView) view.findViewById(R.id.name_date)).setText(auditRecord.getOperationUserAndTime());
                    ((TextView) view.findViewById(R.id.content)).setText(TextUtils.isEmpty(auditRecord.getAuditRemark()) ? "审核员未填写结论" : auditRecord.getAuditRemark());
                }
                mBinding.llContent.addView(view);
            }
            mBinding.llData.setVisibility(View.VISIBLE);
        } else {
            mBinding.llData.setVisibility(View.GONE);
        }
        mBinding.carVin.setText(order.getInStorageMsg().getCarVin());
        // The column count is the usable width divided by one cell width, using integer division.
        // With a screen width of 1080 and dp2px giving 120 and 225, (1080 - 120) / 225 = 4
        // columns. All three grids use the same formula.
        mBinding.recycler1.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler1.setHasFixedSize(true);
        mAdapter1 = new ImageAdapter(order.getGpsInstallMsg().getGpsAndNameplatePhoto());
        mAdapter1.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler1.setAdapter(mAdapter1);
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The viewer gets the list read again from the order, which is the same list the
                // adapter was built from, so the tapped position indexes the right photo.
                checkPic(null, order.getGpsInstallMsg().getGpsAndNameplatePhoto(), position);
            }
        });

        mBinding.recycler4.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler4.setHasFixedSize(true);
        mAdapter4 = new ImageAdapter(order.getGpsInstallMsg().getGpsInstallPhoto());
        mAdapter4.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler4.setAdapter(mAdapter4);
        mAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null, order.getGpsInstallMsg().getGpsInstallPhoto(), position);
            }
        });

        mBinding.recycler5.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler5.setHasFixedSize(true);
        mAdapter5 = new ImageAdapter(order.getGpsInstallMsg().getRemarkPhoto());
        mAdapter5.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler5.setAdapter(mAdapter5);
        mAdapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null, order.getGpsInstallMsg().getRemarkPhoto(), position);
            }
        });
    }

    /**
     * Opens the picker's image viewer over list, starting at position; every caller here passes
     * null for titlelist.
     */
    private void checkPic(ArrayList<String> titlelist, ArrayList<String> list, int position) {
        ImagePicker.getInstance().startDisplay(mContext, list, titlelist, position);
    }


}
