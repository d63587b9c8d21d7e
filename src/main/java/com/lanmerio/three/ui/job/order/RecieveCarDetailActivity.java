/*
 * Read-only screen showing the vehicle-receipt details of an OrderDetail passed in the intent
 * extra "data". onCreate fills the text fields from the order, its in-storage message and its
 * check-car info. It then sets up four image grids, one for each photo list of the check-car info,
 * each with its own ImageAdapter. Tapping an image calls checkPic, which opens ImagePicker's
 * viewer on that grid's whole list at the tapped index. The extra and both nested messages must be
 * non-null, or onCreate throws NullPointerException.
 */
package com.lanmerio.three.ui.job.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.databinding.RecieveCarDetailLayoutBinding;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.weltato.core.util.UiUtils;

import java.util.ArrayList;

import weltato.framework.page.BaseActivity;

public class RecieveCarDetailActivity extends BaseActivity {

    /**
     * Created in onCreate and used to reach every view on the screen.
     */
    private RecieveCarDetailLayoutBinding mBinding;
    private OrderDetail mOrder;
    private ImageAdapter mAdapter1;
    private ImageAdapter mAdapter2;
    private ImageAdapter mAdapter4;
    private ImageAdapter mAdapter5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, and its root then becomes the content view, so
        // the binding must exist before any field is filled.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.recieve_car_detail_layout, null, false);
        setContentView(mBinding.getRoot());

        mOrder = (OrderDetail) getIntent().getSerializableExtra("data");
        // The title means "vehicle receipt information"; passing this routes header clicks to
        // onClick.
        setHeader(0, "接车信息", null, this);

        mBinding.modleName.setText(mOrder.getGoodsName());
        mBinding.customName.setText(mOrder.getCommercialName());
        mBinding.carVin.setText(mOrder.getInStorageMsg().getCarVin());
        mBinding.customIDCardNum.setText(mOrder.getCustomIDCardNum());
        mBinding.customMobile.setText(mOrder.getCustomMobile());
        mBinding.remark1.setText(mOrder.getRemark());
        mBinding.color.setText(mOrder.getCheckCarInfoMsg().getCarColor());
        mBinding.remark.setText(mOrder.getCheckCarInfoMsg().getMemo());

        // Column count is the usable width (screen minus 40dp) divided by 75dp per cell, using
        // integer division. For example, if the screen is 1080 px and dp2px gives 120 and 225 px,
        // then 960 / 225 = 4 columns.
        mBinding.recycler1.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler1.setHasFixedSize(true);
        // The adapter gets the same list that the click listener reads again from mOrder, so a
        // grid position maps to the same photo in the viewer.
        mAdapter1 = new ImageAdapter(mOrder.getCheckCarInfoMsg().getFrontWindShieldCarVinPhoto());
        mAdapter1.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding. recycler1.setAdapter(mAdapter1);
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No title list is given, only the photos and the start index.
                checkPic(null,mOrder.getCheckCarInfoMsg().getFrontWindShieldCarVinPhoto(),position);
            }
        });

        mBinding.recycler2.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler2.setHasFixedSize(true);
        // Same grid layout rule, showing the nameplate photos.
        mAdapter2 = new ImageAdapter(mOrder.getCheckCarInfoMsg().getCarNameplatePhoto());
        mAdapter2.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding. recycler2.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null,mOrder.getCheckCarInfoMsg().getCarNameplatePhoto(),position);
            }
        });


        mBinding.recycler4.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler4.setHasFixedSize(true);
        // Same grid layout rule, showing the PDI checklist images.
        mAdapter4 = new ImageAdapter(mOrder.getCheckCarInfoMsg().getChecklistPDI());
        mAdapter4.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding. recycler4.setAdapter(mAdapter4);
        mAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null,mOrder.getCheckCarInfoMsg().getChecklistPDI(),position);
            }
        });


        mBinding.recycler5.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler5.setHasFixedSize(true);
        // Same grid layout rule, showing the remaining pictures.
        mAdapter5 = new ImageAdapter(mOrder.getCheckCarInfoMsg().getOtherPic());
        mAdapter5.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding. recycler5.setAdapter(mAdapter5);
        mAdapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null,mOrder.getCheckCarInfoMsg().getOtherPic(),position);
            }
        });
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    /**
     * Parameter order is (title, pic, index), but the viewer call takes the photos first and the
     * titles second.
     */
    private void checkPic(ArrayList<String>title,ArrayList<String>pic,int index){
        ImagePicker.getInstance().startDisplay(mContext,pic,title,index);
    }
}
