/*
 * Drives the last step of a multi-step car loan application, shown as a fragment inside
 * SubmitCarInfo4sActivity. The user picks a merchant, a submitter, a business type, car source and
 * insurance options, a car and colour, prices and a rate product, and adds licence photos for used
 * cars. Most picks open another screen under a request code, and the result lands in
 * onActivityResult. Price and loan edits call the server for the estimated loan amount, monthly
 * payment and up-front interest. On submit, checkInput validates the parent's earlier steps and
 * then this one, and submitInfo adds this step's values to the parent's shared parameter map and
 * posts it to an endpoint chosen by business type.
 */
package com.lanmerio.three.ui.order4s;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.controller.QiNiuUploadTask;
import com.lanmerio.three.controller.UploadCallBack;
import com.lanmerio.three.databinding.LayoutSubmitCarinfo4sStep3Binding;
import com.lanmerio.three.entity.CarBusiness;
import com.lanmerio.three.entity.CarColor;
import com.lanmerio.three.entity.CarModel;
import com.lanmerio.three.entity.InterestRate;
import com.lanmerio.three.entity.SubmitPeople;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lanmerio.three.ui.car.CarListActivity;
import com.lanmerio.three.ui.job.order.SelectCarColorActivity;
import com.lanmerio.three.ui.job.order.SubmitCarInfoSuccessActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.DateUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.UserManager;
import com.weltato.data.entity.Brand;
import com.weltato.data.entity.BusinessProject;
import com.weltato.data.entity.HotCar;
import com.weltato.data.entity.User;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;
import com.weltato.data.parser.ParseException;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.page.BaseFragment;
import weltato.framework.util.CommonUtils;
import weltato.framework.widget.OrderDialog;
import weltato.framework.widget.TimeDialog1;
import weltato.framework.widget.picker.OnMyClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitCarInfo4sStep3Activity extends BaseFragment{

    private LayoutSubmitCarinfo4sStep3Binding mBinding;

    private HotCar hotCar;//进件车辆信息
    private CarBusiness carBusiness;//进件商户信息
    private SubmitPeople submitPeople;//进件人信息
    private InterestRate interestRate;//利率产品信息
    private CarModel carModel;//进件车型信息


    /**
     * Holds the businessId copied from the chosen business button; the rest of the class treats 1,
     * 2 and 3 as the cases named here, and 0 means nothing is chosen, which blocks the rate picker
     * and submit.
     */
    private int businessType;// 1新车,2二手车,3特卖
    /**
     * Toggled by ll_select, and sent only for new-car orders whose car source is the merchant
     * (carSourceType 1).
     */
    private int isSupplyInvoice=0;// 0 不补开  1补开
    /**
     * 0 means not chosen and is rejected by checkInput; changeOrderProjectState sets it to 1 for
     * used cars and back to 0 for special sale.
     */
    private int carSourceType;// 采车方式：1商户,2平台
    /**
     * Epoch milliseconds of the registration date picked in the date dialog; 0 means unset, which
     * checkInput rejects for used cars.
     */
    private long firstLisenceDate;
    /**
     * 0 means not chosen; the platform car source, used cars and special sale each force it to 1
     * and lock both insurance buttons.
     */
    private int insuranceType;//保险方式：1商户，2平台
    /**
     * Filled by parser callbacks from server replies and read back in the matching onSuccess;
     * price holds the guide price that submitInfo sends as guidePrice.
     */
    private String loanAmount,monthlyPayment,price,shortName,bankCardAccountName,bankName,bankCardNum,interestAhead;//予批款金额，月供，指导价,商户简称,商户卡号信息
    /**
     * Created lazily on the first date tap and reused afterwards.
     */
    private TimeDialog1 timeDialog;
    /**
     * The upload in progress, if any; a new upload cancels the previous one, and the field is
     * cleared on cancel, error or success.
     */
    private QiNiuUploadTask mQiNiuUploadTask;
    /**
     * Licence photo URLs shown in the grid. A trailing null entry is the add-photo cell; the null
     * is dropped once the list holds two real URLs.
     */
    private ArrayList<String> photoUrls4 = new ArrayList<>();
    private ImageAdapter mAdapter4;
    /**
     * Slot in photoUrls4 that the next finished upload fills; set from the tapped add cell and
     * advanced after each upload, so a multi-image pick fills consecutive slots.
     */
    private int mUploadIndex4 = 0;
    /**
     * Business types offered for the current merchant; initBusinessView turns at most the first
     * three into buttons.
     */
    private ArrayList<BusinessProject> merchantBusiness=new ArrayList<>();
    /**
     * businessIds behind the three business buttons, in list order; a button click copies its id
     * into businessType.
     */
    private int orderType1, orderType2, orderType3;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached, so the fragment framework attaches the
        // returned root itself.
        mBinding = DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.layout_submit_carinfo4s_step3, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.myScrollView.smoothScrollTo(0, 20);
        // initView must run first because it sets the default submitter and listeners;
        // getBusinessList's callback then writes the default merchant into the same views.
        initView();
        getBusinessList();
    }

    @Override
    @OnClick({R.id.selectCarBusiness, R.id.selectSubmitPeople, R.id.order_project0, R.id.order_project1, R.id.order_project2, R.id.project2, R.id.project3, R.id.project4, R.id.project5, R.id.icon_select_color, R.id.select_car, R.id.select_cartype, R.id.select_interest_rate, R.id.car_license_date, R.id.submit_btn, R.id.ll_select})
    public void onClick(View v){
        super.onClick(v);
        Bundle params = new Bundle();
        switch (v.getId()){
            case R.id.selectCarBusiness:
                // Request code 86 returns the chosen merchant to onActivityResult, which resets
                // the submitter and rate and reloads business types and bank details.
                ActivityUtil.nextFromFragment(this,SelectCarBusinessActivity.class,params,86);
                break;
            case R.id.selectSubmitPeople:
                // The submitter list belongs to a merchant, so a merchant must be picked first;
                // its id is passed under "id".
                if(carBusiness==null){
                    showToastMsg("请选择进件商户");
                    break;
                }
                params.putString("id",carBusiness.getId());
                ActivityUtil.nextFromFragment(this,SelectSubmitPeopleActivity.class,params,87);
                break;
            case R.id.order_project0:
                // Each of the three business buttons copies its mapped businessId, marks itself
                // selected and the other two unselected, then lets changeOrderProjectState reset
                // the choices that depend on the type.
                businessType=orderType1;
                mBinding.orderProject0.setSelected(true);
                mBinding.orderProject1.setSelected(false);
                mBinding.orderProject2.setSelected(false);
                changeOrderProjectState();
                break;
            case R.id.order_project1:
                businessType=orderType2;
                mBinding.orderProject1.setSelected(true);
                mBinding.orderProject0.setSelected(false);
                mBinding.orderProject2.setSelected(false);
                changeOrderProjectState();
                break;
            case R.id.order_project2:
                businessType=orderType3;
                mBinding.orderProject2.setSelected(true);
                mBinding.orderProject1.setSelected(false);
                mBinding.orderProject0.setSelected(false);
                changeOrderProjectState();
                break;
            case R.id.project2://平台
                // Platform car source forces insurance to the merchant option (1), locks both
                // insurance buttons and hides the new-car extra section.
                mBinding.llview.setVisibility(View.GONE);
                carSourceType=2;
                mBinding.project2.setSelected(true);
                mBinding.project3.setSelected(false);

                insuranceType=1;
                mBinding.project4.setSelected(true);
                mBinding.project5.setSelected(false);

                mBinding.project4.setClickable(false);
                mBinding.project5.setClickable(false);

                mBinding.newcarinfo.setVisibility(View.GONE);
                break;
            case R.id.project3://商户
                carSourceType=1;
                // For a merchant car source, the llview row is shown only when the merchant is a
                // second-level agent.
                if(carBusiness.getAgentLevel() == 2){//2级代理显示
                    mBinding.llview.setVisibility(View.VISIBLE);
                }else{
                    mBinding.llview.setVisibility(View.GONE);
                }
                mBinding.project3.setSelected(true);
                mBinding.project2.setSelected(false);
                // Insurance stays locked for special sale (type 3), where changeOrderProjectState
                // fixed it; for other types the user may choose it again.
                if(businessType!=3){
                    mBinding.project4.setClickable(true);
                    mBinding.project5.setClickable(true);
                }
                if(businessType==1){
                    mBinding.newcarinfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.project4:
                insuranceType=1;
                mBinding.project4.setSelected(true);
                mBinding.project5.setSelected(false);
                break;
            case R.id.project5:
                insuranceType=2;
                mBinding.project5.setSelected(true);
                mBinding.project4.setSelected(false);
                break;
            case R.id.icon_select_color:
                // Special sale uses the HotCar from the car list and colour screen code 90; the
                // other types use the CarModel from the brand flow and the 4s colour screen, code
                // 88, with type 1.
                if (businessType==3){
                    if(hotCar==null){
                        showToastMsg("请选择进件车型");
                        break;
                    }
                    params.putString("goodsId",hotCar.getId());
                    ActivityUtil.nextFromFragment(this,SelectCarColorActivity.class, params,90);
                }else{
                    if(carModel==null){
                        showToastMsg("请选择进件车型");
                        break;
                    }
                    params.putString("goodsId",carModel.getModleId());
                    params.putInt("type",1);
                    ActivityUtil.nextFromFragment(this,SelectCarColor4sActivity.class, params,88);
                }
                break;
            case R.id.select_car:
            case R.id.select_cartype:
                // select_car and select_cartype share one handler: special sale opens the car list
                // (code 11) with the business type, and other types open brand selection (code
                // 10).
                if (businessType==3){
                    params.putInt("businessType",businessType);
                    ActivityUtil.nextFromFragment(this,CarListActivity.class,params,11);
                }else{
                    ActivityUtil.nextFromFragment(this,CarBrandActivity.class,params,10);
                }
                break;
            case R.id.select_interest_rate:
                if(carBusiness==null){
                    showToastMsg("请选择进件商户");
                    break;
                }
                // Rate products depend on both merchant and business type, and both are sent as
                // strings.
                if(businessType==0){
                    showToastMsg("请选择业务类型");
                    break;
                }
                params.putString("businessType",String.valueOf(businessType));
                params.putString("merchantId",carBusiness.getId());
                ActivityUtil.nextFromFragment(this,SelectInterestRate4sActivity.class,params,89);
                break;
            case R.id.car_license_date:
                if (timeDialog == null) {
                    timeDialog = new TimeDialog1(mContext, new OnMyClickListener() {
                        @Override
                        public void onMyClick(Dialog dialog, String strTime, String chaneTime) {
                            dialog.dismiss();
                            // strTime arrives as yyyyMMdd and is stored as epoch millis for
                            // submission, while chaneTime is the display form shown in the field.
                            Date date = DateUtil.strToDate(strTime, "yyyyMMdd");
                            firstLisenceDate = date.getTime();
                            mBinding.carLicenseDate.setText(chaneTime);
                        }
                    }, -1);
                }
                timeDialog.show();
                break;
            case R.id.submit_btn:
                // Submission proceeds only when both the parent's earlier steps and this step pass
                // validation.
                if(checkInput()){
                    submitInfo();
                }
                break;
            case R.id.ll_select:
                // Toggles between 0 and 1 and swaps the checkbox image to match.
                if (isSupplyInvoice == 1) {//补开发票
                    isSupplyInvoice = 0;
                    mBinding.imgSelect.setImageResource(R.drawable.img_unselected);
                }else{
                    isSupplyInvoice=1;
                    mBinding.imgSelect.setImageResource(R.drawable.img_selected);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BaseActivity mContext = this.mContext;
        // -1 is Activity.RESULT_OK; cancelled picks and results without data leave all state
        // unchanged.
        if (resultCode == -1 && data != null) {
            // Code 4 is the image picker opened from the photo grid; the picked paths are uploaded
            // in order.
            if (requestCode == 4) {
                ArrayList<ImageItem> imageItems = ImagePicker.onActivityResult(resultCode, data);
                if (imageItems != null && !imageItems.isEmpty()) {
                    ArrayList<String> imageList = new ArrayList<>();
                    for (int i = 0; i < imageItems.size(); i++) {
                        imageList.add(imageItems.get(i).path);
                    }
                    upload(imageList, requestCode);
                }
            }
            // Code 10 returns a car model from the brand flow; the colour is cleared because it
            // belonged to the previous model.
            if(requestCode==10){
                carModel = (CarModel) data.getSerializableExtra("data");
                if(carModel!=null){
                    mBinding.selectCarLl.setVisibility(View.GONE);
                    mBinding.carnameTx.setText(carModel.getModleName());
                    mBinding.selectedCar.setVisibility(View.VISIBLE);
                    mBinding.carTypeNum.setVisibility(View.GONE);
                    mBinding.colorTx.setText("");
                    // The returned brand goes to the front of the user's recent-brand list, stored
                    // through UserManager. A brand already present changes nothing; otherwise it
                    // is inserted first, and when four are stored, the one at index 3 is dropped.
                    // Example: [A,B,C,D] plus E becomes [E,A,B,C].
                    Brand brand = (Brand) data.getSerializableExtra("brand");
                    if(brand!=null){
                        ArrayList<Brand> carBrandList= UserManager.getUser().getBrandList();
                        if(carBrandList.size()!=0){
                            boolean isHave=false;
                            for(int i=0;i<carBrandList.size();i++){
                                if(brand.getBrandId()==carBrandList.get(i).getBrandId()){
                                    isHave=true;
                                    break;
                                }
                            }
                            if(!isHave){
                                if(carBrandList.size()<4){
                                    carBrandList.add(0,brand);
                                }else{
                                    carBrandList.remove(3);
                                    carBrandList.add(0,brand);
                                }
                            }
                        }else{
                            carBrandList.add(brand);
                        }
                        User user =UserManager.getUser();
                        user.setBrandList(carBrandList);
                        UserManager.setUser(user);
                        // The guide price is fetched only inside this branch, so it is requested
                        // only when the result carried a brand.
                        getCarModelSalePrice(carModel.getModleId());
                    }
                }
            }else if(requestCode==11){
                // Code 11 returns a special-sale car; its own sale price is shown as the guide
                // price, with no server lookup.
                hotCar = (HotCar) data.getSerializableExtra("data");
                if(hotCar!=null){
                    mBinding.selectCarLl.setVisibility(View.GONE);
                    mBinding.carnameTx.setText(hotCar.getGoodsName());
                    mBinding.selectedCar.setVisibility(View.VISIBLE);
                    mBinding.carTypeNum.setText("车型编号:"+hotCar.getId());
                    mBinding.carTypeNum.setVisibility(View.VISIBLE);
                    mBinding.colorTx.setText("");
                    mBinding.price.setText("厂商指导价:"+CommonUtils.formatNumber(Double.valueOf(hotCar.getSalePrice()),0)+"元");
                }
            }else if(requestCode==86){
                // Code 86: submitters and rate products belong to a merchant, so both are cleared
                // before business types and bank details are reloaded for the new one.
                carBusiness = (CarBusiness) data.getSerializableExtra("data");
                mBinding.shortName.setText(carBusiness.getName());
                submitPeople=null;
                mBinding.submitPeople.setText("");
                // 清空参数 interestRate
                interestRate=null;
                mBinding.interestRate.setText("");
                mBinding.tx2.setText("");
                // getBusinessTypeList rebuilds the business buttons and resets every business,
                // source and insurance selection.
                getBusinessTypeList(carBusiness.getId());
                getCurrentMerchant(carBusiness.getId());
            }else if(requestCode==87){
                submitPeople = (SubmitPeople) data.getSerializableExtra("data");
                mBinding.submitPeople.setText(submitPeople.getUserName());
            }else if(requestCode==88){
                mBinding.colorTx.setText(data.getStringExtra("carcolor"));
            }else if(requestCode==89){
                // Code 89 returns a rate product; its period fills tx2, which newLoanCalculator
                // sends as loanPeriod.
                interestRate = (InterestRate) data.getSerializableExtra("interestRate");
                mBinding.interestRate.setText(interestRate.getName());
                mBinding.tx2.setText(interestRate.getPeriod());
                //如果成交价格不为空并且大于1则计算贷款金额
                if(!TextUtils.isEmpty(mBinding.carPrice.getText().toString().trim())&&Double.valueOf(mBinding.carPrice.getText().toString().trim())>1){
                    newLoanCalculator();//计算首月
                }
            }else if(requestCode==90){
                // Code 90 returns the colour as a CarColor object, unlike code 88, which returns a
                // plain string.
                CarColor carColor = (CarColor) data.getSerializableExtra("carcolor");
                mBinding.colorTx.setText(carColor.getCarColor());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initView() {
        // The logged-in merchant user is the default submitter, so the submitter check passes
        // without a pick.
        submitPeople=new SubmitPeople();
        submitPeople.setUserId(UserManager.getUser().getMerchantMsg().getUserId());
        submitPeople.setUserName(UserManager.getUser().getMerchantMsg().getUserName());
        mBinding.submitPeople.setText(UserManager.getUser().getMerchantMsg().getUserName());
        // The cached business list is copied only when it is non-empty; initBusinessView then
        // builds the buttons from it.
        if (UserManager.getUser().getMerchantMsg().getMerchantBusiness().size() > 0) {
            merchantBusiness.clear();
            merchantBusiness.addAll(UserManager.getUser().getMerchantMsg().getMerchantBusiness());
        }
        initBusinessView();
        // Editing the deal price formats the value with zero decimals, asks the server for an
        // estimated loan amount, and recomputes the monthly payment if a rate product is already
        // chosen.
        mBinding.carPrice.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    double sales=Double.valueOf(s.toString());
                    getCarInfo(CommonUtils.formatNumber(sales,0));
                    //如果已选择利率产品则重置首月
                    if(interestRate!=null){
                        newLoanCalculator();//计算首月
                    }
                }
            }
        });
        // tx1 is the loan amount. getCarInfo writes its estimate here, so a price edit also
        // reaches newLoanCalculator through this watcher.
        mBinding.tx1.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0&&interestRate!=null){
                    //如果已选择利率产品则重置首月
                    newLoanCalculator();//计算首月
                }
            }
        });
        // Span count is the usable width (screen minus 40dp) divided by a 75dp cell, using integer
        // division. Example: 1080px at 3px per dp gives (1080-120)/225 = 4 columns.
        mBinding.recycler4.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler4.setHasFixedSize(true);
        // Seeds the grid with the null add-photo cell.
        photoUrls4.add(null);
        mAdapter4 = new ImageAdapter(photoUrls4);
        mAdapter4.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler4.setAdapter(mAdapter4);
        mAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The null cell opens the picker with request code 4, and the limit counts the
                // placeholder in the list size: 3-1 = 2 picks from an empty grid, 3-2 = 1 with one
                // photo present.
                if (photoUrls4.get(position) == null) {
                    mUploadIndex4 =position;
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(3 - photoUrls4.size()).start(SubmitCarInfo4sStep3Activity.this, null, 4);
                } else {
                    AlertDialog.Builder menu_builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    String[] items = {"查看", "删除"};
                    menu_builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(null, photoUrls4, position);
                            } else if (which == 1) {
                                // After a delete, a null add cell is appended unless the list
                                // already ends with one. Example: [u1,u2] minus index 0 gives
                                // [u2], then [u2,null]; [u1,null] minus index 0 gives [null],
                                // unchanged.
                                photoUrls4.remove(position);
                                if (photoUrls4.get(photoUrls4.size() - 1) != null) {
                                    photoUrls4.add(null);
                                }
                                mAdapter4.notifyDataSetChanged();
                            }

                        }
                    });
                    menu_builder.create().show();
                }
            }
        });
    }

    private void checkPic(ArrayList<String> titlelist, ArrayList<String> list, int position) {
        // Opens the picker's viewer on the whole list at the tapped position; the list passed
        // includes the null placeholder.
        ImagePicker.getInstance().startDisplay(mContext, list, titlelist, position);
    }

    /**
     * Uploads local paths one at a time, recursing on the shrinking list after each success; type
     * is the request code, and only 4 is acted on when an upload succeeds.
     */
    private void upload(final ArrayList<String> urlList, final int type) {
        if (urlList.isEmpty()) {
            mContext.dismissWaitingDialog();
        } else {

            // Empty paths are dropped and the next one tried; an empty list ends the chain by
            // dismissing the waiting dialog.
            if (TextUtils.isEmpty(urlList.get(0))) {
                urlList.remove(0);
                upload(urlList, type);
            } else {
                // Only one upload task exists at a time, so an earlier task is cancelled before it
                // is replaced.
                if (mQiNiuUploadTask != null) {
                    mQiNiuUploadTask.setCanceled(true);
                }
                mQiNiuUploadTask = new QiNiuUploadTask();
                // Progress arrives as a fraction and is shown as a percent with one decimal, so
                // 0.5 shows "50.0%".
                DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
                df.applyPattern("##.0%");

                final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mQiNiuUploadTask.setCanceled(true);
                        mQiNiuUploadTask = null;
                    }
                };
                mQiNiuUploadTask.uploadImage(urlList.get(0), true, false, new UploadCallBack() {
                    @Override
                    public void onStart(String k, int status) {
                        if (!mContext.isFinishing()) {
                            // Status values 0, 1 and 2 each get their own waiting message; every
                            // callback does nothing once the host activity is finishing.
                            if(status == 0){
                                mContext.showWaitingDialog("压缩图片中...", cancelListener);
                            }else if (status == 1) {
                                mContext.showWaitingDialog("获取上传凭证...", cancelListener);
                            }else if(status == 2){
                                mContext.showWaitingDialog("上传中...", cancelListener);
                            }
                        }
                    }

                    @Override
                    public void onError(String k, String errorMsg) {
                        if (!mContext.isFinishing()) {
                            mContext.showToastMsg(errorMsg);
                            mContext.dismissWaitingDialog();
                            mQiNiuUploadTask = null;
                        }
                    }

                    @Override
                    public void onUploadProgress(String k, double percent) {
                        if (!mContext.isFinishing()) {
                            mContext.showWaitingDialog("上传中：" + df.format(percent), cancelListener);
                        }
                    }

                    @Override
                    public void onSuccess(String k, String url) {
                        if (!mContext.isFinishing()) {
                            mContext.dismissWaitingDialog();
                            mQiNiuUploadTask = null;
                            if (type == 4) {
                                // Uploading into the add cell inserts the URL before the
                                // placeholder, and once the list grows past two entries, the
                                // placeholder just after it is removed. Trace from [null] with two
                                // picks at index 0: [u1,null], then [u1,u2,null], then [u1,u2].
                                // Replacing an existing photo swaps that entry in place.
                                if(photoUrls4.get(mUploadIndex4)==null){//上传
                                    photoUrls4.add(mUploadIndex4,url);
                                    if(photoUrls4.size()>2){
                                        photoUrls4.remove(mUploadIndex4+1);
                                    }
                                    mAdapter4.notifyDataSetChanged();
                                }else{
                                    photoUrls4.remove(mUploadIndex4);
                                    photoUrls4.add(mUploadIndex4,url);
                                    mAdapter4.notifyDataSetChanged();
                                }
                                // Advancing the index and removing the finished path lets the
                                // recursive call fill the following slot with the next path.
                                mUploadIndex4++;
                                urlList.remove(0);
                                if (urlList.isEmpty()) {
                                    mContext.dismissWaitingDialog();
                                } else {
                                    upload(urlList, type);
                                }
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * Validation stops at the first failing rule with a toast naming the missing input. Passing
     * the parent's check also makes the parent build its shared parameter map through initParams
     * before submitInfo adds to it.
     */
    private boolean checkInput() {
        boolean checkStep1= ((SubmitCarInfo4sActivity)getActivity()).checkInput();
        if(!checkStep1){
            return false;
        }else{
            ((SubmitCarInfo4sActivity)getActivity()).initParams();
        }
        if(carBusiness==null){//进件商户
            showToastMsg("请选择进件商户");
            return false;
        }else if(submitPeople==null){
            showToastMsg("请选择进件人");
            return false;
        }else if(businessType == 0){
            showToastMsg("请选择业务类型");
            return false;
        }else if(carSourceType == 0){
            showToastMsg("请选择采车方式");
            return false;
        }else if (insuranceType == 0) {
            showToastMsg("请选择保险方式");
            return false;
        }else if(TextUtils.isEmpty(mBinding.colorTx.getText().toString().trim())){
            showToastMsg("请选择车身颜色");
            return false;
        }else if(businessType==3){
            if (hotCar == null) {
                showToastMsg("请选择进件车型");
                return false;
            }
        } else {
            if (carModel == null) {
                showToastMsg("请选择进件车型");
                return false;
            }
            // A deal price below 1 counts as missing, the same threshold used for the invoice and
            // loan amounts.
            if(TextUtils.isEmpty(mBinding.carPrice.getText().toString().trim()) || Double.valueOf(mBinding.carPrice.getText().toString().trim())<1) {
                showToastMsg("请输入成交价格");
                return false;
            }
            // Used cars need a registration date and at least two uploaded photos; only non-empty
            // entries are counted, so the placeholder is ignored.
            if(businessType == 2){
                if(firstLisenceDate==0){
                    showToastMsg("请选择上牌日期");
                    return false;
                }
                ArrayList<String> list= new ArrayList<>();
                for(int i=0;i<photoUrls4.size();i++){
                    if(!TextUtils.isEmpty(photoUrls4.get(i))){
                        list.add(photoUrls4.get(i));
                    }
                }
                if(list.size()<2){
                    showToastMsg("请上传旧行驶证(或产权证)正副本照片");
                    return false;
                }
            }
            // An invoice amount is required only for a new car sourced through the merchant, the
            // same case in which submitInfo sends it.
            if(businessType == 1 && carSourceType==1 && ( TextUtils.isEmpty(mBinding.invoicePrice.getText().toString().trim()) || Double.valueOf(mBinding.invoicePrice.getText().toString().trim())<1)){
                showToastMsg("请输入开票金额");
                return false;
            }
            if(TextUtils.isEmpty(mBinding.tx1.getText().toString().trim()) || Double.valueOf(mBinding.tx1.getText().toString().trim())<1){
                showToastMsg("请输入申请贷款金额");
                return false;
            }
            if(interestRate==null){
                showToastMsg("请选择利率产品");
                return false;
            }
        }
        return true;
    }

    /**
     * 获取厂商指导价
     */
    public void getCarModelSalePrice(String modleId) {
        // Fetches the guide price for a model; the parser returns the raw data string, and an
        // empty, zero or failed result shows the no-price text. On error, price keeps its previous
        // value.
        Map<String, Object> params = new HashMap<>();
        params.put("modleId", modleId);
        BaseParser parser = new BaseParser() {
            @Override
            public Object parseIType(JSONObject jo) throws JSONException {
                String salePrice = jo.optString("data");
                return salePrice;
            }
        };

        DefaultHttpObserver observer = new DefaultHttpObserver(null) {
            @Override
            public void onSuccess(Object o) {
                price = o.toString();
                if(!TextUtils.isEmpty(price)&&Double.valueOf(price)!=0){
                    mBinding.price.setText("厂商指导价:"+CommonUtils.formatNumber(Double.valueOf(price),0)+"元");
                }else{
                    mBinding.price.setText("厂商指导价:暂无");
                }
            }

            @Override
            public void onError(Throwable e, boolean isNet) {
                super.onError(e, isNet);

                mBinding.price.setText("厂商指导价:暂无");
            }
        };

        HttpClientApi.post("goods/carModelSalePrice", params, parser, observer, null);
    }

    /**
     * 根据车辆价格预算贷款金额
     */
    public void getCarInfo(String transactionPrice) {
        // The parser reads data.loanInfo.loanAmount into a field; onSuccess then writes it into
        // tx1, which fires the tx1 watcher.
        Map<String, Object> params = new HashMap<>();
        params.put("transactionPrice", transactionPrice);
        BaseParser parser = new BaseParser() {
            @Override
            public Object parseIType(JSONObject jo) throws JSONException {
                JSONObject jsonObject =jo.getJSONObject("data").getJSONObject("loanInfo");
                loanAmount=jsonObject.optString("loanAmount");
                return null;
            }
        };

        DefaultHttpObserver observer = new DefaultHttpObserver(null) {
            @Override
            public void onSuccess(Object o) {
                mBinding.tx1.setText(loanAmount);
            }
        };

        HttpClientApi.post("b/goods/params", params, parser, observer, null);
    }

    //提交进件资料
    private void submitInfo() {
        // The car source and insurance choices go into the parent's parameter map first, then the
        // per-type fields and the endpoint; the map is shared with the earlier steps, so these
        // keys sit beside theirs.
        String url="";
        ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("carSourceType",carSourceType);
        ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("insuranceType",insuranceType);
        if(businessType==1){//新车
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("businessType",businessType);
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("merchantEmpId",submitPeople.getUserId());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("carModelId",carModel.getModleId());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("carModelName",carModel.getModleName());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("carColor",mBinding.colorTx.getText().toString().trim());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("comment",mBinding.comment.getText().toString().trim());
            url="b4s/order/newOrder";
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("merchantId",carBusiness.getId());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("applyAmount",mBinding.tx1.getText().toString().trim());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("guidePrice",price);
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("transactionPrice",mBinding.carPrice.getText().toString().trim());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("monthlyPayment",mBinding.monthlyPayment.getText().toString().trim());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("applyLoanRateProductId",interestRate.getId());
            // The invoice amount and the re-issue flag are sent only with merchant-sourced new
            // cars.
            if(carSourceType==1){//平台方式隐藏
                ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("invoicePrice",mBinding.invoicePrice.getText().toString().trim());
                ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("isSupplyInvoice",isSupplyInvoice);
            }
        }else if(businessType==2){//二手车
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("businessType",businessType);
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("merchantEmpId",submitPeople.getUserId());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("carModelId",carModel.getModleId());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("carModelName",carModel.getModleName());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("carColor",mBinding.colorTx.getText().toString().trim());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("comment",mBinding.comment.getText().toString().trim());
            url="b4s/usedCar/order/saveOrder";
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("firstLisenceDate",firstLisenceDate);
            // Photo URLs are sent as a JSON array string, with the null placeholder left out.
            ArrayList<String> list= new ArrayList<>();
            for(int i=0;i<photoUrls4.size();i++){
                if(photoUrls4.get(i)!=null){
                    list.add(photoUrls4.get(i));
                }
            }
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("merchartId",carBusiness.getId());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("oldDrivingLicenseImg", JSON.toJSONString(list));
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("lisenceCity","");
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("transactionPrice",mBinding.carPrice.getText().toString().trim());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("applyAmount",mBinding.tx1.getText().toString().trim());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("applyLoanRateProductId",interestRate.getId());
        }else if(businessType==3){//特卖
            // Special sale sends the HotCar's sale price as the deal price and identifies the
            // submitter as createOrderUserId rather than merchantEmpId.
            url="b4s/corder/saveOrder";
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("businessType",businessType);
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("carColor",mBinding.colorTx.getText().toString().trim());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("comment",mBinding.comment.getText().toString().trim());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("goodsId",hotCar.getId());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("goodsName",hotCar.getGoodsName());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("carModelName",hotCar.getGoodsName());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("merchantId",carBusiness.getId());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("guidePrice",price);
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("transactionPrice",hotCar.getSalePrice());
            ((SubmitCarInfo4sActivity)getActivity()).getParams_2().put("createOrderUserId",submitPeople.getUserId());
        }

        // The parser ignores the reply body. Success opens the result screen with successType 20,
        // request code 20 and slide animations, and bindUntilEvent disposes the request when the
        // fragment reaches DESTROY.
        HttpClientApi.post(url, ((SubmitCarInfo4sActivity)getActivity()).getParams_2(), new BaseParser() {
            @Override
            public Object parseIType(JSONObject jo) throws JSONException {

                return null;
            }
        }, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object object) {
                Bundle bundle = new Bundle();
                bundle.putInt("successType", 20);
                ActivityUtil.nextFromFragment(SubmitCarInfo4sStep3Activity.this,SubmitCarInfoSuccessActivity.class, bundle, 20, -1, R.anim.in_from_right, R.anim.out_to_left, true);
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isNet) {
                super.onError(e, isNet);
                // A server error with code "403" is shown in a dialog the user must acknowledge;
                // every other failure becomes a toast.
                if (e instanceof ParseException) {
                    if(((ParseException) e).SERVER_ERROR_CODE.equals("403")){
                        new OrderDialog(SubmitCarInfo4sStep3Activity.this.mContext,e.getMessage(),"知道啦",true).show();
                    }else {
                        mBaseActivity.showToastMsg(e.getMessage());
                    }
                } else {
                    mBaseActivity.showToastMsg(e.getMessage());
                }
            }
        }, bindUntilEvent(FragmentEvent.DESTROY));
    }

    /*
    * 获取商户卡信息
     */
    public void getCurrentMerchant(String merchantId) {
        // The parser stores the merchant's short name and bank account fields, and onSuccess shows
        // the account name, bank and number with label prefixes.
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        BaseParser parser = new BaseParser() {
            @Override
            public Object parseIType(JSONObject jo) throws JSONException {
                shortName=jo.getJSONObject("data").optString("shortName");
                bankCardAccountName=jo.getJSONObject("data").optString("bankCardAccountName");
                bankName=jo.getJSONObject("data").optString("bankName");
                bankCardNum=jo.getJSONObject("data").optString("bankCardNum");
                return null;
            }
        };

        DefaultHttpObserver observer = new DefaultHttpObserver(null) {
            @Override
            public void onSuccess(Object o) {
                mBinding.bankCardAccountName.setText("户名："+bankCardAccountName);
                mBinding.bankName.setText("开户银行："+bankName);
                mBinding.bankCardNum.setText("账号："+bankCardNum);
            }
        };

        HttpClientApi.post("b4s/merchantEmp/getCurrentMerchant", params, parser, observer, null);
    }

    /*
     * 计算月供及前置利息
     */
    public void newLoanCalculator() {
        // Needs interestRate set: every caller either checks it or has just assigned it. The loan
        // amount from tx1 is sent under the transactionPrice key, with tx2's period and the
        // product's repayment type and monthly rate.
        Map<String, Object> params = new HashMap<>();
        params.put("transactionPrice", mBinding.tx1.getText().toString().trim());
        params.put("loanPeriod", mBinding.tx2.getText().toString().trim());
        params.put("repaymentMethod",interestRate.getRepaymentType());
        params.put("monthlyRate",interestRate.getMonthlyRate());
        BaseParser parser = new BaseParser() {
            @Override
            public Object parseIType(JSONObject jo) throws JSONException {
                interestAhead=jo.getJSONObject("data").optString("interestAhead");
                monthlyPayment=jo.getJSONObject("data").optString("monthlyPayment");//每月还款
                return null;
            }
        };

        DefaultHttpObserver observer = new DefaultHttpObserver(null) {
            @Override
            public void onSuccess(Object o) {
                // Missing up-front interest, whether empty or the text "null", is shown as 0.
                if(TextUtils.isEmpty(interestAhead) || "null".equals(interestAhead)){
                    mBinding.tx4.setText("0");
                }else{
                mBinding.tx4.setText(interestAhead);}
                mBinding.monthlyPayment.setText(monthlyPayment);
            }
        };

        HttpClientApi.post("b4s/order/newLoanCalculator", params, parser, observer, null);
    }

    /*
    * 获取进件商户
     */
    private void getBusinessList(){
        // Loads the merchant list with both flags set to 1, takes the first entry as the default
        // merchant and loads its bank details; an empty list leaves no merchant chosen.
        Map<String, Object> params = new HashMap<>();
        params.put("isNeedFirstAgent",1);
        params.put("isDisabled",1);
        HttpClientApi.post("b4s/merchant/twoAgents", params, CarBusiness.class, true, new DefaultHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                ArrayList<CarBusiness> data = (ArrayList<CarBusiness>) o;
                if(data.size()>0){
                    carBusiness= data.get(0);
                    mBinding.shortName.setText(carBusiness.getName());
                    getCurrentMerchant( carBusiness.getId());
                }
            }
        }, null);
    }

    /**
     * Hides all three business buttons, then shows one for each of the first three entries, with
     * its name, and stores its id in orderType1..3; entries past the third get no button.
     */
    public void initBusinessView(){
        mBinding.orderProject0.setVisibility(View.GONE);
        mBinding.orderProject1.setVisibility(View.GONE);
        mBinding.orderProject2.setVisibility(View.GONE);
        for (int i = 0; i < merchantBusiness.size(); i++) {
            switch (i) {
                case 0:
                    orderType1 = merchantBusiness.get(i).getBusinessId();
                    mBinding.orderProject0Tx.setText(merchantBusiness.get(i).getBusinessName());
                    mBinding.orderProject0.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    orderType2 = merchantBusiness.get(i).getBusinessId();
                    mBinding.orderProject1Tx.setText(merchantBusiness.get(i).getBusinessName());
                    mBinding.orderProject1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    orderType3 = merchantBusiness.get(i).getBusinessId();
                    mBinding.orderProject2Tx.setText(merchantBusiness.get(i).getBusinessName());
                    mBinding.orderProject2.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Every selection is then cleared and unlocked, so after a merchant change the user must
        // choose business type, source and insurance again.
        mBinding.llview.setVisibility(View.GONE);
        businessType=0;
        carSourceType=0;
        insuranceType=0;
        mBinding.secondhandinfo.setVisibility(View.GONE);
        mBinding.project2.setClickable(true);
        mBinding.project3.setClickable(true);
        mBinding.project4.setClickable(true);
        mBinding.project5.setClickable(true);

        mBinding.orderProject0.setSelected(false);
        mBinding.orderProject1.setSelected(false);
        mBinding.orderProject2.setSelected(false);
        mBinding.project2.setSelected(false);
        mBinding.project3.setSelected(false);

        mBinding.project4.setSelected(false);
        mBinding.project5.setSelected(false);
    }

    /**
     * 获取商户申请订单时提交资料的业务
     */
    private void getBusinessTypeList(String id) {

        // An empty reply keeps the previous list, but the buttons are still rebuilt and every
        // selection is reset.
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", id);
        HttpClientApi.post("b4s/merchant/getMerchantBusiness", params, BusinessProject.class, true, new DefaultHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                ArrayList<BusinessProject> data = (ArrayList<BusinessProject>) o;
                if (data.size() > 0) {
                    merchantBusiness.clear();
                    merchantBusiness.addAll(data);
                }
                initBusinessView();
            }
        }, null);

    }

    /**
     * Returns source and insurance to 0 and unlocked without touching businessType; the new-car
     * case uses it.
     */
    public void cleanProjectData(){
        mBinding.llview.setVisibility(View.GONE);
        carSourceType=0;
        insuranceType=0;
        mBinding.secondhandinfo.setVisibility(View.GONE);
        mBinding.project2.setClickable(true);
        mBinding.project3.setClickable(true);
        mBinding.project4.setClickable(true);
        mBinding.project5.setClickable(true);

        mBinding.project2.setSelected(false);
        mBinding.project3.setSelected(false);

        mBinding.project4.setSelected(false);
        mBinding.project5.setSelected(false);
    }

    //车辆状态发生改变时做相应的操作
    public void changeOrderProjectState(){
        // Rate products are filtered by business type, so any chosen product and its period are
        // cleared.
        interestRate=null;
        mBinding.interestRate.setText("");
        mBinding.tx2.setText("");
        // New car leaves source and insurance open; used car fixes both to the merchant option and
        // locks all four buttons; special sale fixes insurance to the merchant option, leaves
        // source open and hides the price and loan sections.
        switch (businessType){
            case 1://新车
                cleanProjectData();
                mBinding.carPriceDivider.setVisibility(View.VISIBLE);
                mBinding.carPriceLl.setVisibility(View.VISIBLE);
                mBinding.loanInfoLl.setVisibility(View.VISIBLE);
                break;
            case 2://二手车
                if(carBusiness.getAgentLevel() == 2){//2级代理显示
                    mBinding.llview.setVisibility(View.VISIBLE);
                }else{
                    mBinding.llview.setVisibility(View.GONE);
                }
                carSourceType=1;//商户采车
                insuranceType=1;//商户保险
                mBinding.secondhandinfo.setVisibility(View.VISIBLE);
                mBinding.newcarinfo.setVisibility(View.GONE);
                mBinding.project2.setSelected(false);
                mBinding.project3.setSelected(true);
                mBinding.project4.setSelected(true);
                mBinding.project5.setSelected(false);
                mBinding.project2.setClickable(false);
                mBinding.project3.setClickable(false);
                mBinding.project4.setClickable(false);
                mBinding.project5.setClickable(false);
                mBinding.carPriceDivider.setVisibility(View.VISIBLE);
                mBinding.carPriceLl.setVisibility(View.VISIBLE);
                mBinding.loanInfoLl.setVisibility(View.VISIBLE);
                break;
            case 3://特卖
                if(carBusiness.getAgentLevel() == 2){//2级代理显示
                    mBinding.llview.setVisibility(View.VISIBLE);
                }else{
                    mBinding.llview.setVisibility(View.GONE);
                }
                carSourceType = 0;
                insuranceType = 1;//商户保险
                mBinding.project2.setClickable(true);
                mBinding.project3.setClickable(true);
                mBinding.project4.setClickable(false);
                mBinding.project5.setClickable(false);
                mBinding.project2.setSelected(false);
                mBinding.project3.setSelected(false);
                mBinding.project4.setSelected(true);
                mBinding.project5.setSelected(false);
                mBinding.carPriceDivider.setVisibility(View.GONE);
                mBinding.carPriceLl.setVisibility(View.GONE);
                mBinding.secondhandinfo.setVisibility(View.GONE);
                mBinding.newcarinfo.setVisibility(View.GONE);
                mBinding.loanInfoLl.setVisibility(View.GONE);
                break;
        }
        // The car picked for the old type is dropped, because special sale uses a HotCar and the
        // other types a CarModel.
        cleanCarPriceView();
    }

    //切换第二步车款信息页面选择框
    public void cleanCarPriceView(){
        // Clears both kinds of car and the colour, then shows the select prompt again.
        carModel=null;
        hotCar=null;
        mBinding.selectCarLl.setVisibility(View.VISIBLE);
        mBinding.selectedCar.setVisibility(View.GONE);
        mBinding.carnameTx.setText("");
        mBinding.colorTx.setText("");
    }
}
