/*
 * Screen showing the remittance information of an OrderDetail passed in the extra "data". The
 * order is bound to the layout through setOrder, and initView then builds the finance audit record
 * list and the payment section. Each audit record is inflated into llContent, with a red rejected
 * style when result is 0 and a green approved style otherwise; the llData section is hidden when
 * there are no records. The payment amount, remark and proof-image grid are filled only when flow
 * info and pay-money info exist. Tapping a proof image opens CommonUtils.showPic on the whole list
 * at that position.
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
import com.lanmerio.three.databinding.LayoutOrderdetailRemitinfoBinding;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.weltato.core.util.UiUtils;
import com.weltato.data.entity.AuditRecord;

import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;

public class RemitinfoActivity extends BaseActivity {

    private LayoutOrderdetailRemitinfoBinding mBinding;
    private OrderDetail order;
    private ImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_orderdetail_remitinfo, null, false);
        setContentView(mBinding.getRoot());
        order = (OrderDetail) getIntent().getSerializableExtra("data");
        // Gives the layout's binding expressions access to the order before initView fills the
        // rest by hand.
        mBinding.setOrder(order);
        // The title means "remittance information"; passing this routes header clicks to onClick.
        setHeader(0, "汇款信息", null, this);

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
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Called once from onCreate; views are appended to llContent without clearing it, so a second
     * call would list every record twice.
     */
    public void initView() {

        // When pay-money info exists, getFinanceAuditLogs() must be non-null, because size() is
        // called on it directly.
        if (order.getFlowInfo() != null && order.getFlowInfo().getPayMoneyInfo() != null && order.getFlowInfo().getPayMoneyInfo().getFinanceAuditLogs().size() > 0) {

            for (int i = 0; i < order.getFlowInfo().getPayMoneyInfo().getFinanceAuditLogs().size(); i++) {
                AuditRecord auditRecord = order.getFlowInfo().getPayMoneyInfo().getFinanceAuditLogs().get(i);
                // The row is inflated without a parent; llContent supplies its layout parameters
                // when the row is added.
                View view = mContext.getLayoutInflater().inflate(R.layout.item_audit_record, null);
                // Result 0 gives the rejected style ("驳回") and any other value the approved style
                // ("通过"). Both branches show "auditor gave no conclusion" when the remark is
                // empty.
                if (auditRecord.getResult() == 0) {
                    ((RelativeLayout) view.findViewById(R.id.rl_bg)).setBackgroundResource(R.drawable.bg_auditing_record_red);
                    ((TextView) view.findViewById(R.id.title)).setText("驳回");
                    ((TextView) view.findViewById(R.id.title)).setTextColor(0xfffe5b5e);
                    ((TextView) view.findViewById(R.id.name_date)).setText(auditRecord.getOperationUserAndTime());
                    ((TextView) view.findViewById(R.id.content)).setText(TextUtils.isEmpty(auditRecord.getAuditRemark()) ? "审核员未填写结论" : auditRecord.getAuditRemark());
                } else {
                    ((RelativeLayout) view.findViewById(R.id.rl_bg)).setBackgroundResource(R.drawable.bg_auditing_record_green);
                    ((TextView) view.findViewById(R.id.title)).setText("通过");
                    ((TextView) view.findViewById(R.id.title)).setTextColor(0xff40b25a);
                    ((TextView) view.findViewById(R.id.name_date)).setText(auditRecord.getOperationUserAndTime());
                    ((TextView) view.findViewById(R.id.content)).setText(TextUtils.isEmpty(auditRecord.getAuditRemark()) ? "审核员未填写结论" : auditRecord.getAuditRemark());
                }
                mBinding.llContent.addView(view);
            }

            // The section is visible only when at least one record was added above.
            mBinding.llData.setVisibility(View.VISIBLE);
        } else {
            mBinding.llData.setVisibility(View.GONE);
        }


        // The remittance fields below need both getFlowInfo() and getPayMoneyInfo().
        if (order.getFlowInfo() == null || order.getFlowInfo().getPayMoneyInfo() == null) {
            return;
        }
        // The amount is shown with the yuan suffix appended.
        mBinding.payment.setText(order.getFlowInfo().getPayMoneyInfo().getPayMoney() + "元");
        mBinding.paymentRemark.setText(order.getFlowInfo().getPayMoneyInfo().getPayMoneyRemark());
        // Columns are (screen width minus 30dp) divided by 85dp, using integer division. For
        // example, with 1080 px and dp2px giving 90 and 255 px, 990 / 255 = 3 columns.
        mBinding.recycler.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(30)) / UiUtils.dp2px(85)));
        mBinding.recycler.setHasFixedSize(true);
        mAdapter = new ImageAdapter(order.getFlowInfo().getPayMoneyInfo().getPayMoneyImage());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the image list from the order again; it is the same list the adapter
                // shows, so the position lines up.
                CommonUtils.showPic(order.getFlowInfo().getPayMoneyInfo().getPayMoneyImage(), position);
            }
        });
    }
}
