/*
 * Reads the OrderDetail from the "data" extra and fills three containers from its
 * SendCarInformationMsg: wrap0 gets one row per paper with its count, wrap1 gets the courier name
 * and number, and wrap2 gets the photo sections; the memo goes into its own text view. Rows come
 * from initItem, which inflates a name/value item straight into the given container, so the order
 * of the calls is the order on screen. The courier-number row is kept in mExpressItem so that
 * onClick can recognise it and open WebViewActivity on the tracking URL.
 */
package com.lanmerio.three.ui.job.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.SendCarInfoDetailLayoutBinding;
import com.lanmerio.three.databinding.SendCarInfoDetailLayoutItemBinding;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.entity.SendCarInformationMsg;
import com.weltato.core.util.ActivityUtil;

import weltato.framework.page.BaseActivity;
import weltato.framework.page.WebViewActivity;
import weltato.framework.util.CommonUtils;

/**
 * Read-only view of the car papers sent for the OrderDetail passed in the "data" extra: the
 * number of each paper, the courier and its tracking page, the photos and the memo.
 */
public class SendCarInfoDetailActivity extends BaseActivity {

    private SendCarInfoDetailLayoutBinding mBinding;
    private SendCarInformationMsg mMsg;
    /**
     * Row view of the courier number. onClick compares it by identity because every row is
     * inflated from the same layout and so carries the same ids.
     */
    private View mExpressItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.send_car_info_detail_layout, null, false);
        setContentView(mBinding.getRoot());
        setHeader(0, "送车资料", null, this);
        // The extra must be present and hold an OrderDetail with its send-car record set; a null
        // at either step throws on the next line.
        OrderDetail order = (OrderDetail) getIntent().getSerializableExtra("data");
        mMsg = order.getSendCarInformationMsg();

        initItem("机动车辆登记证书", mMsg.getVehicleLicense(), mBinding.wrap0);
        initItem("机动车登记证书原件", mMsg.getVehicleOri(), mBinding.wrap0);
        initItem("机动车登记证书复印件", mMsg.getVehicleCopy(), mBinding.wrap0);
        initItem("机动车销售统一发票", mMsg.getCarInvoice(), mBinding.wrap0);
        initItem("发票原件", mMsg.getInvoiceOri(), mBinding.wrap0);
        initItem("购置税凭证", mMsg.getDeclareTax(), mBinding.wrap0);
        initItem("购置税凭证原件", mMsg.getTaxOri(), mBinding.wrap0);
        initItem("营业执照原件", mMsg.getBusinessLicenseOri(), mBinding.wrap0);
        initItem("营业执照复印件", mMsg.getBusinessLicenseCopy(), mBinding.wrap0);
        initItem("机动车交通事故责任强制保险", mMsg.getCompulsoryInsur(), mBinding.wrap0);
        initItem("交强险保单原件", mMsg.getCompulsoryInsuranceOri(), mBinding.wrap0);
        initItem("交强险保单复印件", mMsg.getCompulsoryInsuranceCopy(), mBinding.wrap0);
        initItem("商业保险单复印件", mMsg.getBusinessInsuranceCopy(), mBinding.wrap0);
        initItem("行驶证原件", mMsg.getRegistOri(), mBinding.wrap0);

        initItem("快递公司", mMsg.getExpressName(), mBinding.wrap1);
        mExpressItem = initItem("快递单号", mMsg.getExpressNum(), mBinding.wrap1);
        // The courier number opens the tracking page the server supplies, when there is one.
        if (!TextUtils.isEmpty(mMsg.getExpressTrackQueryUrl())) {
            mExpressItem.setOnClickListener(this);
        }

        // Each photo section is added only when its list is non-null and non-empty, so an order
        // without photos shows no empty heading.
        if (mMsg.getExpressPic() != null && mMsg.getExpressPic().size() > 0) {
            CommonUtils.addItemView(mContext, mBinding.wrap2, "快递单照片", mMsg.getExpressPic());
        }
        if (mMsg.getOtherPic() != null && mMsg.getOtherPic().size() > 0) {
            CommonUtils.addItemView(mContext, mBinding.wrap2, "其他照片", mMsg.getOtherPic());
        }
        mBinding.remark.setText(mMsg.getMemo());
    }

    /**
     * Count overload: turns the number into a label with the 份 suffix, e.g. 2 becomes "2份", then
     * defers to the string version.
     */
    private void initItem(String name, int count, ViewGroup wrap) {
        initItem(name, count + "份", wrap);
    }

    private View initItem(String name, String value, ViewGroup wrap) {
        // attachToParent is true, so the row is added to wrap at once, and getRoot returns that
        // attached row.
        SendCarInfoDetailLayoutItemBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.send_car_info_detail_layout_item, wrap, true);
        binding.name.setText(name);
        binding.num.setText(value);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.banner_back) {
            onBackPressed();
        } else if (v == mExpressItem) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TITLE_KEY", "物流信息");
            bundle.putSerializable("URL_KEY", mMsg.getExpressTrackQueryUrl());
            ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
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
