/*
 * Shows one order fetched by id and lets the user move it through its workflow from a single
 * screen. onCreate reads the orderId extra and requests the detail. Each successful load stores
 * the OrderDetail in order and rebuilds the screen through onInfoSuccess and initView, which
 * choose labels, visible rows and the action button from the order status. onClick opens a
 * follow-up screen for the tapped row, using the same status and, for three rows, the label text
 * initView wrote. A finished signing or any returned RESULT_OK reloads the order and sets
 * isRefresh, and onBackPressed then hands the latest order back to its caller.
 */
package com.lanmerio.three.ui.job.order;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivityOrderdetailBinding;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.FormatUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.entity.Order;
import com.weltato.data.http.DataConfig;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.http.HttpObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sysaza.zqsignlibrary.ui.SignLibraryActivity;

import java.util.ArrayList;
import java.util.HashMap;

import weltato.framework.GlobalConfig;
import weltato.framework.http.ListActivityHttpObserver;
import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.page.WebViewActivity;
import weltato.framework.util.CommonUtils;
import weltato.framework.widget.BookDialog;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Binding for activity_orderdetail. initView writes through it, and onClick reads three of its
     * label texts to pick a target screen.
     */
    private ActivityOrderdetailBinding mBinding;
    /**
     * Latest order from the server, null until the first load succeeds. onClick and onBackPressed
     * read it, and every screen opened from here receives it as the "data" extra.
     */
    private OrderDetail order;

    private String orderId;
    /**
     * Adapter for the remark photo grid; initView replaces it with a new instance on every pass.
     */
    private ImageAdapter mAdapter5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and then passed to setContentView, so the binding's root
        // becomes the whole content view.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_orderdetail, null, false);
        setContentView(mBinding.getRoot());
        // The header starts without right-hand text; onInfoSuccess sets it again once the status
        // is known.
        setHeader(0, "订单详情", null, this);
        orderId = getIntent().getStringExtra("orderId");
        // true selects the ListActivityHttpObserver path of getOrderInfo for the first load.
        getOrderInfo(true);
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
     * Each id here is also wired in OrderDetailActivity$$ViewBinder. banner_right_text and
     * banner_back are not in this list; setHeader receives this as its listener.
     */
    @OnClick({R.id.action, R.id.apply_car_info, R.id.verify_car, R.id.deal_car, R.id.instalgps,
            R.id.thetaxregistration, R.id.thetaxregistration_info, R.id.instalgps_info, R.id.remitinfo,
            R.id.sendCarInfoDetail, R.id.insuranceDetail, R.id.recieveCarDetail})
    @Override
    public void onClick(final View v) {
        super.onClick(v);
        // Most cases put the order under "data" and start a screen with a request code.
        // onActivityResult only singles out code 99, so any of these screens that returns
        // RESULT_OK reloads the order.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.apply_car_info:
                bundle.putSerializable("data", order);
                // At ORDER_STATE_81 the delivery application was rejected, so the edit form opens
                // with isUpdate set; other statuses open the read-only view.
                if (order.getOrderStatus() == Order.ORDER_STATE_81) {
                    bundle.putBoolean("isUpdate", true);
                    ActivityUtil.next(mContext, ApplyCarActivity.class, bundle, 89);
                } else {
                    ActivityUtil.next(mContext, ApplyCarInfoActivity.class, bundle, 89);
                }
                break;
            case R.id.recieveCarDetail://接车信息
                bundle.putSerializable("data", order);
                // The target follows the label initView set. "修改接车信息" is written for statuses from
                // ORDER_STATE_60 up to but not including ORDER_STATE_80, and for ORDER_STATE_81.
                // If that text changes in initView but not here, every tap goes to the detail
                // screen.
                if ("修改接车信息".equals(mBinding.recieveCarDetailTx.getText().toString().trim())) {
                    ActivityUtil.next(mContext, AffirmCarInfoActivity.class, bundle, 89);
                } else {
                    ActivityUtil.next(mContext, RecieveCarDetailActivity.class, bundle, 89);
                }
                break;
            case R.id.insuranceDetail://保险信息
                bundle.putSerializable("data", order);
                ActivityUtil.next(mContext, InsuranceDetailActivity.class, bundle, 89);
                break;
            case R.id.instalgps://录入GPS安装信息
                bundle.putSerializable("data", order);
                ActivityUtil.next(mContext, InstallGPSActivity.class, bundle, 301);
                break;
            case R.id.instalgps_info://GPS安装信息
                bundle.putSerializable("data", order);
                // Same rule as the pickup row: the edit label opens InstallGPSActivity with the
                // same code 301 that the GPS entry row uses.
                if ("修改GPS安装信息".equals(mBinding.instalgpsInfoTx.getText().toString().trim())) {
                    ActivityUtil.next(mContext, InstallGPSActivity.class, bundle, 301);
                } else {
                    ActivityUtil.next(mContext, InstallGPSInfoActivity.class, bundle, 89);
                }
                break;
            case R.id.thetaxregistration://交税上牌信息
                bundle.putSerializable("data", order);
                ActivityUtil.next(mContext, TheTaxRegistrationActivity.class, bundle, 302);
                break;
            case R.id.thetaxregistration_info://交税上牌信息
                bundle.putSerializable("data", order);
                // Same label check; the edit form shares request code 302 with the tax entry row.
                if ("修改交税上牌信息".equals(mBinding.thetaxregistrationInfoTx.getText().toString().trim())) {
                    ActivityUtil.next(mContext, TheTaxRegistrationActivity.class, bundle, 302);
                } else {
                    ActivityUtil.next(mContext, TheTaxRegistrationInfoActivity.class, bundle, 89);
                }
                break;
            case R.id.remitinfo://打款凭证信息
                bundle.putSerializable("data", order);
                ActivityUtil.next(mContext, RemitinfoActivity.class, bundle, 5);
                break;
            case R.id.sendCarInfoDetail://送车资料
                bundle.putSerializable("data", order);
                ActivityUtil.next(mContext, SendCarInfoDetailActivity.class, bundle, 5);
                break;
            case R.id.action:
                // These branches match the button text initView chose for each status. A status
                // with no branch, or an ORDER_STATE_60 order that fails every inner check, makes
                // the tap do nothing beyond super.onClick.
                if (order.getOrderStatus() == Order.ORDER_STATE_5) {//签约
                    // Signing type 1 and authentication type 2 are sent to the signing screen with
                    // the user code and contract number. Its result comes back with request code
                    // 99.
                    startSignContract(GlobalConfig.SIGN_PRIVATE_KEY,
                            GlobalConfig.SIGN_ZQID, order.getUserCode(), order.getCarRentContractNo(), 1, 2);
                } else if (order.getOrderStatus() == Order.ORDER_STATE_10 ||
                        order.getOrderStatus() == Order.ORDER_STATE_16) {//上传交款凭证
                    bundle.putSerializable("data", order);
                    ActivityUtil.next(mContext, SubmitPaymentActivity.class, bundle, 88);
                } else if (order.getOrderStatus() == Order.ORDER_STATE_60) {//提交接车资料
                    // When the pickup record is missing or empty, the pickup form opens, with the
                    // VIN taken from the in-storage message.
                    if (order.getCheckCarInfoMsg() == null) {
                        bundle.putSerializable("data", order);
                        bundle.putString("Vin", order.getInStorageMsg().getCarVin());
                        ActivityUtil.next(mContext, AffirmCarInfoActivity.class, bundle, 89);
                    } else {
                        if (order.getCheckCarInfoMsg().getIsHasMsg() == 0) {
                            bundle.putSerializable("data", order);
                            bundle.putString("Vin", order.getInStorageMsg().getCarVin());
                            ActivityUtil.next(mContext, AffirmCarInfoActivity.class, bundle, 89);
                        } else {
                            // Once a pickup record exists, a delivery application opens only if
                            // GPS is installed and both send-car and pickup information exist.
                            if (order.getGpsInstallMsg().getIsInstallGps() == 1
                                    && order.getSendCarInformationMsg().getIsHasMsg() == 1
                                    && order.getCheckCarInfoMsg().getIsHasMsg() == 1) {
                                bundle.putSerializable("data", order);
                                ActivityUtil.next(mContext, ApplyCarActivity.class, bundle, 89);
                            }
                        }
                    }

                } else if (order.getOrderStatus() == Order.ORDER_STATE_81) {//交车申请驳回-再次申请
                    bundle.putBoolean("isUpdate", true);
                    bundle.putSerializable("data", order);
                    ActivityUtil.next(mContext, ApplyCarActivity.class, bundle, 89);
                } else if (order.getOrderStatus() == Order.ORDER_STATE_90) {
                    bundle.putSerializable("data", order);
                    ActivityUtil.next(mContext, ValidateCarActivity.class, bundle, 89);
                } else if (order.getOrderStatus() == Order.ORDER_STATE_100 ||
                        order.getOrderStatus() == Order.ORDER_STATE_106 || order.getOrderStatus() == Order.ORDER_STATE_112) {
                    bundle.putSerializable("data", order);
                    ActivityUtil.next(mContext, UploadApplyCarInfoActivity.class, bundle, 90);
                }
                break;
            case R.id.verify_car:
                bundle.putSerializable("data", order);
                ActivityUtil.next(mContext, ValidateCarDetailActivity.class, bundle, 90);
                break;
            case R.id.deal_car:
                // 106 and 112 are the statuses initView labels as rejected, so they reopen the
                // upload form; any other status shows what was uploaded.
                if (order.getOrderStatus() == Order.ORDER_STATE_106 || order.getOrderStatus() == Order.ORDER_STATE_112) {
                    bundle.putSerializable("data", order);
                    ActivityUtil.next(mContext, UploadApplyCarInfoActivity.class, bundle, 90);
                } else {
                    bundle.putSerializable("data", order);
                    ActivityUtil.next(mContext, UploadedApplyCarInfoActivity.class, bundle, 90);
                }
                break;
            case R.id.banner_right_text:
                // The second button ("确定") reports which == 1 and cancels the order; the first
                // button only closes the dialog.
                BookDialog dialog = new BookDialog(this, "是否取消订单？", "暂不", "确定", new BookDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int which) {
                        dialog.dismiss();
                        //确定
                        if (which == 1) {
                            cancelOrderInfo();
                        }
                    }
                }, true);
                dialog.show();
                break;
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 获取基础信息
     */
    private void getOrderInfo(boolean isLoadingPage) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orderId);

        HttpObserver observer;

        // true is used for the first load and by onErrorRetry; false is used for reloads after a
        // returned result and goes through ProgressHttpObserver. Both paths store the response in
        // order and rebuild the screen the same way.
        if (isLoadingPage) {
            observer = new ListActivityHttpObserver(mContext) {

                @Override
                public void onSuccess(Object o) {
                    order = (OrderDetail) o;
                    onInfoSuccess();
                }
            };
        } else {
            observer = new ProgressHttpObserver(mContext) {
                @Override
                public void onSuccess(Object o) {
                    order = (OrderDetail) o;
                    onInfoSuccess();
                }
            };
        }

        // bindUntilEvent(DESTROY) ties the request to the activity lifecycle, so no onSuccess runs
        // after the activity is destroyed.
        HttpClientApi.get("b/goodsOrder/goodsOrderDetails", params, OrderDetail.class, false, observer, bindUntilEvent(ActivityEvent.DESTROY));

    }

    private void onInfoSuccess() {
        // Only an order at or below ORDER_STATE_0 gets the "取消订单" right text. Tapping it reaches
        // onClick as banner_right_text and opens the cancel dialog.
        if (order.getOrderStatus() > Order.ORDER_STATE_0) {
            setHeader(0, "订单详情", null, this);
        } else {
            setHeader(0, "订单详情", "取消订单", this);
        }
        initView();
    }

    @Override
    public void onErrorRetry() {
        super.onErrorRetry();
        // Retries with the loading-page observer, the same one the first load uses.
        getOrderInfo(true);
    }

    /**
     * 取消订单
     */
    private void cancelOrderInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orderId);

        HttpClientApi.get("goodsOrder/cancelGoodsOrder", params,
                null, new ProgressHttpObserver(mContext) {
                    @Override
                    public void onSuccess(Object object) {
                        // Setting isRefresh before going back makes onBackPressed return the order
                        // with RESULT_OK instead of a plain back.
                        isRefresh = true;
                        onBackPressed();
                    }
                }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    /**
     * Rebuilds the whole screen from the current order. Each visibility is set explicitly in both
     * directions, so calling it again after a refresh leaves no stale rows. The nested message
     * objects for insurance, send-car, GPS and tax are read without null checks, so the
     * server must always supply them.
     */
    public void initView() {
        mBinding.setOrder(order);

        // If either field is empty or equals the placeholder "未选择", only the placeholder is shown;
        // otherwise city and sign are joined with a space.
        if (TextUtils.isEmpty(order.getLisenceCity()) || TextUtils.isEmpty(order.getLisenceSign()) || "未选择".equals(order.getLisenceCity()) || "未选择".equals(order.getLisenceSign())) {
            mBinding.lisenceCity.setText("未选择");
        } else {
            mBinding.lisenceCity.setText(order.getLisenceCity() + " " + order.getLisenceSign());
        }

        // The amount is divided by 10000d so that money_wan shows it in units of ten thousand,
        // formatted to four places. For example, 158000 becomes 15.8 before FormatUtil formats it.
        mBinding.carinfo.price.setText(getString(R.string.car_price) + String.format(getString(R.string.money_wan),
                FormatUtil.formatNumber(order.getSalePrice() / 10000d, 4)));

        // The monthly payment stays in whole units and is formatted with no decimals through
        // money_yuan.
        mBinding.carinfo.monthlyPayment.setText(getString(R.string.car_month) + String.format(getString(R.string.money_yuan),
                FormatUtil.formatNumber(order.getPaymentFirst(), 0)));
        mBinding.carinfo.downPayment.setText(getString(R.string.car_first) + String.format(getString(R.string.money_wan),
                FormatUtil.formatNumber(order.getDownAmount() / 10000d, 4)));

        // A null or empty photo list loads an empty path; otherwise only the first photo is shown.
        CommonUtils.loadAdapterImage(order.getGoodsPhoto() == null || order.getGoodsPhoto().isEmpty() ? "" :
                order.getGoodsPhoto().get(0), mBinding.carinfo.carImg, 0);

        // The fee prompt text is written only at ORDER_STATE_90; other statuses leave it
        // unchanged.
        if (order.getOrderStatus() == Order.ORDER_STATE_90) {
            mBinding.payfirst.monthPay.setText("请收取客户首月月供"
                    + String.format(getString(R.string.money_yuan), FormatUtil.formatNumber(order.getPaymentFirst(), 0)));
            mBinding.payfirst.servicePay.setText("及服务费"
                    + String.format(getString(R.string.money_yuan), FormatUtil.formatNumber(order.getFee(), 0)));
        }
        // A status equal to ORDER_STATE_1 shows as failed credit, and any later status as passed;
        // below ORDER_STATE_1 the text is left unchanged.
        if (order.getOrderStatus() >= Order.ORDER_STATE_1) {
            mBinding.creditinfo.authState.setText(order.getOrderStatus() == Order.ORDER_STATE_1 ? "不通过" : "通过");
        }
        if (order.getOrderStatus() >= Order.ORDER_STATE_5) {
            if (TextUtils.isEmpty(order.getCarColor())) {
                mBinding.buycarinfo.colorLine.setVisibility(View.GONE);
                mBinding.buycarinfo.colorLl.setVisibility(View.GONE);
            } else {
                mBinding.buycarinfo.colorLine.setVisibility(View.VISIBLE);
                mBinding.buycarinfo.colorLl.setVisibility(View.VISIBLE);
                String color;
                // A positive colour surcharge is appended: colour "白" with price 3000 gives
                // "白(首付时需额外支付3000元)".
                if (order.getCarColorPrice() > 0) {
                    color = order.getCarColor() + "(首付时需额外支付" + String.valueOf(order.getCarColorPrice()) + "元)";
                } else {
                    color = order.getCarColor();
                }
                mBinding.buycarinfo.carColor.setText(color);
            }
            // downpayments is shown as a percentage, so 30 becomes "30%".
            mBinding.buycarinfo.downpayments.setText(order.getDownpayments() + "%");
            mBinding.buycarinfo.finalpayment.setText(String.format(getString(R.string.money_wan),
                    FormatUtil.formatNumber(order.getFinalpayment() / 10000d, 4)));
            mBinding.buycarinfo.downPayment1.setText(String.format(getString(R.string.money_wan),
                    FormatUtil.formatNumber(order.getDownAmount() / 10000d, 4)));
            mBinding.buycarinfo.carPrice.setText(String.format(getString(R.string.money_wan),
                    FormatUtil.formatNumber(order.getSalePrice() / 10000d, 4)));
        }

        if (order.getOrderStatus() == Order.ORDER_STATE_10 ||
                order.getOrderStatus() == Order.ORDER_STATE_16) {
            mBinding.notice.setText(String.format("请协助客户支付首付款%s万", FormatUtil.formatMoney(order.getDownAmount() / 10000d, 4)));

        }
        // The remittance row needs a status of at least ORDER_STATE_15 and also a payMoneyInfo
        // inside a non-null flowInfo.
        if (order.getOrderStatus() >= Order.ORDER_STATE_15) {
            if (order.getFlowInfo() != null && order.getFlowInfo().getPayMoneyInfo() != null) {//打款凭证信息
                mBinding.remitinfo.setVisibility(View.VISIBLE);
            } else {
                mBinding.remitinfo.setVisibility(View.GONE);
            }

        } else {
            mBinding.remitinfo.setVisibility(View.GONE);
        }
        if (order.getInsurancePlicyMsg().getIsHasMsg() == 1) {//保险信息
            mBinding.insuranceDetail.setVisibility(View.VISIBLE);
        } else {
            mBinding.insuranceDetail.setVisibility(View.GONE);
        }

        if (order.getSendCarInformationMsg().getIsHasMsg() == 1) {//送车资料
            mBinding.sendCarInfoDetail.setVisibility(View.VISIBLE);
        } else {
            mBinding.sendCarInfoDetail.setVisibility(View.GONE);
        }

        // onClick compares against these labels. From ORDER_STATE_60 up to but not including
        // ORDER_STATE_80, and at ORDER_STATE_81, they read as edit actions in one colour. Any
        // other status from ORDER_STATE_80 up reads as a view action in a second colour. Below
        // ORDER_STATE_60 neither branch runs, so the labels keep whatever text they already have.
        if (order.getOrderStatus() >= Order.ORDER_STATE_60 && order.getOrderStatus() < Order.ORDER_STATE_80) {
            mBinding.recieveCarDetailTx.setText("修改接车信息");
            mBinding.recieveCarDetailTx.setTextColor(0xffef3e31);

            mBinding.instalgpsInfoTx.setText("修改GPS安装信息");
            mBinding.instalgpsInfoTx.setTextColor(0xffef3e31);
            mBinding.thetaxregistrationInfoTx.setText("修改交税上牌信息");
            mBinding.thetaxregistrationInfoTx.setTextColor(0xffef3e31);
        } else if (order.getOrderStatus() >= Order.ORDER_STATE_80) {
            if (order.getOrderStatus() == Order.ORDER_STATE_81) {
                mBinding.recieveCarDetailTx.setText("修改接车信息");
                mBinding.recieveCarDetailTx.setTextColor(0xffef3e31);

                mBinding.instalgpsInfoTx.setText("修改GPS安装信息");
                mBinding.instalgpsInfoTx.setTextColor(0xffef3e31);
                mBinding.thetaxregistrationInfoTx.setText("修改交税上牌信息");
                mBinding.thetaxregistrationInfoTx.setTextColor(0xffef3e31);
            } else {
                mBinding.recieveCarDetailTx.setText("查看接车信息");
                mBinding.recieveCarDetailTx.setTextColor(0xffadadad);
                mBinding.instalgpsInfoTx.setText("查看GPS安装信息");
                mBinding.instalgpsInfoTx.setTextColor(0xffadadad);
                mBinding.thetaxregistrationInfoTx.setText("查看交税上牌信息");
                mBinding.thetaxregistrationInfoTx.setTextColor(0xffadadad);
            }
        }

        // The pickup message is null-checked here, as it is in onClick, before isHasMsg is read.
        if (order.getCheckCarInfoMsg() != null && order.getCheckCarInfoMsg().getIsHasMsg() == 1) {//接车信息
            mBinding.recieveCarDetail.setVisibility(View.VISIBLE);
        } else {
            mBinding.recieveCarDetail.setVisibility(View.GONE);
        }

        if (order.getGpsInstallMsg().getIsInstallGps() == 1) { //安装GPS信息
            mBinding.instalgpsInfo.setVisibility(View.VISIBLE);
        } else {
            mBinding.instalgpsInfo.setVisibility(View.GONE);
        }
        if (order.getPayTaxLicenseMsg().getIsHasMsg() == 1) { //交税上牌信息
            mBinding.thetaxregistrationInfo.setVisibility(View.VISIBLE);
        } else {
            mBinding.thetaxregistrationInfo.setVisibility(View.GONE);
        }

        // The checks below treat statuses as ordered: apply info shows from ORDER_STATE_80, the
        // verify row after ORDER_STATE_90, and delivery documents after ORDER_STATE_100.
        if (order.getOrderStatus() >= Order.ORDER_STATE_80) {
            mBinding.applyCarInfo.setVisibility(View.VISIBLE);
            if (order.getOrderStatus() == Order.ORDER_STATE_81) {
                mBinding.applyCarState.setText("交车申请驳回");
                mBinding.applyCarState.setTextColor(0xffef3e31);
            } else {
                mBinding.applyCarState.setText("查看交车申请信息");
                mBinding.applyCarState.setTextColor(0xffadadad);
            }
        } else {
            mBinding.applyCarInfo.setVisibility(View.GONE);
        }

        if (order.getOrderStatus() > Order.ORDER_STATE_90) {
            mBinding.verifyCar.setVisibility(View.VISIBLE);
        } else {
            mBinding.verifyCar.setVisibility(View.GONE);
        }

        if (order.getOrderStatus() > Order.ORDER_STATE_100) {
            mBinding.dealCar.setVisibility(View.VISIBLE);
            if (order.getOrderStatus() == Order.ORDER_STATE_106 || order.getOrderStatus() == Order.ORDER_STATE_112) {
                mBinding.dealCarTx.setText("交车资料审核未通过");
                mBinding.dealCarTx.setTextColor(0xffef3e31);
            } else {
                mBinding.dealCarTx.setText("查看交车资料");
                mBinding.dealCarTx.setTextColor(0xffadadad);
            }
        } else {
            mBinding.dealCar.setVisibility(View.GONE);
        }

        // Both entry rows and the action button are hidden on every pass, so only the status
        // branches below can show them again.
        mBinding.instalgps.setVisibility(View.GONE);
        mBinding.thetaxregistration.setVisibility(View.GONE);

        mBinding.action.setVisibility(View.GONE);
        // Each branch sets the button text that the matching case in onClick acts on.
        if (order.getOrderStatus() == Order.ORDER_STATE_5) {//签约
            // Span indices 12 to 22 cover 《乾坤好车用车合同》 with both brackets: twelve characters come
            // before it, and the bracketed title is ten characters long. Editing the sentence
            // means moving these indices.
            SpannableString spStr = new SpannableString("确认客户本人已阅读并接受《乾坤好车用车合同》条款");
            // the contract title opens the contract page
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the span in gray_333 with an underline instead of the default link
                    // colour.
                    ds.setColor(getResources().getColor(R.color.gray_333));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TITLE_KEY", "授权详情");
                    String URL = DataConfig.BASE_WEB_URL + "doc/contract";
                    bundle.putSerializable("URL_KEY", URL);
                    ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                }
            }, 12, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.infoTx.setText(spStr);
            // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the title
            // is only styled.
            mBinding.infoTx.setMovementMethod(LinkMovementMethod.getInstance());

            mBinding.action.setVisibility(View.VISIBLE);
            mBinding.action.setText("签约");
        } else if (order.getOrderStatus() == Order.ORDER_STATE_10 ||
                order.getOrderStatus() == Order.ORDER_STATE_16) {//打款凭证
            mBinding.action.setVisibility(View.VISIBLE);
            mBinding.action.setText("上传打款凭证（汇入乾坤账户）");
        } else if (order.getOrderStatus() == Order.ORDER_STATE_60) {//申请交车
            if (order.getCheckCarInfoMsg() == null) {
                mBinding.action.setVisibility(View.VISIBLE);
                mBinding.action.setText("接车");
            } else {
                if (order.getCheckCarInfoMsg().getIsHasMsg() == 0) {
                    mBinding.action.setVisibility(View.VISIBLE);
                    mBinding.action.setText("接车");
                } else {
                    // With pickup info recorded, the GPS entry row appears while no GPS is
                    // installed. The tax entry row appears once send-car info exists but tax info
                    // does not. The apply button appears only when all three are done.
                    if (order.getGpsInstallMsg().getIsInstallGps() == 0) {//录入GPS安装信息
                        mBinding.instalgps.setVisibility(View.VISIBLE);
                    }

                    if (order.getSendCarInformationMsg().getIsHasMsg() == 1 && order.getPayTaxLicenseMsg().getIsHasMsg() == 0) { //录入交税上牌信息
                        mBinding.thetaxregistration.setVisibility(View.VISIBLE);
                    }

                    if (order.getGpsInstallMsg().getIsInstallGps() == 1 && order.getSendCarInformationMsg().getIsHasMsg() == 1
                            && order.getPayTaxLicenseMsg().getIsHasMsg() == 1) { //申请交车
                        mBinding.action.setVisibility(View.VISIBLE);
                        mBinding.action.setText("申请交车");
                    }
                }
            }

        } else if (order.getOrderStatus() == Order.ORDER_STATE_81) { //交车申请驳回-再次申请
            mBinding.action.setVisibility(View.VISIBLE);
            mBinding.action.setText("申请交车");
        } else if (order.getOrderStatus() == Order.ORDER_STATE_90) {//客户验车
            mBinding.action.setVisibility(View.VISIBLE);
            mBinding.action.setText("待客户验车");
        } else if (order.getOrderStatus() == Order.ORDER_STATE_100 || order.getOrderStatus() == Order.ORDER_STATE_106 || order.getOrderStatus() == Order.ORDER_STATE_112) {//上传交车资料
            mBinding.action.setVisibility(View.VISIBLE);
            mBinding.action.setText("上传交车资料（申请返利）");
        }

        // The column count is the screen width minus 40dp, divided by 75dp with integer division.
        // At 1080 px and 3 px per dp this gives (1080 - 120) / 225 = 4 columns.
        mBinding.recycler5.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler5.setHasFixedSize(true);
        // The item listener reads order when tapped, so after a reload it opens the photos of the
        // latest order.
        mAdapter5 = new ImageAdapter(order.getRemarkPhoto());
        mAdapter5.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler5.setAdapter(mAdapter5);
        mAdapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonUtils.showPic(order.getRemarkPhoto(), position);
            }
        });

    }

    /**
     * Opens the viewer on a one-item list built from the view's tag; String.valueOf turns a null
     * tag into "null".
     */
    public void showPic(View v) {
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(v.getTag()));
        CommonUtils.showPic(list, 0);
    }

    /**
     * 开始签约
     */
    private void startSignContract(String privatekey, String zqid, String user_code, String no, int signtype, int authenticateType) {
        Intent intent = new Intent(mContext, SignLibraryActivity.class);
        intent.putExtra("privatekey", privatekey);
        intent.putExtra("zqid", zqid);
        intent.putExtra("user_code", user_code);
        intent.putExtra("no", no);
        intent.putExtra("signType", signtype);
        intent.putExtra("authenticateType", authenticateType);
        // onActivityResult treats request code 99 together with result code 1002 as a completed
        // signing.
        startActivityForResult(intent, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check and the RESULT_OK check below are independent, so a result that matches both
        // would commit the signature and also reload.
        if (requestCode == 99 && resultCode == 1002) {//签约成功
            isRefresh = true;
            submitContract();
        }
        if(resultCode == RESULT_OK){
            isRefresh = true;
            // Reloads through the progress observer; isRefresh makes a later back return the
            // updated order.
            getOrderInfo(false);
        }
    }

    /**
     * 提交签约合同
     */
    private void submitContract() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("goodsOrderId", orderId);
        // The order id is sent with isSign 1. On success, a result screen opens with successType 8
        // and request code 1.
        params.put("isSign", 1);
        HttpClientApi.get("goodsOrder/commitSign", params,
                null, new ProgressHttpObserver(mContext) {
                    @Override
                    public void onSuccess(Object object) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("successType", 8);
                        ActivityUtil.next(OrderDetailActivity.this.mContext, SubmitCarInfoSuccessActivity.class, bundle, 1);
                    }
                }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    public void onBackPressed() {
        // Back returns the order under "data" with RESULT_OK only after a change and only once an
        // order has loaded; otherwise it behaves as a normal back.
        if (isRefresh && order != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", order);
            ActivityUtil.goBackWithResult(mContext, RESULT_OK, bundle);
        } else {
            super.onBackPressed();
        }
    }
}
