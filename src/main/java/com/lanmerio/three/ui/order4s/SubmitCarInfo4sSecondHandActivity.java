/*
 * Collects a used-car loan application. The user picks a car model, body colour, first
 * registration date and loan rate on other screens and gets each back through a request code
 * handled in onActivityResult. The user also types the price and customer details and fills four
 * photo grids: ID card, bank card, driving licence, and old vehicle licence or title. Gallery
 * picks are uploaded one file at a time, and each returned URL is written into the grid's list.
 * Editing the price asks the server for a loan amount, and camera captures of an ID card or bank
 * card are read by OCR into the form. Submit runs checkInput and posts the form only if every
 * check passes.
 */
package com.lanmerio.three.ui.order4s;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.controller.QiNiuUploadTask;
import com.lanmerio.three.controller.UploadCallBack;
import com.lanmerio.three.databinding.LayoutSubmitCarinfo4sSecondhandBinding;
import com.lanmerio.three.entity.CarModel;
import com.lanmerio.three.entity.InterestRate;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lanmerio.three.ui.job.order.SubmitCarInfoSuccessActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.DateUtil;
import com.weltato.core.util.FileUtils;
import com.weltato.core.util.FormatUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.UserManager;
import com.weltato.data.entity.Brand;
import com.weltato.data.entity.User;
import com.weltato.data.http.DataConfig;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;
import com.weltato.data.parser.ParseException;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.page.WebViewActivity;
import weltato.framework.widget.OrderDialog;
import weltato.framework.widget.SubmitCarInfoDialog;
import weltato.framework.widget.TimeDialog1;
import weltato.framework.widget.picker.OnMyClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitCarInfo4sSecondHandActivity extends BaseActivity {
    private LayoutSubmitCarinfo4sSecondhandBinding mBinding;
    private CarModel carModel;
    /**
     * Epoch milliseconds from the date dialog; 0 means no date has been chosen yet, and checkInput
     * rejects that.
     */
    private long firstLisenceDate;//首次上牌日期
    private ImageAdapter mAdapter1;
    private ImageAdapter mAdapter2;
    private ImageAdapter mAdapter3;
    private ImageAdapter mAdapter4;
    /**
     * Each list backs one photo grid: 1 ID card, 2 bank card, 3 driving licence, 4 old vehicle
     * licence, matching picker request codes 1 to 4. A trailing null is the add-photo slot; it is
     * dropped once the grid holds two URLs and restored when one is deleted.
     */
    private ArrayList<String> photoUrls1 = new ArrayList<>();
    private ArrayList<String> photoUrls2 = new ArrayList<>();
    private ArrayList<String> photoUrls3 = new ArrayList<>();
    private ArrayList<String> photoUrls4 = new ArrayList<>();
    /**
     * Position in the matching list where the next uploaded URL is written. It is set to the
     * tapped placeholder's position and moves up by one after each successful upload.
     */
    private int mUploadIndex1 = 0;
    private int mUploadIndex2 = 0;
    private int mUploadIndex3 = 0;
    private int mUploadIndex4 = 0;
    /**
     * At most one upload task is referenced at a time. It is cancelled when a new upload starts,
     * when the progress dialog is cancelled, and in onDestroy.
     */
    private QiNiuUploadTask mQiNiuUploadTask;
    /**
     * Created on the first tap of the date field and reused on later taps.
     */
    private TimeDialog1 timeDialog;
    /**
     * Set from request code 89. checkInput requires it, and submitInfo sends its id.
     */
    private InterestRate interestRate;//选择贷款利率的实体类
    /**
     * Set from the save response's data.message when data is not the literal string null.
     */
    private String msg = "";
    /**
     * Raw string returned by the guide-price request and used only to build the guide-price label.
     */
    private String price;//厂商指导价格
    /**
     * Written inside getCarInfo's parser and read in its onSuccess, which copies it into tx1;
     * submitInfo later sends tx1's text as applyAmount.
     */
    private String loanAmount;//贷款金额

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar(this);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_submit_carinfo4s_secondhand, null, false);
        setContentView(mBinding.getRoot());
        setHeader(0, "创建进件", null, this);
        //滚动到顶部附近
        mBinding.myScrollView.smoothScrollTo(0, 20);
        // Must run after the binding is inflated, because it attaches listeners and adapters to
        // bound views.
        initView();
    }

    @Override
    @OnClick({R.id.question1, R.id.question2, R.id.question3, R.id.icon_select_color, R.id.select_car, R.id.select_cartype,
            R.id.info2, R.id.info3, R.id.car_license_date, R.id.interest_rate})
    public void onClick(View view) {
        super.onClick(view);
        // A fresh bundle per click; each branch puts only the keys its own target screen needs.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.banner_back://返回键
                onBackPressed();
                break;
            case R.id.select_car://选择车型
            case R.id.select_cartype://选择车型
                // Request code 10 brings the chosen model and brand back to onActivityResult.
                ActivityUtil.next(mContext, CarBrandActivity.class, bundle, 10);
                break;
            case R.id.icon_select_color://选择车身颜色
                // Colours are requested by model id, so picking a colour before a model only shows
                // a prompt.
                if (carModel == null) {
                    showToastMsg("请选择进件车型");
                    break;
                }
                bundle.putString("goodsId", carModel.getModleId());
                bundle.putInt("type", 1);
                // Request code 88 returns the colour name, which onActivityResult writes into
                // colorTx.
                ActivityUtil.next(mContext, SelectCarColor4sActivity.class, bundle, 88);
                break;
            case R.id.info2:
                new SubmitCarInfoDialog(this, "请使用本人常用银行卡", "知道啦", true).show();
                break;
            case R.id.info3:
                new SubmitCarInfoDialog(this, "需要实名认证，并且是银行卡的预留手机号", "知道啦", true).show();
                break;
            case R.id.car_license_date://车辆首次上牌日期
                // The dialog is built once and reused, so later opens reuse the same listener.
                if (timeDialog == null) {
                    timeDialog = new TimeDialog1(this, new OnMyClickListener() {
                        @Override
                        public void onMyClick(Dialog dialog, String dateNumStr, String dateStr) {
                            dialog.dismiss();
                            // dateNumStr is parsed with the pattern yyyyMMdd into epoch
                            // milliseconds for submission; dateStr is only the display text.
                            Date date = DateUtil.strToDate(dateNumStr, "yyyyMMdd");
                            firstLisenceDate = date.getTime();
                            mBinding.carLicenseDate.setText(dateStr);
                        }
                    }, -1);
                }
                timeDialog.show();
                break;
            case R.id.interest_rate:
                // Request code 89 returns the chosen InterestRate to onActivityResult.
                ActivityUtil.next(mContext, SelectInterestRate4sActivity.class, bundle, 89);
                break;
            case R.id.picker_idcard1_img://身份证相机
                // The camera is told to write to the save-file path. onActivityResult rebuilds the
                // same path from the same helper to run OCR on it.
                bundle.putString("outputFilePath", FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                bundle.putString("contentType", "IDCardFront");
                // Request code 102 marks an ID card capture; 103 below marks a bank card capture.
                ActivityUtil.next(mContext, com.baidu.ocr.ui.camera.CameraActivity.class, bundle, 102);
                break;
            case R.id.picker_idcard2_img://银行卡相机
                bundle.putString("outputFilePath", FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                bundle.putString("contentType", "bankCard");
                ActivityUtil.next(mContext, com.baidu.ocr.ui.camera.CameraActivity.class, bundle, 103);
                break;
            case R.id.question1:
                bundle.putSerializable("TITLE_KEY", "身份证拍照示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/id-sample");
                // Sample pages are opened with request code -1, which no branch of
                // onActivityResult handles.
                ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                break;
            case R.id.question2:
                bundle.putSerializable("TITLE_KEY", "银行卡拍照示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/bank-card");
                ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                break;
            case R.id.question3:
                bundle.putSerializable("TITLE_KEY", "驾驶证拍照示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/driving-licence");
                ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                break;
            case R.id.submit_btn://提交订单
                // Nothing is sent unless every check in checkInput passes; the first failed check
                // shows its own toast.
                if (checkInput()) {
                    submitInfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK or that carry no data are ignored, so backing out of a
        // screen leaves the form unchanged.
        if (resultCode == RESULT_OK && data != null) {
            // Codes 1 to 4 are gallery picks for the four grids. The request code is handed on to
            // upload so the URLs land in the right list.
            if (requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 4) {
                // Only the local file paths of the picked images are kept; upload turns them into
                // URLs one by one.
                ArrayList<ImageItem> images = ImagePicker.onActivityResult(resultCode, data);
                if (images != null && !images.isEmpty()) {
                    ArrayList<String> photoList = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        photoList.add(images.get(i).path);
                    }
                    upload(photoList, requestCode);
                }
            } else if (requestCode == 102) {
                String filePath;
                String contentType = data.getStringExtra("contentType");
                // The image path comes from the same save-file helper used when launching the
                // camera, not from the result intent.
                filePath = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
                // Only a front-side ID capture is sent to recognition; any other contentType is
                // ignored.
                if (!TextUtils.isEmpty(contentType) && "IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                }
            } else if (requestCode == 103) {
                String filePath = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
                recBankCard(filePath);
            } else if (requestCode == 10) {
                // Picking a new model clears the colour, because colours are chosen per model.
                carModel = (CarModel) data.getSerializableExtra("data");
                if (carModel != null) {
                    mBinding.selectCarLl.setVisibility(View.GONE);
                    mBinding.carnameTx.setText(carModel.getModleName());
                    mBinding.selectedCar.setVisibility(View.VISIBLE);
                    mBinding.colorTx.setText("");
                    Brand brand = (Brand) data.getSerializableExtra("brand");
                    // Keeps the user's recently used brands, newest first, with no repeated brand
                    // id. For example, [A,B,C,D] plus a new E drops D at index 3 and inserts E at
                    // 0, giving [E,A,B,C]. A brand already in the list leaves it unchanged.
                    if (brand != null) {
                        //保存本地brand
                        ArrayList<Brand> branList = UserManager.getUser().getBrandList();
                        if (branList.size() != 0) {
                            boolean isHave = false;
                            for (int i = 0; i < branList.size(); i++) {
                                if (brand.getBrandId() == branList.get(i).getBrandId()) {
                                    isHave = true;
                                    break;
                                }
                            }
                            if (!isHave) {
                                if (branList.size() < 4) {
                                    branList.add(0, brand);
                                } else {
                                    branList.remove(3);
                                    branList.add(0, brand);
                                }
                            }
                        } else {
                            branList.add(brand);
                        }
                        // The edited brand list is written back into the stored user so it
                        // persists beyond this screen.
                        User user = UserManager.getUser();
                        user.setBrandList(branList);
                        UserManager.setUser(user);
                        // The guide price is only fetched when a brand came back together with the
                        // model.
                        getCarModelSalePrice(carModel.getModleId());
                    }
                }
            } else if (requestCode == 88) {//选择车身颜色
                mBinding.colorTx.setText(data.getStringExtra("carcolor"));
            } else if (requestCode == 89) {//贷款利率
                interestRate = (InterestRate) data.getSerializableExtra("interestRate");
                // The rate's name is shown on the rate field and its period in tx2.
                mBinding.interestRate.setText(interestRate.getName());
                mBinding.tx2.setText(interestRate.getPeriod());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops an upload still in progress so its callbacks do not touch a destroyed screen.
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
    }

    /**
     * Sets up the price watcher, the clickable consent link and the four photo grids. Each grid
     * starts as [null], so only the add slot shows.
     */
    public void initView() {
        //成交价格
        mBinding.carPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-requests the loan amount for the price rounded to 0 decimals. An
                // empty field sends nothing. Input that does not parse as a double also sends
                // nothing.
                if (s.length() > 0) {
                    try {
                        double carPrice = Double.valueOf(s.toString());
                        getCarInfo(FormatUtil.formatNumber(carPrice, 0));
                    } catch (NumberFormatException e) {
                        // Incomplete input such as a lone decimal point; wait for more digits.
                    }
                }
            }
        });
        //授权书文字的点击事件
        SpannableString spStr = new SpannableString("个人信用报告查询授权书 查看授权");
        // The span runs from index 12 to 16, the last four characters, so only the trailing
        // view-authorisation words are clickable. It is drawn in dark grey with an underline.
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.gray_333));//设置文字颜色
                ds.setUnderlineText(true);//设置下划线
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("TITLE_KEY", "授权详情");
                // The consent page URL carries the name and ID number as currently typed, plus
                // today's date, as query parameters.
                String URL = DataConfig.BASE_WEB_URL + "doc/authorization" + "?name=" + mBinding.nameEdx.getText().toString().trim()
                        + "&id=" + mBinding.IDCardNumEdx.getText().toString().trim()
                        + "&date=" + DateUtil.dateToStr(DateUtil.getCurrentNow(), "yyyy-MM-dd ");
                bundle.putSerializable("URL_KEY", URL);
                ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
            }
        }, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended, so any text already in infoTx stays in front of the link.
        mBinding.infoTx.append(spStr);
        //将TextView变的可以点击
        mBinding.infoTx.setMovementMethod(LinkMovementMethod.getInstance());
        //身份证
        mBinding.recycler1.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler1.setHasFixedSize(true);
        photoUrls1.add(null);
        mAdapter1 = new ImageAdapter(photoUrls1);
        mAdapter1.openLoadAnimation(BaseQuickAdapter.ALPHAIN); //开启加载动画
        mBinding.recycler1.setAdapter(mAdapter1);
        //设置监听器
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // A null entry is the add slot: remember where new URLs should go and open the
                // gallery.
                if (photoUrls1.get(position) == null) {
                    mUploadIndex1 = position;
                    // The limit counts the placeholder in the list size. With [null], 3-1 allows
                    // two picks; with [url, null], 3-2 allows one. The grid therefore never
                    // exceeds two photos.
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(3 - photoUrls1.size()).start(mContext, null, 1);//打开相册
                } else {
                    // A filled slot offers view or delete instead.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(null, photoUrls1, position);
                            } else if (which == 1) {
                                // After deleting, the add slot is restored if the list no longer
                                // ends in null. For example, [a,b] becomes [b] and then [b,null];
                                // [a,null] becomes [null] and gets no second placeholder.
                                photoUrls1.remove(position);
                                if (photoUrls1.get(photoUrls1.size() - 1) != null) {
                                    photoUrls1.add(null);
                                }
                                mAdapter1.notifyDataSetChanged();
                            }
                        }
                    });
                    builder.create().show();
                }
            }
        });
        //银行卡
        mBinding.recycler2.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler2.setHasFixedSize(true);
        photoUrls2.add(null);
        mAdapter2 = new ImageAdapter(photoUrls2);
        mAdapter2.openLoadAnimation(BaseQuickAdapter.ALPHAIN); //开启加载动画
        mBinding.recycler2.setAdapter(mAdapter2);
        //设置监听器
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Same flow as the ID card grid, but for the bank card list and request code 2.
                if (photoUrls2.get(position) == null) {
                    mUploadIndex2 = position;
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(3 - photoUrls2.size()).start(mContext, null, 2);//打开相册
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(null, photoUrls2, position);
                            } else if (which == 1) {
                                photoUrls2.remove(position);
                                if (photoUrls2.get(photoUrls2.size() - 1) != null) {
                                    photoUrls2.add(null);
                                }
                                mAdapter2.notifyDataSetChanged();
                            }
                        }
                    });
                    builder.create().show();
                }
            }
        });
        //驾驶证
        mBinding.recycler3.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler3.setHasFixedSize(true);
        photoUrls3.add(null);
        mAdapter3 = new ImageAdapter(photoUrls3);
        mAdapter3.openLoadAnimation(BaseQuickAdapter.ALPHAIN); //开启加载动画
        mBinding.recycler3.setAdapter(mAdapter3);
        //设置监听器
        mAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Same flow as the ID card grid, but for the driving licence list and request code
                // 3.
                if (photoUrls3.get(position) == null) {
                    mUploadIndex3 = position;
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(3 - photoUrls3.size()).start(mContext, null, 3);//打开相册
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(null, photoUrls3, position);
                            } else if (which == 1) {
                                photoUrls3.remove(position);
                                if (photoUrls3.get(photoUrls3.size() - 1) != null) {
                                    photoUrls3.add(null);
                                }
                                mAdapter3.notifyDataSetChanged();
                            }
                        }
                    });
                    builder.create().show();
                }
            }
        });
        //旧行驶证(或产权证)
        mBinding.recycler4.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler4.setHasFixedSize(true);
        photoUrls4.add(null);
        mAdapter4 = new ImageAdapter(photoUrls4);
        mAdapter4.openLoadAnimation(BaseQuickAdapter.ALPHAIN); //开启加载动画
        mBinding.recycler4.setAdapter(mAdapter4);
        //设置监听器
        mAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Same flow as the ID card grid, but for the old vehicle licence list and request
                // code 4.
                if (photoUrls4.get(position) == null) {
                    mUploadIndex4 = position;
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(3 - photoUrls4.size()).start(mContext, null, 4);//打开相册
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(null, photoUrls4, position);
                            } else if (which == 1) {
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

    /**
     * 查看图片
     *
     * @param list
     */
    private void checkPic(ArrayList<String> titlelist, ArrayList<String> list, int position) {
        // Every caller here passes null for titlelist; the list and position select which image
        // opens first.
        ImagePicker.getInstance().startDisplay(mContext, list, titlelist, position);
    }

    /**
     * 上传文件
     */
    private void upload(ArrayList<String> list, int requestCode) {
        // Works through the list one file at a time. The head is uploaded, and on success its URL
        // is stored, the head removed, and upload called again with the rest. An empty list ends
        // the chain and closes the waiting dialog.
        if (list.isEmpty()) {
            mContext.dismissWaitingDialog();
            return;
        }
        // Blank entries at the head are skipped recursively without starting a task.
        if (TextUtils.isEmpty(list.get(0))) {
            list.remove(0);
            upload(list, requestCode);
            return;
        }
        // Only one task lives at a time; starting a new upload cancels the previous one.
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
        mQiNiuUploadTask = new QiNiuUploadTask();
        final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        // A percent pattern multiplies by 100, so a value of 0.5 is shown as 50.0%.
        df.applyPattern("##.0%");
        // Cancelling the waiting dialog cancels the task and forgets it.
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mQiNiuUploadTask.setCanceled(true);
                mQiNiuUploadTask = null;
            }
        };
        mQiNiuUploadTask.uploadImage(list.get(0), true, false, new UploadCallBack() {
            @Override
            public void onStart(String filePath, int type) {
                // Callbacks that arrive after the activity starts finishing do nothing.
                if (!isFinishing()) {
                    // Stage 0 is compressing, 1 is fetching an upload token, and 2 is uploading;
                    // each stage swaps the dialog text.
                    if (type == 0) {
                        mContext.showWaitingDialog("压缩图片中...", cancelListener);
                    } else if (type == 1) {
                        mContext.showWaitingDialog("获取上传凭证...", cancelListener);
                    } else if (type == 2) {
                        mContext.showWaitingDialog("上传中...", cancelListener);
                    }
                }
            }

            @Override
            public void onError(String filePath, String message) {
                // On error the chain stops: later files in the list are not uploaded.
                if (!isFinishing()) {
                    mContext.showToastMsg(message);
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;
                }
            }

            @Override
            public void onUploadProgress(String filePath, double percent) {
                if (!isFinishing()) {
                    mContext.showWaitingDialog("上传中：" + df.format(percent), cancelListener);
                }
            }

            @Override
            public void onSuccess(String filePath, String result) {
                if (!isFinishing()) {
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;
                    // Trace for two picks into [null] with index 0. The first URL is inserted at
                    // 0, giving [u1,null], with index now 1. The second is inserted at 1, giving
                    // [u1,u2,null]. The size is now above 2, so the null at index 2 is removed,
                    // leaving [u1,u2].
                    if (requestCode == 1) {
                        if (photoUrls1.get(mUploadIndex1) == null) {
                            photoUrls1.add(mUploadIndex1, result);
                            if (photoUrls1.size() > 2) {
                                photoUrls1.remove(mUploadIndex1 + 1);
                            }
                            mAdapter1.notifyDataSetChanged();
                        } else {
                            photoUrls1.remove(mUploadIndex1);
                            photoUrls1.add(mUploadIndex1, result);
                            mAdapter1.notifyDataSetChanged();
                        }
                        // Advancing the index makes the next file fill the following slot.
                        mUploadIndex1++;
                        // The finished file is removed before recursing, so the next call uploads
                        // the following entry.
                        list.remove(0);
                        if (list.isEmpty()) {
                            mContext.dismissWaitingDialog();
                        } else {
                            upload(list, requestCode);
                        }
                    }
                    // Same placement and continuation as the ID card branch, for the bank card
                    // list.
                    if (requestCode == 2) {
                        if (photoUrls2.get(mUploadIndex2) == null) {
                            photoUrls2.add(mUploadIndex2, result);
                            if (photoUrls2.size() > 2) {
                                photoUrls2.remove(mUploadIndex2 + 1);
                            }
                            mAdapter2.notifyDataSetChanged();
                        } else {
                            photoUrls2.remove(mUploadIndex2);
                            photoUrls2.add(mUploadIndex2, result);
                            mAdapter2.notifyDataSetChanged();
                        }
                        mUploadIndex2++;
                        list.remove(0);
                        if (list.isEmpty()) {
                            mContext.dismissWaitingDialog();
                        } else {
                            upload(list, requestCode);
                        }
                    }
                    // Same placement and continuation as the ID card branch, for the driving
                    // licence list.
                    if (requestCode == 3) {
                        if (photoUrls3.get(mUploadIndex3) == null) {
                            photoUrls3.add(mUploadIndex3, result);
                            if (photoUrls3.size() > 2) {
                                photoUrls3.remove(mUploadIndex3 + 1);
                            }
                            mAdapter3.notifyDataSetChanged();
                        } else {
                            photoUrls3.remove(mUploadIndex3);
                            photoUrls3.add(mUploadIndex3, result);
                            mAdapter3.notifyDataSetChanged();
                        }
                        mUploadIndex3++;
                        list.remove(0);
                        if (list.isEmpty()) {
                            mContext.dismissWaitingDialog();
                        } else {
                            upload(list, requestCode);
                        }
                    }
                    // Same placement and continuation as the ID card branch, for the old vehicle
                    // licence list.
                    if (requestCode == 4) {
                        if (photoUrls4.get(mUploadIndex4) == null) {
                            photoUrls4.add(mUploadIndex4, result);
                            if (photoUrls4.size() > 2) {
                                photoUrls4.remove(mUploadIndex4 + 1);
                            }
                            mAdapter4.notifyDataSetChanged();
                        } else {
                            photoUrls4.remove(mUploadIndex4);
                            photoUrls4.add(mUploadIndex4, result);
                            mAdapter4.notifyDataSetChanged();
                        }
                        mUploadIndex4++;
                        list.remove(0);
                        if (list.isEmpty()) {
                            mContext.dismissWaitingDialog();
                        } else {
                            upload(list, requestCode);
                        }
                    }

                }
            }
        });
    }

    /**
     * 检查输入的信息
     */
    private boolean checkInput() {
        // Checks run in form order and stop at the first failure, which shows its own toast.
        if (carModel == null) {
            showToastMsg("请选择进件车型");
            return false;
        } else if (TextUtils.isEmpty(mBinding.colorTx.getText().toString().trim())) {
            showToastMsg("请选择车身颜色");
            return false;
        } else if (TextUtils.isEmpty(mBinding.carPrice.getText().toString().trim()) || Double.valueOf(mBinding.carPrice.getText().toString().trim()) < 1) {
            showToastMsg("请输入成交价格");
            return false;
        } else if (firstLisenceDate == 0) {
            showToastMsg("请选择上牌日期");
            return false;
        } else {
            // Counts non-empty URLs in the old vehicle licence grid. The null placeholder is not
            // counted, so both photos must be uploaded.
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < photoUrls4.size(); i++) {
                if (!TextUtils.isEmpty(photoUrls4.get(i))) {
                    list.add(photoUrls4.get(i));
                }
            }
            if (list.size() < 2) {
                showToastMsg("请上传旧行驶证(或产权证)正副本照片");
                return false;
            } else if (interestRate == null) {
                showToastMsg("请选择贷款利率");
                return false;
            } else if (TextUtils.isEmpty(mBinding.nameEdx.getText().toString().trim())) {
                showToastMsg("请输入姓名");
                return false;
            } else if (TextUtils.isEmpty(mBinding.IDCardNumEdx.getText().toString().trim())) {
                showToastMsg("请输入身份证号码");
                return false;
            } else if (mBinding.IDCardNumEdx.getText().toString().trim().length() != 18) {
                showToastMsg("请输入18位身份证号码");
                return false;
            } else {
                list.clear();
                for (int i = 0; i < photoUrls1.size(); i++) {
                    if (!TextUtils.isEmpty(photoUrls1.get(i))) {
                        list.add(photoUrls1.get(i));
                    }
                }
                if (list.size() < 2) {
                    showToastMsg("请上传身份证正反面照片");
                    return false;
                } else if (TextUtils.isEmpty(mBinding.bankCardNumEdx.getText().toString().trim())) {
                    showToastMsg("请输入银行卡号");
                    return false;
                } else if (TextUtils.isEmpty(mBinding.phonenumEdx.getText().toString().trim()) || mBinding.phonenumEdx.getText().toString().trim().length() != 11) {
                    showToastMsg("请输入实名认证手机号码");
                    return false;
                } else {
                    list.clear();
                    for (int i = 0; i < photoUrls2.size(); i++) {
                        if (!TextUtils.isEmpty(photoUrls2.get(i))) {
                            list.add(photoUrls2.get(i));
                        }
                    }
                    if (list.size() < 2) {
                        showToastMsg("请上传银行卡正反面照片");
                        return false;
                    } else {
                        list.clear();
                        for (int i = 0; i < photoUrls3.size(); i++) {
                            if (!TextUtils.isEmpty(photoUrls3.get(i))) {
                                list.add(photoUrls3.get(i));
                            }
                        }
                        if (list.size() < 2) {
                            showToastMsg("请上传驾驶证正副本照片");
                            return false;
                        } else if (TextUtils.isEmpty(mBinding.itemCityTx.getText().toString().trim())) {
                            showToastMsg("请输入上牌城市");
                            return false;
                        } else
                            return true;
                    }
                }
            }
        }
    }

    /**
     * 提交订单
     */
    private void submitInfo() {
        // Runs only after checkInput passes, so carModel and interestRate are non-null here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("carModelId", carModel.getModleId());
        params.put("carModelName", carModel.getModleName());
        params.put("carColor", mBinding.colorTx.getText().toString().trim());
        params.put("firstLisenceDate", firstLisenceDate);
        // One reusable list collects the non-null URLs of each grid in turn; it is cleared before
        // each grid.
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < photoUrls4.size(); i++) {
            if (photoUrls4.get(i) != null) {
                strings.add(photoUrls4.get(i));
            }
        }
        // Each photo field is sent as a JSON array string of URLs, without the placeholder null.
        params.put("oldDrivingLicenseImg", JSON.toJSONString(strings));
        params.put("transactionPrice", mBinding.carPrice.getText().toString().trim());
        params.put("customerName", mBinding.nameEdx.getText().toString().trim());
        params.put("customerPhone", mBinding.phonenumEdx.getText().toString().trim());
        params.put("customerIdCardNum", mBinding.IDCardNumEdx.getText().toString().trim());
        // Spaces are stripped from the bank card number before sending.
        params.put("customerBankCardNum", mBinding.bankCardNumEdx.getText().toString().replace(" ", ""));
        strings.clear();
        for (int i = 0; i < photoUrls1.size(); i++) {
            if (photoUrls1.get(i) != null) {
                strings.add(photoUrls1.get(i));
            }
        }
        params.put("customerIdCardImg", JSON.toJSONString(strings));
        strings.clear();
        for (int i = 0; i < photoUrls2.size(); i++) {
            if (photoUrls2.get(i) != null) {
                strings.add(photoUrls2.get(i));
            }
        }
        params.put("customerBankCardImg", JSON.toJSONString(strings));
        strings.clear();
        for (int i = 0; i < photoUrls3.size(); i++) {
            if (photoUrls3.get(i) != null) {
                strings.add(photoUrls3.get(i));
            }
        }
        params.put("customerDrivingLicenceImg", JSON.toJSONString(strings));
        params.put("lisenceCity", mBinding.itemCityTx.getText().toString().trim());
        // applyAmount is the loan amount last shown in tx1 by getCarInfo.
        params.put("applyAmount", mBinding.tx1.getText().toString().trim());
        params.put("applyLoanRateProductId", interestRate.getId());
        HttpClientApi.post("b4s/usedCar/order/saveOrder", params, new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject) throws JSONException {
                // The data field is compared with the literal string null, and message is only
                // read when it holds an object.
                if (!jsonObject.getString("data").equals("null")) {
                    msg = jsonObject.getJSONObject("data").optString("message");
                }
                return null;
            }
        }, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                // Lists are emptied before moving to the success screen.
                photoUrls1.clear();
                photoUrls2.clear();
                photoUrls3.clear();
                photoUrls4.clear();
                Bundle bundle = new Bundle();
                bundle.putInt("successType", 20);
                ActivityUtil.next(mContext, SubmitCarInfoSuccessActivity.class, bundle, 20, true);
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isCache) {
                super.onError(e, isCache);
                // A parse error with server code 403 gets a dialog; any other error gets a toast
                // with its message.
                if (e instanceof ParseException && ((ParseException) e).SERVER_ERROR_CODE.equals("403")) {
                    new OrderDialog(SubmitCarInfo4sSecondHandActivity.this, e.getMessage(), "知道啦", true).show();
                } else {
                    mBaseActivity.showToastMsg(e.getMessage());
                }
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    /**
     * 识别身份证
     *
     * @param idCardSide
     * @param filePath
     */
    private void recIDCard(String idCardSide, String filePath) {
        // Fields are cleared first, so a failed scan does not leave values from an earlier card.
        mBinding.nameEdx.setText("");
        mBinding.IDCardNumEdx.setText("");
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A non-null result fills both the name and the ID number from the recognised
                // words.
                if (result != null) {
                    mBinding.nameEdx.setText(result.getName().getWords());
                    mBinding.IDCardNumEdx.setText(result.getIdNumber().getWords());
                }
            }

            @Override
            public void onError(OCRError error) {
                showToastMsg("扫描身份证失败，请重新扫描");
            }
        });
    }

    /**
     * 识别银行卡
     *
     * @param filePath
     */
    private void recBankCard(String filePath) {
        // Cleared first for the same reason as the ID card fields.
        mBinding.bankCardNumEdx.setText("");
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                mBinding.bankCardNumEdx.setText(result.getBankCardNumber());
            }

            @Override
            public void onError(OCRError error) {
                showToastMsg(error.getMessage());
            }
        });
    }

    /**
     * 获取厂商指导价
     *
     * @param modleId
     */
    public void getCarModelSalePrice(String modleId) {
        // Fetches the manufacturer guide price for the model and shows it in the price label.
        HashMap<String, Object> params = new HashMap<>();
        params.put("modleId", modleId);
        HttpClientApi.post("goods/carModelSalePrice", params, new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject) throws JSONException {
                String data = jsonObject.optString("data");
                return data;
            }
        }, new DefaultHttpObserver(null) {
            @Override
            public void onSuccess(Object o) {
                price = o.toString();
                // An empty value, the string null, or zero shows the no-price text instead of a
                // number.
                if (TextUtils.isEmpty(price) || "null".equals(price) || Double.valueOf(price) == 0) {
                    mBinding.price.setText("厂商指导价:" + "暂无");
                } else {
                    // The price is shown rounded to 0 decimals, followed by the currency unit.
                    mBinding.price.setText("厂商指导价:" + FormatUtil.formatNumber(Double.valueOf(price), 0) + "元");
                }
            }
        }, null);
    }

    /**
     * 计算贷款金额
     *
     * @param price
     */
    public void getCarInfo(String price) {
        // Sends the rounded price and reads the loan amount from data.loanInfo.loanAmount. The
        // parser stores it in a field, and onSuccess then shows it in tx1.
        HashMap<String, Object> params = new HashMap<>();
        params.put("transactionPrice", price);
        HttpClientApi.post("b/goods/params", params, new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject) throws JSONException {
                JSONObject object = jsonObject.getJSONObject("data");
                loanAmount = object.getJSONObject("loanInfo").optString("loanAmount");
                return null;
            }
        }, new DefaultHttpObserver(null) {
            @Override
            public void onSuccess(Object o) {
                // Runs after the parser has stored loanAmount, so tx1 shows the value from this
                // response.
                mBinding.tx1.setText(loanAmount);
            }
        }, null);
    }
}
