/*
 * Runs one page of a multi-page order form inside SubmitCarInfo4sActivity. It collects a merchant,
 * a submitter, a business type, a car source, an insurance choice, a car and its colour, prices, a
 * loan amount, a rate product and, for business type 2, a licence date and licence photos. Clicks
 * launch picker activities with fixed request codes, and onActivityResult stores each answer and
 * updates the layout. Server calls fill in the guide price, the loan amount, the repayment
 * figures, the merchant's bank details and the business types. The host is expected to call
 * checkInput and then initParams, which copies the answers into the host's params map and url.
 */
package com.lanmerio.three.ui.order4s;

import android.app.Activity;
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
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.DateUtil;
import com.weltato.core.util.FormatUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.UserManager;
import com.weltato.data.entity.Brand;
import com.weltato.data.entity.BusinessProject;
import com.weltato.data.entity.HotCar;
import com.weltato.data.entity.User;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.page.BaseFragment;
import weltato.framework.widget.TimeDialog1;
import weltato.framework.widget.picker.OnMyClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitCarInfo4sStep3Fragment extends BaseFragment {
    private LayoutSubmitCarinfo4sStep3Binding mBinding;
    private CarModel carModel;
    private HotCar hotCar;
    private InterestRate interestRate;
    /**
     * Holds the selected business id, copied from orderType1..3. A value of 0 means no type is
     * chosen; the rest of the form branches on the values 1, 2 and 3.
     */
    private int businessType;
    private SubmitPeople submitPeople;
    private CarBusiness carBusiness;
    private int isSupplyInvoice = 0;// 0表示不提供 1表示提供

    private String shortName, bankCardAccountName, bankCardNum, bankName;
    /**
     * These are written by the response parsers of getCarInfo and newLoanCalculator and then read
     * in their onSuccess callbacks.
     */
    private String loanAmount, interestAhead, monthlyPayment;
    /**
     * Business ids behind the three type buttons, set by initBusinessView from the first three
     * merchantBusiness entries. A button that is hidden keeps whatever id it held before.
     */
    private int orderType1, orderType2, orderType3;
    /**
     * Business types offered for the current merchant. Both initView and getBusinessTypeList
     * replace this list only when the new list is non-empty.
     */
    private ArrayList<BusinessProject> merchantBusiness = new ArrayList<>();
    /**
     * Guide price as text, taken from the model price lookup or from the hot car's sale price. It
     * is sent as guidePrice for types 1 and 3.
     */
    private String price;

    /**
     * Created on first use in onClick and reused afterwards.
     */
    private TimeDialog1 timeDialog;
    /**
     * Licence date in epoch milliseconds, set from the date dialog. A value of 0 means not chosen,
     * and checkInput rejects that for type 2.
     */
    private long firstLisenceDate;
    //旧行驶证(或产权证)照片
    private ArrayList<String> photoUrls4 = new ArrayList<>();
    /**
     * The upload in flight, or null when there is none. Starting a new upload marks any previous
     * task as cancelled.
     */
    private QiNiuUploadTask mQiNiuUploadTask;
    /**
     * The slot in photoUrls4 that the next finished upload fills. It is set by the add-cell click
     * and advanced after each success.
     */
    private int mUploadIndex4 = 0;
    private ImageAdapter mAdapter4;
    /**
     * 0 means not chosen. It is set to 1 by project3 and to 2 by project2, or forced by
     * changeOrderProjectState.
     */
    private int carSourceType;
    /**
     * 0 means not chosen, 1 comes from project4 and 2 from project5; types 2 and 3 and car source
     * 2 force it to 1.
     */
    private int insuranceType;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with a null parent and attachToRoot false, so the returned root is attached by
        // the fragment machinery rather than here.
        mBinding = DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.layout_submit_carinfo4s_step3, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.myScrollView.smoothScrollTo(0, 20);
        // initView runs first so the default submitter and the business buttons exist before
        // getBusinessList asynchronously preselects the first merchant.
        initView();
        getBusinessList();
    }

    @OnClick({R.id.icon_select_color, R.id.select_car, R.id.select_cartype, R.id.car_license_date,
            R.id.select_interest_rate, R.id.selectCarBusiness, R.id.submit_btn, R.id.ll_select,
            R.id.order_project0, R.id.order_project1, R.id.order_project2,
            R.id.project2, R.id.project3, R.id.project4, R.id.project5,
            R.id.selectSubmitPeople})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh bundle on each click carries the extras for whichever picker this click
        // launches.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_select:
                // Toggles the invoice flag between 0 and 1 and swaps the checkbox image.
                // initParams sends the flag only for type 1 with car source 1.
                if (isSupplyInvoice == 1) {
                    isSupplyInvoice = 0;
                    mBinding.imgSelect.setImageResource(R.drawable.img_unselected);
                } else {
                    isSupplyInvoice = 1;
                    mBinding.imgSelect.setImageResource(R.drawable.img_selected);
                }
                break;
            case R.id.icon_select_color:
                // Type 3 picks a colour for the hot car and gets back a CarColor under request 90.
                // Other types use the model id with type 1 and get back a plain string under
                // request 88.
                if (businessType == 3) {
                    if (hotCar == null) {
                        showToastMsg("请选择进件车型");
                        return;
                    }
                    bundle.putString("goodsId", hotCar.getId());
                    ActivityUtil.nextFromFragment(this, SelectCarColorActivity.class, bundle, 90);
                } else {
                    if (carModel == null) {
                        showToastMsg("请选择进件车型");
                        return;
                    }
                    bundle.putString("goodsId", carModel.getModleId());
                    bundle.putInt("type", 1);
                    ActivityUtil.nextFromFragment(this, SelectCarColor4sActivity.class, bundle, 88);
                }
                break;
            case R.id.selectCarBusiness:
                // Merchant picker. Its result under request 86 clears the submitter and the rate
                // and reloads the business types.
                ActivityUtil.nextFromFragment(this, SelectCarBusinessActivity.class, bundle, 86);
                break;
            case R.id.selectSubmitPeople:
                // Submitters are listed per merchant, so a merchant has to be chosen first.
                if (carBusiness == null) {
                    showToastMsg("请选择进件商户");
                    return;
                }
                bundle.putString("id", carBusiness.getId());
                ActivityUtil.nextFromFragment(this, SelectSubmitPeopleActivity.class, bundle, 87);
                break;
            // Both views open the same picker. Type 3 lists hot cars and returns under request 11;
            // other types go through a brand and model picker and return under request 10.
            case R.id.select_car:
            case R.id.select_cartype:
                if (businessType == 3) {
                    bundle.putInt("businessType", businessType);
                    ActivityUtil.nextFromFragment(this, CarListActivity.class, bundle, 11);
                } else {
                    ActivityUtil.nextFromFragment(this, CarBrandActivity.class, bundle, 10);
                }
                break;
            case R.id.select_interest_rate:
                // Rate products depend on both the merchant and the business type, so both must be
                // set first. The type is passed as a string here, unlike the int used for the car
                // list.
                if (carBusiness == null) {
                    showToastMsg("请选择进件商户");
                    return;
                }
                if (businessType == 0) {
                    showToastMsg("请选择业务类型");
                    return;
                }
                bundle.putString("businessType", String.valueOf(businessType));
                bundle.putString("merchantId", carBusiness.getId());
                ActivityUtil.nextFromFragment(this, SelectInterestRate4sActivity.class, bundle, 89);
                break;
            case R.id.car_license_date:
                // The callback turns the yyyyMMdd value into epoch milliseconds for
                // firstLisenceDate and shows the display string in the date field.
                if (timeDialog == null) {
                    timeDialog = new TimeDialog1(mContext, new OnMyClickListener() {
                        @Override
                        public void onMyClick(Dialog dg, String date, String dateStr) {
                            dg.dismiss();
                            //上牌日期时间戳
                            Date date1 = DateUtil.strToDate(date, "yyyyMMdd");
                            firstLisenceDate = date1.getTime();
                            mBinding.carLicenseDate.setText(dateStr);
                        }
                    }, -1);

                }
                timeDialog.show();
                break;
            // Moves the host to page 1 without validating here. The cast requires the host
            // activity to be SubmitCarInfo4sActivity.
            case R.id.submit_btn:
                ((SubmitCarInfo4sActivity) getActivity()).showFragment(1);
                break;
            case R.id.order_project0:
                // Each type button maps to a business id through orderType1..3. The three buttons
                // behave as a radio group, and changeOrderProjectState then adapts the form to the
                // new type.
                businessType = orderType1;
                mBinding.orderProject0.setSelected(true);
                mBinding.orderProject1.setSelected(false);
                mBinding.orderProject2.setSelected(false);
                changeOrderProjectState();
                break;
            case R.id.order_project1:
                businessType = orderType2;
                mBinding.orderProject1.setSelected(true);
                mBinding.orderProject0.setSelected(false);
                mBinding.orderProject2.setSelected(false);
                changeOrderProjectState();
                break;
            case R.id.order_project2:
                businessType = orderType3;
                mBinding.orderProject2.setSelected(true);
                mBinding.orderProject1.setSelected(false);
                mBinding.orderProject0.setSelected(false);
                changeOrderProjectState();
                break;
            case R.id.project2:
                // Car source 2 forces insurance 1 and locks both insurance buttons. It also hides
                // the agent row and the new-car block.
                mBinding.llview.setVisibility(View.GONE);
                carSourceType = 2;
                mBinding.project2.setSelected(true);
                mBinding.project3.setSelected(false);
                insuranceType = 1;
                mBinding.project4.setSelected(true);
                mBinding.project5.setSelected(false);
                mBinding.project4.setClickable(false);
                mBinding.project5.setClickable(false);
                mBinding.newcarinfo.setVisibility(View.GONE);
                break;
            case R.id.project3:
                carSourceType = 1;
                // The agent row shows only once a merchant has been loaded, either from
                // getBusinessList or from the merchant picker.
                if (carBusiness != null && carBusiness.getAgentLevel() == 2) {
                    mBinding.llview.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llview.setVisibility(View.GONE);
                }
                mBinding.project3.setSelected(true);
                mBinding.project2.setSelected(false);
                // Insurance is unlocked again unless the type is 3, where it stays fixed at 1.
                // Only type 1 shows the new-car block.
                if (businessType != 3){
                mBinding.project4.setClickable(true);
                mBinding.project5.setClickable(true);
                }
                if (businessType == 1) {
                    mBinding.newcarinfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.project4:
                // project4 and project5 behave as a radio pair, giving insurance 1 or 2.
                insuranceType = 1;
                mBinding.project4.setSelected(true);
                mBinding.project5.setSelected(false);
                break;
            case R.id.project5:
                insuranceType = 2;
                mBinding.project5.setSelected(true);
                mBinding.project4.setSelected(false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data are handled. A cancelled picker leaves all state
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Image picker result: the local paths are collected in order and uploaded one after
            // another into photoUrls4, starting at mUploadIndex4.
            if (requestCode == 4) {
                java.util.ArrayList<ImageItem> imgs = ImagePicker.onActivityResult(resultCode, data);
                if (imgs != null && !imgs.isEmpty()) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < imgs.size(); i++) {
                        strings.add(imgs.get(i).path);
                    }
                    upload(strings, requestCode);
                }
            }
            // Request 4 is a separate if, so the chain below handles the picker results 10 to 90.
            if (requestCode == 10) {
                //选择车型
                carModel = (CarModel) data.getSerializableExtra("data");
                if (carModel != null) {
                    // Replaces the placeholder row with the chosen model and clears the colour,
                    // because the colour was picked for the earlier car.
                    mBinding.selectCarLl.setVisibility(View.GONE);
                    mBinding.carnameTx.setText(carModel.getModleName());
                    mBinding.selectedCar.setVisibility(View.VISIBLE);
                    mBinding.carTypeNum.setVisibility(View.GONE);
                    mBinding.colorTx.setText("");
                    // Keeps the user's recent-brand list newest first. A brand not yet listed goes
                    // to the front, and once four are held the entry at index 3 is dropped first,
                    // so [A,B,C,D] plus E becomes [E,A,B,C]. A brand already listed leaves the
                    // order as it is. The updated user is saved back through UserManager.
                    Brand brand = (Brand) data.getSerializableExtra("brand");
                    if (brand != null) {
                        User user = UserManager.getUser();
                        ArrayList<Brand> brandList = UserManager.getUser().getBrandList();
                        if (brandList.size() != 0) {
                            boolean isHave = false;
                            for (int i = 0; i < brandList.size(); i++) {
                                if (brand.getBrandId() == brandList.get(i).getBrandId()) {
                                    isHave = true;
                                    break;
                                }
                            }
                            if (!isHave) {
                                if (brandList.size() < 4) {
                                    brandList.add(0, brand);
                                } else {
                                    brandList.remove(3);
                                    brandList.add(0, brand);
                                }
                            }
                        } else {
                            brandList.add(brand);
                        }
                        user.setBrandList(brandList);
                        UserManager.setUser(user);
                        // The guide price is looked up only when a brand came back with the model.
                        getCarModelSalePrice(carModel.getModleId());
                    }
                }
            } else if (requestCode == 11) {
                //热销车型
                hotCar = (HotCar) data.getSerializableExtra("data");
                if (hotCar != null) {
                    mBinding.selectCarLl.setVisibility(View.GONE);
                    mBinding.carnameTx.setText(hotCar.getGoodsName());
                    mBinding.selectedCar.setVisibility(View.VISIBLE);
                    mBinding.carTypeNum.setText("车型编号:" + hotCar.getId());
                    mBinding.carTypeNum.setVisibility(View.VISIBLE);
                    mBinding.colorTx.setText("");

                    // The hot-car path takes its guide price from the hot car directly, with no
                    // lookup. For example, a sale price of 150000 shows as 150,000 with zero
                    // decimals, assuming FormatUtil groups digits.
                    price = String.valueOf(hotCar.getSalePrice());
                    mBinding.price.setText("厂商指导价:" + FormatUtil.formatNumber(Double.valueOf(hotCar.getSalePrice()), 0) + "元");
                }

            } else if (requestCode == 86) {
                //选择商户
                carBusiness = (CarBusiness) data.getSerializableExtra("data");
                // A new merchant invalidates the submitter and the rate, which were tied to the
                // old one, so both are cleared. checkInput then fails until a new submitter is
                // picked.
                mBinding.shortName.setText(carBusiness.getName());

                submitPeople = null;
                mBinding.submitPeople.setText("");

                interestRate = null;
                mBinding.interestRate.setText("");
                mBinding.tx2.setText("");
                // Reloading the business types rebuilds the type buttons and resets the type, car
                // source and insurance to 0. The bank details are fetched in parallel.
                getBusinessTypeList(carBusiness.getId());
                getCurrentMerchant(carBusiness.getId());
            } else if (requestCode == 87) {
                submitPeople = (SubmitPeople) data.getSerializableExtra("data");
                mBinding.submitPeople.setText(submitPeople.getUserName());
            } else if (requestCode == 88) {
                mBinding.colorTx.setText(data.getStringExtra("carcolor"));
            } else if (requestCode == 89) {
                //选择利率
                interestRate = (InterestRate) data.getSerializableExtra("interestRate");
                mBinding.interestRate.setText(interestRate.getName());
                mBinding.tx2.setText(interestRate.getPeriod());
                // Payments are recalculated only when a price above 1 has been entered. The rate's
                // period fills tx2, which newLoanCalculator sends as the loan term.
                if (!TextUtils.isEmpty(mBinding.carPrice.getText().toString().trim()) && (Double.valueOf(mBinding.carPrice.getText().toString().trim()) > 1)) {
                    newLoanCalculator();
                }
            } else if (requestCode == 90) {
                // Request 90 returns a CarColor object, while request 88 returns a plain colour
                // string.
                CarColor carColor = (CarColor) data.getSerializableExtra("carcolor");
                mBinding.colorTx.setText(carColor.getCarColor());
            }
        }
    }

    public void initView() {
        // The default submitter is the logged-in user's own merchant employee entry, so checkInput
        // passes without a submitter being picked unless the merchant is changed.
        submitPeople = new SubmitPeople();
        submitPeople.setUserId(UserManager.getUser().getMerchantMsg().getUserId());
        submitPeople.setUserName(UserManager.getUser().getMerchantMsg().getUserName());
        mBinding.submitPeople.setText(UserManager.getUser().getMerchantMsg().getUserName());
        // An empty cached list leaves merchantBusiness as it is. initBusinessView then shows as
        // many type buttons as there are entries, up to three.
        if (UserManager.getUser().getMerchantMsg().getMerchantBusiness().size() > 0) {
            merchantBusiness.clear();
            merchantBusiness.addAll(UserManager.getUser().getMerchantMsg().getMerchantBusiness());
        }
        initBusinessView();

        // Typing a price asks the server for a loan amount. The reply is written into tx1, whose
        // own watcher then recalculates payments when a rate is set, so one edit can send two
        // calculator requests.
        mBinding.carPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit parses the price. Input that is not numeric sends nothing.
                // The price is rounded to whole units before it is sent.
                if (s.length() > 0) {
                    try {
                        double price = Double.valueOf(s.toString());
                        getCarInfo(FormatUtil.formatNumber(price, 0));
                        if (interestRate != null) {
                            newLoanCalculator();
                        }
                    } catch (NumberFormatException e) {
                        // Incomplete input such as a lone decimal point; wait for more digits.
                    }
                }

            }
        });
        // Edits to the loan amount, typed or written by getCarInfo, recalculate the up-front
        // interest and the monthly payment. Without a rate product nothing is sent.
        mBinding.tx1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && interestRate != null) {
                    newLoanCalculator();
                }

            }
        });

        //旧行驶证(或产权证)照片
        int gridSize = UiUtils.getScreenWidth() - UiUtils.dp2px(40);
        // Columns are the usable width divided by 75dp. For example, a 1080px screen at density 3
        // gives (1080 - 120) / 225 = 4 columns.
        mBinding.recycler4.setLayoutManager(new GridLayoutManager(mContext, gridSize / UiUtils.dp2px(75)));
        mBinding.recycler4.setHasFixedSize(true);

        // photoUrls4 holds the uploaded URLs followed by one null entry, which the adapter shows
        // as the add cell. The null entry goes away once two photos are held.
        photoUrls4.add(null);
        mAdapter4 = new ImageAdapter(photoUrls4);
        mAdapter4.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler4.setAdapter(mAdapter4);
        mAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // A null item is the add cell. The picker may select 3 minus the list size, so 2
                // when only the add cell exists and 1 after one photo.
                if (photoUrls4.get(position) == null) {
                    mUploadIndex4 = position;
                    ImagePicker.getInstance().reset()
                            .setCrop(false)
                            .setSelectLimit(3 - photoUrls4.size())
                            .start(SubmitCarInfo4sStep3Fragment.this, null, 4);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    String[] items = new String[]{"查看", "删除"};
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(null, photoUrls4, position);
                            } else if (which == 1) {
                                // Removing a photo brings back the trailing add cell if it had
                                // been dropped, so [u1,u2] minus u1 becomes [u2,null].
                                photoUrls4.remove(position);
                                if (photoUrls4.get(photoUrls4.size() - 1) != null) {
                                    photoUrls4.add(null);
                                }
                                mAdapter4.notifyDataSetChanged();
                            }
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    private void checkPic(ArrayList<String> titlelist, ArrayList<String> list, int position) {
        // Opens the picker's full-screen viewer at position. Titles are optional and passed as
        // null by this fragment.
        ImagePicker.getInstance().startDisplay(mContext, list, titlelist, position);
    }

    /**
     * 依次上传图片
     */
    private void upload(final ArrayList<String> mUrlList, final int type) {
        // Consumes mUrlList from the front, one upload at a time, and recurses after each success.
        // An empty list only closes the waiting dialog.
        if (mUrlList.isEmpty()) {
            mContext.dismissWaitingDialog();
            return;
        }
        // Empty paths are dropped without uploading, and the recursion moves on to the next path.
        if (TextUtils.isEmpty(mUrlList.get(0))) {
            mUrlList.remove(0);
            upload(mUrlList, type);
            return;
        }
        // Only one upload task is kept: a leftover task is marked cancelled before the next one
        // starts.
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
        mQiNiuUploadTask = new QiNiuUploadTask();
        // Progress is shown as a percentage with one decimal, so 0.456 formats as 45.6% because
        // the % pattern multiplies by 100.
        final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        df.applyPattern("##.0%");
        // Cancelling the waiting dialog marks the current task cancelled and clears the field.
        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mQiNiuUploadTask.setCanceled(true);
                mQiNiuUploadTask = null;
            }
        };
        mQiNiuUploadTask.uploadImage(mUrlList.get(0), true, false, new UploadCallBack() {
            @Override
            public void onStart(String key, int step) {
                // The callbacks touch the UI only while the host activity is not finishing. Steps
                // 0, 1 and 2 show compressing, fetching the upload credential and uploading.
                if (!mContext.isFinishing()) {
                    if (step == 0) {
                        mContext.showWaitingDialog("压缩图片中...", cancelListener);
                    } else if (step == 1) {
                        mContext.showWaitingDialog("获取上传凭证...", cancelListener);
                    } else if (step == 2) {
                        mContext.showWaitingDialog("上传中...", cancelListener);
                    }
                }
            }

            @Override
            public void onError(String key, String error) {
                // An error shows the message and ends the chain, so the remaining paths in
                // mUrlList are not uploaded.
                if (!mContext.isFinishing()) {
                    mContext.showToastMsg(error);
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;
                }
            }

            @Override
            public void onUploadProgress(String key, double percent) {
                if (!mContext.isFinishing()) {
                    mContext.showWaitingDialog("上传中：" + df.format(percent), cancelListener);
                }
            }

            @Override
            public void onSuccess(String key, String url) {
                if (!mContext.isFinishing()) {
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;

                    // Filling the add cell inserts the URL before it, and once the list holds more
                    // than two entries the shifted null is removed. Trace: [null] becomes
                    // [u1,null]; then at index 1 it becomes [u1,u2,null] and then [u1,u2].
                    if (type == 4) {
                        if (photoUrls4.get(mUploadIndex4) == null) {
                            photoUrls4.add(mUploadIndex4, url);
                            if (photoUrls4.size() > 2) {
                                photoUrls4.remove(mUploadIndex4 + 1);
                            }
                            mAdapter4.notifyDataSetChanged();
                        } else {
                            // A slot that already holds a URL is replaced in place.
                            photoUrls4.remove(mUploadIndex4);
                            photoUrls4.add(mUploadIndex4, url);
                            mAdapter4.notifyDataSetChanged();
                        }
                        // The next upload lands in the following slot. The head path is removed
                        // before recursing, so the same path is never uploaded twice.
                        mUploadIndex4++;
                        mUrlList.remove(0);
                        if (mUrlList.isEmpty()) {
                            mContext.dismissWaitingDialog();
                        } else {
                            upload(mUrlList, type);
                        }
                    }
                }
            }
        });
    }

    /**
     * 校验输入
     */
    public boolean checkInput() {
        // The common choices are checked first, in a fixed order, stopping with a toast at the
        // first one missing. Then come the fields for the chosen business type.
        boolean isOk = true;
        if (carBusiness == null) {
            isOk = false;
            showToastMsg("请选择进件商户");
            return isOk;
        } else if (submitPeople == null) {
            isOk = false;
            showToastMsg("请选择进件人");
            return isOk;
        } else if (businessType == 0) {
            isOk = false;
            showToastMsg("请选择业务类型");
            return isOk;
        } else if (carSourceType == 0) {
            isOk = false;
            showToastMsg("请选择采车方式");
            return isOk;
        } else if (insuranceType == 0) {
            isOk = false;
            showToastMsg("请选择保险方式");
            return isOk;
        }
        // Type 3 needs only a hot car and a colour. Its price and loan sections are hidden by
        // changeOrderProjectState, so they are not checked.
        if (businessType == 3) {

            if (hotCar == null) {
                showToastMsg("请选择进件车型");
                return false;
            }
            if (TextUtils.isEmpty(mBinding.colorTx.getText().toString().trim())) {
                showToastMsg("请选择车身颜色");
                return false;
            }
        } else {
            if (carModel == null) {
                showToastMsg("请选择进件车型");
                return false;
            }
            if (TextUtils.isEmpty(mBinding.colorTx.getText().toString().trim())) {
                showToastMsg("请选择车身颜色");
                return false;
            }
            // A price below 1, including 0, counts as missing.
            if (TextUtils.isEmpty(mBinding.carPrice.getText().toString().trim()) || Double.valueOf(mBinding.carPrice.getText().toString().trim()) < 1.0) {
                showToastMsg("请输入成交价格");
                return false;
            }
            if (businessType == 2) {
                if (firstLisenceDate == 0) {
                    showToastMsg("请选择上牌日期");
                    return false;
                }
                // Type 2 needs at least two uploaded licence photos. The trailing null add cell is
                // not counted.
                ArrayList<String> urlList = new ArrayList<>();
                for (int i = 0; i < photoUrls4.size(); i++) {
                    if (!TextUtils.isEmpty(photoUrls4.get(i))) {
                        urlList.add(photoUrls4.get(i));
                    }
                }
                if (urlList.size() < 2) {
                    showToastMsg("请上传旧行驶证(或产权证)正副本照片");
                    return false;
                }
            }
            // The invoice amount is required only for type 1 with car source 1, the same case in
            // which initParams sends it.
            if (businessType == 1 && carSourceType == 1) {
                if (TextUtils.isEmpty(mBinding.invoicePrice.getText().toString().trim()) || Double.valueOf(mBinding.invoicePrice.getText().toString().trim()) < 1.0) {
                    showToastMsg("请输入开票金额");
                    return false;
                }
            }
            if (TextUtils.isEmpty(mBinding.tx1.getText().toString().trim()) || Double.valueOf(mBinding.tx1.getText().toString().trim()) < 1.0) {
                showToastMsg("请输入申请贷款金额");
                return false;
            }
            if (interestRate == null) {
                showToastMsg("请选择利率产品");
                return false;
            }
        }

        // isOk is still true here, since every failing branch above has already returned.
        return isOk;
    }


    /**
     * Writes this page's answers into the host activity's params map and sets its url by business
     * type; carSourceType and insuranceType go in for every type. It dereferences carBusiness,
     * submitPeople and the car for the type, plus interestRate for types 1 and 2, so it relies on
     * checkInput having returned true.
     */
    public void initParams() {
        ((SubmitCarInfo4sActivity) getActivity()).params.put("carSourceType", carSourceType);
        ((SubmitCarInfo4sActivity) getActivity()).params.put("insuranceType", insuranceType);
        // Type 1 sends the transaction price, the loan amount, the monthly payment shown on
        // screen, the guide price and the rate product.
        if (businessType == 1) {
            ((SubmitCarInfo4sActivity) getActivity()).params.put("businessType", businessType);
            ((SubmitCarInfo4sActivity) getActivity()).params.put("merchantEmpId", submitPeople.getUserId());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("carModelId", carModel.getModleId());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("carModelName", carModel.getModleName());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("carColor", mBinding.colorTx.getText().toString().trim());

            ((SubmitCarInfo4sActivity) getActivity()).url = "b4s/order/newOrder";
            ((SubmitCarInfo4sActivity) getActivity()).params.put("merchantId", carBusiness.getId());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("applyAmount", mBinding.tx1.getText().toString().trim());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("guidePrice", price);
            ((SubmitCarInfo4sActivity) getActivity()).params.put("transactionPrice", mBinding.carPrice.getText().toString().trim());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("monthlyPayment", mBinding.monthlyPayment.getText().toString().trim());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("applyLoanRateProductId", interestRate.getId());

            // The invoice amount and the invoice flag are sent only for car source 1.
            if (carSourceType == 1) {
                ((SubmitCarInfo4sActivity) getActivity()).params.put("invoicePrice", mBinding.invoicePrice.getText().toString().trim());
                ((SubmitCarInfo4sActivity) getActivity()).params.put("isSupplyInvoice", isSupplyInvoice);
            }

        } else if (businessType == 2) {
            ((SubmitCarInfo4sActivity) getActivity()).params.put("businessType", businessType);
            ((SubmitCarInfo4sActivity) getActivity()).params.put("merchantEmpId", submitPeople.getUserId());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("carModelId", carModel.getModleId());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("carModelName", carModel.getModleName());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("carColor", mBinding.colorTx.getText().toString().trim());
            ((SubmitCarInfo4sActivity) getActivity()).url = "b4s/usedCar/order/saveOrder";
            ((SubmitCarInfo4sActivity) getActivity()).params.put("firstLisenceDate", firstLisenceDate);
            // Only the non-null entries of photoUrls4 are sent, as a JSON array string, so the add
            // cell is left out.
            ArrayList<String> urlList = new ArrayList<>();
            for (int i = 0; i < photoUrls4.size(); i++) {
                if (photoUrls4.get(i) != null) {
                    urlList.add(photoUrls4.get((i)));
                }
            }
            ((SubmitCarInfo4sActivity) getActivity()).params.put("merchartId", carBusiness.getId());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("oldDrivingLicenseImg", JSON.toJSONString(urlList));
            ((SubmitCarInfo4sActivity) getActivity()).params.put("lisenceCity", "");
            ((SubmitCarInfo4sActivity) getActivity()).params.put("transactionPrice", mBinding.carPrice.getText().toString().trim());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("applyAmount", mBinding.tx1.getText().toString().trim());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("applyLoanRateProductId", interestRate.getId());

        } else if (businessType == 3) {
            ((SubmitCarInfo4sActivity) getActivity()).url = "b4s/corder/saveOrder";

            ((SubmitCarInfo4sActivity) getActivity()).params.put("businessType", businessType);
            ((SubmitCarInfo4sActivity) getActivity()).params.put("carColor", mBinding.colorTx.getText().toString().trim());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("goodsId", hotCar.getId());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("goodsName", hotCar.getGoodsName());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("carModelName", hotCar.getGoodsName());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("merchantId", carBusiness.getId());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("guidePrice", price);
            ((SubmitCarInfo4sActivity) getActivity()).params.put("transactionPrice", hotCar.getSalePrice());
            ((SubmitCarInfo4sActivity) getActivity()).params.put("createOrderUserId", submitPeople.getUserId());
        }

    }

    //获取厂商指导价
    public void getCarModelSalePrice(final String modleId) {
        // Looks up the guide price for a model. The parser returns the data field as text.
        HashMap<String, Object> params = new HashMap<>();
        params.put("modleId", modleId);
        HttpClientApi.post("goods/carModelSalePrice", params,
                new BaseParser() {
                    @Override
                    public Object parseIType(JSONObject jsonObject) throws JSONException {
                        return jsonObject.optString("data");
                    }
                }, new DefaultHttpObserver(null) {
                    @Override
                    public void onSuccess(Object o) {
                        // price keeps the raw text even when the label shows none. Empty text, the
                        // text null (which optString gives for a JSON null) and 0 all show none.
                        price = o.toString();
                        if (!TextUtils.isEmpty(price) && !"null".equals(price) && (Double.valueOf(price) != 0)) {
                            mBinding.price.setText("厂商指导价:" + FormatUtil.formatNumber(Double.valueOf(price), 0) + "元");
                        } else {
                            mBinding.price.setText("厂商指导价:暂无");
                        }

                    }

                    @Override
                    public void onError(Throwable e, boolean isNetWorkError) {
                        super.onError(e, isNetWorkError);
                        // On failure the label shows none, while price keeps its previous value.
                        mBinding.price.setText("厂商指导价:暂无");
                    }
                }, null);
    }


    /**
     * Asks for loan terms at a given transaction price. The parser stores loanAmount in a field,
     * and onSuccess copies it into tx1, which fires tx1's watcher.
     */
    public void getCarInfo(String price) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("transactionPrice", price);
        HttpClientApi.post("b/goods/params", params,
                new BaseParser() {
                    @Override
                    public Object parseIType(JSONObject jsonObject) throws JSONException {
                        // getJSONObject throws a JSONException when data or loanInfo is absent,
                        // while optString returns empty text for a missing loanAmount.
                        loanAmount = jsonObject.getJSONObject("data").getJSONObject("loanInfo").optString("loanAmount");
                        return null;
                    }
                }, new DefaultHttpObserver(null) {
                    @Override
                    public void onSuccess(Object o) {
                        mBinding.tx1.setText(loanAmount);
                    }
                }, null);
    }

    /**
     * Fetches the merchant's payee details into fields in the parser, then shows them with labels
     * for account name, bank and account number.
     */
    public void getCurrentMerchant(String merchantId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        HttpClientApi.post("b4s/merchantEmp/getCurrentMerchant", params,
                new BaseParser() {
                    @Override
                    public Object parseIType(JSONObject jsonObject) throws JSONException {
                        shortName = jsonObject.getJSONObject("data").optString("shortName");
                        bankCardAccountName = jsonObject.getJSONObject("data").optString("bankCardAccountName");
                        bankName = jsonObject.getJSONObject("data").optString("bankName");
                        bankCardNum = jsonObject.getJSONObject("data").optString("bankCardNum");
                        return null;
                    }
                }, new DefaultHttpObserver(null) {
                    @Override
                    public void onSuccess(Object o) {
                        mBinding.bankCardAccountName.setText("户名：" + bankCardAccountName);
                        mBinding.bankName.setText("开户银行：" + bankName);
                        mBinding.bankCardNum.setText("账号：" + bankCardNum);
                    }
                }, null);
    }

    /**
     * Sends the loan amount from tx1 under the key transactionPrice, the term from tx2, and the
     * rate product's repayment method and monthly rate. interestRate must be non-null, which every
     * caller ensures first.
     */
    public void newLoanCalculator() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("transactionPrice", mBinding.tx1.getText().toString().trim());
        params.put("loanPeriod", mBinding.tx2.getText().toString().trim());
        params.put("repaymentMethod", interestRate.getRepaymentType());
        params.put("monthlyRate", interestRate.getMonthlyRate());
        HttpClientApi.post("b4s/order/newLoanCalculator", params,
                new BaseParser() {
                    @Override
                    public Object parseIType(JSONObject jsonObject) throws JSONException {
                        interestAhead = jsonObject.getJSONObject("data").optString("interestAhead");
                        monthlyPayment = jsonObject.getJSONObject("data").optString("monthlyPayment");
                        return null;
                    }
                }, new DefaultHttpObserver(null) {
                    @Override
                    public void onSuccess(Object o) {
                        // Missing or null up-front interest shows as 0. The monthly payment is
                        // written as received and is later sent by initParams for type 1.
                        if (!TextUtils.isEmpty(interestAhead) && !"null".equals(interestAhead)) {
                            mBinding.tx4.setText(interestAhead);
                        } else {
                            mBinding.tx4.setText("0");
                        }
                        mBinding.monthlyPayment.setText(monthlyPayment);
                    }
                }, null);
    }

    /**
     * Loads merchants with isNeedFirstAgent and isDisabled set to 1, then preselects the first one
     * and fetches its bank details. An empty list leaves carBusiness null, and unlike the merchant
     * picker this path does not reload the business types.
     */
    private void getBusinessList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isNeedFirstAgent",1);
        params.put("isDisabled",1);
        HttpClientApi.post("b4s/merchant/twoAgents", params, CarBusiness.class, true, new DefaultHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                ArrayList<CarBusiness> dataList = (ArrayList<CarBusiness>) o;
                if (dataList.size() > 0) {
                    carBusiness = dataList.get(0);
                    mBinding.shortName.setText(carBusiness.getName());
                    getCurrentMerchant(carBusiness.getId());
                }
            }
        }, null);
    }

    /**
     * Shows one button for each of the first three business entries, binding each to
     * orderType1..3; later entries get no button. It then resets the type, car source and
     * insurance to 0 and clears every selection, so earlier choices must be made again.
     */
    public void initBusinessView() {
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
        mBinding.llview.setVisibility(View.GONE);
        businessType = 0;
        carSourceType = 0;
        insuranceType = 0;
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

    //获取业务类型
    private void getBusinessTypeList(String id) {
        // An empty reply keeps the previous business list, yet initBusinessView still runs and
        // resets the choices.
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", id);
        HttpClientApi.post("b4s/merchant/getMerchantBusiness", params, BusinessProject.class, true, new DefaultHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                ArrayList<BusinessProject> dataList = (ArrayList<BusinessProject>) o;
                if (dataList.size() > 0) {
                    merchantBusiness.clear();
                    merchantBusiness.addAll(dataList);
                }
                initBusinessView();
            }
        }, null);
    }

    /**
     * Clears the car source and insurance and unlocks their buttons, leaving businessType and the
     * type buttons as they are.
     */
    public void cleanProjectData() {
        mBinding.llview.setVisibility(View.GONE);
        carSourceType = 0;
        insuranceType = 0;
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

    /**
     * Changing the business type invalidates the chosen rate and car. Each type then fixes or
     * frees the car source and insurance choices. Types 2 and 3 show the agent row only when a
     * merchant is set.
     */
    public void changeOrderProjectState() {
        interestRate = null;
        mBinding.interestRate.setText("");
        mBinding.tx2.setText("");
        switch (businessType) {
            // Type 1 leaves the car source and insurance to the user and shows the price and loan
            // sections.
            case 1:
                cleanProjectData();
                mBinding.carPriceDivider.setVisibility(View.VISIBLE);
                mBinding.carPriceLl.setVisibility(View.VISIBLE);
                mBinding.loanInfoLl.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (carBusiness != null && carBusiness.getAgentLevel() == 2) {
                    mBinding.llview.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llview.setVisibility(View.GONE);
                }
                // Type 2 fixes car source 1 and insurance 1 and locks all four buttons, so the
                // user cannot change them.
                carSourceType = 1;
                insuranceType = 1;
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
            case 3:
                if (carBusiness != null && carBusiness.getAgentLevel() == 2) {
                    mBinding.llview.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llview.setVisibility(View.GONE);
                }
                // Type 3 leaves the car source open, fixes insurance 1 and hides the price and
                // loan sections, which matches checkInput asking type 3 for neither.
                carSourceType = 0;
                insuranceType = 1;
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
        // This runs for every type, including ids other than 1 to 3, so a model or hot car from
        // the previous type never carries over.
        cleanCarPriceView();
    }

    public void cleanCarPriceView() {
        // Both kinds of car are cleared because businessType decides which one is used. The colour
        // goes too, since it was picked for that car.
        carModel = null;
        hotCar = null;
        mBinding.selectCarLl.setVisibility(View.VISIBLE);
        mBinding.selectedCar.setVisibility(View.GONE);
        mBinding.carnameTx.setText("");
        mBinding.colorTx.setText("");
    }
}
