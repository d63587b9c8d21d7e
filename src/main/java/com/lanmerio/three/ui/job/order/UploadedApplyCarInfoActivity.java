package com.lanmerio.three.ui.job.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivityUploadedApplycarinfoBinding;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.entity.UploadMsg;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.weltato.core.util.UiUtils;

import java.util.ArrayList;

import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;
import weltato.framework.widget.MyRecyclerView;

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
        UploadMsg msg = order.getUploadMsg();
        // Same grid order as the upload form.
        initGrid(mBinding.recycler1, msg.getCheckCarBilPhoto());
        initGrid(mBinding.recycler2, msg.getCustomerAndCarPhoto());
        initGrid(mBinding.recycler3, msg.getCustomerAndIdCardPhoto());
        initGrid(mBinding.recycler4, msg.getFirstMonthPayPhoto());
        initGrid(mBinding.recycler5, msg.getSendStuffsPhoto());
        mBinding.remark.setText(msg.getRemark());
    }

    private void initGrid(MyRecyclerView recycler, final ArrayList<String> photos) {
        final ArrayList<String> list = photos == null ? new ArrayList<String>() : photos;
        recycler.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        recycler.setHasFixedSize(true);
        ImageAdapter adapter = new ImageAdapter(list);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
