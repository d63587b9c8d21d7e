/*
 * Takes a customer order for the car passed in the "data" extra: it shows the car's price, down
 * payment and monthly payment, collects customer details and photos, and posts them as a new
 * order. Picked photos go from the image picker through onActivityResult into upload. upload sends
 * one local path at a time to the upload task and stores each returned URL either in one of six
 * single-image slot fields or in the photoUrls5 grid list. Camera scans (requests 102 and 103) are
 * run through the OCR SDK to fill the name, ID number and bank card number fields. submitInfo runs
 * only after checkInput passes, and its response parser fills msg, id and isNeedVerification,
 * which the observer then reads to pick the next screen.
 */
package com.lanmerio.three.ui.job.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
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
import com.lanmerio.three.entity.CarColor;
import com.lanmerio.three.entity.CarLicenseCity;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.DateUtil;
import com.weltato.core.util.FileUtils;
import com.weltato.core.util.FormatUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.UserManager;
import com.weltato.data.entity.HotCar;
import com.weltato.data.http.DataConfig;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;
import com.weltato.data.parser.ParseException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import weltato.framework.GlobalConfig;
import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.page.WebViewActivity;
import weltato.framework.util.CommonUtils;
import weltato.framework.widget.MyRecyclerView;
import weltato.framework.widget.OrderDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitCarInfoActivity extends BaseActivity {
    @Bind(R.id.car_img)
    ImageView carImg;
    @Bind(R.id.carname_tx)
    TextView carnameTx;
    @Bind(R.id.downPayment)
    TextView downPayment;
    @Bind(R.id.monthlyPayment)
    TextView monthlyPayment;
    @Bind(R.id.price)
    TextView price;

    @Bind(R.id.channel_edx)
    TextView channelEdx;
    @Bind(R.id.scan_ll1)
    LinearLayout scanLl1;
    @Bind(R.id.name_edx)
    EditText nameEdx;
    @Bind(R.id.IDCardNum_edx)
    EditText IDCardNumEdx;
    @Bind(R.id.IDCardphoto1_img)
    ImageView IDCardphoto1Img;
    @Bind(R.id.IDCardphoto2_img)
    ImageView IDCardphoto2Img;
    @Bind(R.id.bankCardNum_edx)
    EditText bankCardNumEdx;
    @Bind(R.id.bankCardphoto_img1)
    ImageView bankCardphotoImg1;
    @Bind(R.id.bankCardphoto_img2)
    ImageView bankCardphotoImg2;

    @Bind(R.id.drivers_license_img1)
    ImageView driversLicenseImg1;
    @Bind(R.id.drivers_license_img2)
    ImageView driversLicenseImg2;
    @Bind(R.id.phonenum_edx)
    EditText phonenumEdx;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.info_tx)
    TextView infoTx;
    @Bind(R.id.item_city_tx)
    TextView cityTx;
    @Bind(R.id.item_color_tx)
    TextView carColorTx;

    /**
     * Holds the upload now running. upload cancels any earlier task before replacing it, and the
     * field is cleared when an upload succeeds, fails or has its waiting dialog cancelled.
     */
    private QiNiuUploadTask mQiNiuUploadTask;
    /**
     * Read from the "data" extra in onCreate. initView, the color picker and submitInfo all
     * dereference it, so the extra must be present.
     */
    private HotCar hotCar;
    /**
     * Set by getCityyList when the server returns exactly one city, or by the city screen through
     * request 89. checkInput refuses to submit while it is null.
     */
    private CarLicenseCity mcity;
    private CarColor carColor;
    /**
     * msg, id and isNeedVerification are written by the submit response parser. A non-empty id is
     * sent back as "id" on the next submit.
     */
    private String msg = "";
    private String id = "";
    private int isNeedVerification;


    /**
     * Remote URLs for the six single-image slots. Each starts null, is set by upload on success
     * and is reset to "" by delete in chickPicDialog, and TextUtils.isEmpty treats both null and
     * "" as not uploaded.
     */
    private String driversLicense1, driversLicense2, IDCardphoto1, IDCardphoto2, bankCardphoto1, bankCardphoto2;

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar(this);
        setContentView(R.layout.layout_submit_carinfo);
        ButterKnife.bind(this);
        // The car must be read before initView, which fills the header views from it.
        hotCar = (HotCar) getIntent().getSerializableExtra("data");
        setHeader(0, "车商进件", null, this);
        // The city request runs in the background, so its callback can set mcity and cityTx after
        // initView has finished.
        getCityyList();
        initView();
    }

    /**
     * The binder attaches this method to item_city and item_color. Each case either opens a screen
     * whose result code onActivityResult handles, or opens the photo menu with a slot's current
     * URL and its slot code from 1 to 6.
     */
    @Override
    @OnClick({R.id.item_city, R.id.item_color})
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.picker_idcard2_img:
                // The camera writes to the app's save file. onActivityResult reads that same path
                // for request 103 and passes it to bank card recognition.
                bundle.putString("outputFilePath", FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                bundle.putString("contentType", "bankCard");
                ActivityUtil.next(mContext, CameraActivity.class, bundle, 103);
                break;

            case R.id.picker_idcard1_img:
                bundle.putString("outputFilePath", FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                // The camera writes to the save file with contentType "IDCardFront". Request 102
                // then reads the file back for front-side ID recognition.
                bundle.putString("contentType", "IDCardFront");
                ActivityUtil.next(mContext, CameraActivity.class, bundle, 102);
                break;
            case R.id.drivers_license_img1:
                // The slot code passed here is also the picker's request code and the key of
                // upload's switch in onSuccess, so each code must mean the same slot in all three
                // places.
                chickPicDialog(driversLicenseImg1, driversLicense1, 5);
                break;
            case R.id.drivers_license_img2:
                chickPicDialog(driversLicenseImg2, driversLicense2, 6);
                break;
            case R.id.submit_btn:
                // checkInput stops at the first missing or malformed field and shows a toast, so
                // submitInfo only runs with every required value set.
                if (checkInput()) {
                    submitInfo();
                }
                break;
            case R.id.IDCardphoto1_img:
                chickPicDialog(IDCardphoto1Img, IDCardphoto1, 1);
                break;
            case R.id.IDCardphoto2_img:
                chickPicDialog(IDCardphoto2Img, IDCardphoto2, 2);
                break;
            case R.id.bankCardphoto_img1:
                chickPicDialog(bankCardphotoImg1, bankCardphoto1, 3);
                break;
            case R.id.bankCardphoto_img2:
                chickPicDialog(bankCardphotoImg2, bankCardphoto2, 4);
                break;
            case R.id.item_city:
                ActivityUtil.next(mContext, SelectCarLicenseCityActivity.class, bundle, 89);
                break;
            case R.id.item_color:
                // The color list depends on the car's goods id, and the chosen color comes back
                // through request 88.
                bundle.putString("goodsId", hotCar.getId());
                ActivityUtil.next(mContext, SelectCarColorActivity.class, bundle, 88);
                break;
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are cancelled or carry no intent are ignored for every request code.
        if (resultCode == RESULT_OK && data != null) {
            // Codes 1–6, 22 and 55 come from the image picker. The local path of each selected
            // item is collected in selection order and handed to upload with the request code as
            // its type.
            if (requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 4 || requestCode == 5 || requestCode == 6 || requestCode == 22 || requestCode == 55) {
                ArrayList<ImageItem> images = ImagePicker.onActivityResult(resultCode, data);
                if (images != null && !images.isEmpty()) {
                    ArrayList<String> urlList = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        urlList.add(images.get(i).path);
                    }
                    upload(urlList, requestCode);
                }
            } else if (requestCode == 102) {
                String contentType = data.getStringExtra("contentType");
                String idcardFile = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
                // Recognition runs only when the camera reports the "IDCardFront" content type,
                // and it reads the file the camera was told to write.
                if (!TextUtils.isEmpty(contentType) && "IDCardFront".equals(contentType)) {
                    recIDCard("front", idcardFile);
                }
            } else if (requestCode == 103) {
                String idcardFile = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
                recBankCard(idcardFile);
            }
            // These two checks sit outside the if/else chain above. Codes 88 and 89 match none of
            // its branches, so only the block for the matching code runs.
            if (requestCode == 89) {
                mcity = (CarLicenseCity) data.getSerializableExtra("city");
                // A city chosen here replaces any city that getCityyList preselected.
                cityTx.setText(mcity.getLisenceCity());
            }
            if (requestCode == 88) {
                carColor = (CarColor) data.getSerializableExtra("carcolor");
                carColorTx.setText(carColor.getCarColor());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps an upload that is still running from continuing after the page is gone.
        // The callbacks also check isFinishing before touching views.
        if (mQiNiuUploadTask != null) mQiNiuUploadTask.setCanceled(true);

    }

    public void initView() {
        carnameTx.setText(hotCar.getGoodsName());
        // The sale price is divided by 10000 to show it in 万 units, so 158000 becomes 15.8 before
        // FormatUtil formats it.
        price.setText("厂商指导价:" + FormatUtil.formatNumber(hotCar.getSalePrice() / 10000.0, 4) + "万");
        downPayment.setText("首付:" + FormatUtil.formatNumber(hotCar.getDownAmount() / 10000.0, 4) + "万");
        // The monthly payment is shown in 元 without scaling.
        monthlyPayment.setText("月供:" + FormatUtil.formatMoney(hotCar.getPaymentFirst(), 0) + "元");
        // Loads the first car image, or "" when the list is null or empty.
        CommonUtils.loadAdapterImage(hotCar.getCarImages() != null && !hotCar.getCarImages().isEmpty() ? hotCar.getCarImages().get(0) : "", carImg, 0);
        // This needs a logged-in user with commercial info. The same name is sent as
        // commercialName in submitInfo.
        channelEdx.setText(UserManager.getUser().getCommercialMsg().getName());

        // The text is an 11-character title, a space, then a 4-character link label.
        SpannableString spStr = new SpannableString("个人信用报告查询授权书 查看授权");
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.gray_333));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("TITLE_KEY", "授权详情");
                String URL = DataConfig.BASE_WEB_URL + "doc/authorization?name=" + Uri.encode(nameEdx.getText().toString().trim())
                        + "&id=" + Uri.encode(IDCardNumEdx.getText().toString().trim()) + "&date=" +
                        DateUtil.dateToStr(DateUtil.getCurrentNow(), "yyyy-MM-dd ");
                bundle.putSerializable("URL_KEY", URL);
                ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
            }
        };

        // Indices 12 to 16 (end exclusive) cover the four characters after the space. The
        // exclusive flags keep text added at either edge out of the link.
        spStr.setSpan(clickableSpan, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoTx.append(spStr);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        infoTx.setMovementMethod(LinkMovementMethod.getInstance());

        // Columns are the screen width minus 40dp, divided by 75dp per tile, using integer
        // division. For example, if the screen is 1080 px and dp2px gives 120 and 225, then (1080
        // − 120) / 225 = 4 columns.
        int maxSpan = (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75);
        recycler5.setLayoutManager(new GridLayoutManager(mContext, maxSpan));
        recycler5.setHasFixedSize(true);
        // The single null entry is the add tile. The list keeps it last while fewer than MAX_IMAGE
        // photos are present.
        photoUrls5.add(null);
        mAdapter5 = new ImageAdapter(photoUrls5);
        mAdapter5.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler5.setAdapter(mAdapter5);
        mAdapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Tapping the add tile records its index as the place for new photos. It then lets
                // the picker choose MAX_IMAGE + 1 − size images under request 55, so with two
                // photos plus the tile the size is 3 and MAX_IMAGE − 2 more can be picked.
                if (photoUrls5.get(position) == null) {
                    mUploadIndex5 = position;
                    Bundle bundle = new Bundle();
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE + 1 - photoUrls5.size()).start(mContext, null, 55);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(null, photoUrls5, position);
                            } else if (which == 1) {
                                // Removal shifts later entries left. If the list was full, with no
                                // add tile, its last entry is now a photo, so a null is appended
                                // to bring the tile back.
                                photoUrls5.remove(position);
                                if (photoUrls5.get(photoUrls5.size() - 1) != null) {
                                    photoUrls5.add(null);
                                }
                                mAdapter5.notifyDataSetChanged();
                            }
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    /**
     * An empty slot opens the picker at once. A filled slot offers view, delete and replace, and
     * imgUrl is the URL captured when the slot was tapped.
     */
    private void chickPicDialog(final ImageView imageView, final String imgUrl, final int reqCode) {
        final ArrayList<String> list = new ArrayList<>();
        list.add(imgUrl);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(imgUrl)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
            builder.setItems(new String[]{"查看", "删除", "替换"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == 0) {
                        checkPic(null, list, 0);
                    } else if (which == 1) {
                        // Delete sets the slot's URL field to "" and restores its placeholder.
                        // Slots 1 and 3 share takephoto1, and slots 2 and 4 share takephoto2.
                        switch (reqCode) {
                            case 1:
                                IDCardphoto1 = "";
                                imageView.setImageResource(R.drawable.takephoto1);
                                break;
                            case 2:
                                IDCardphoto2 = "";
                                imageView.setImageResource(R.drawable.takephoto2);
                                break;
                            case 3:
                                bankCardphoto1 = "";
                                imageView.setImageResource(R.drawable.takephoto1);
                                break;
                            case 4:
                                bankCardphoto2 = "";
                                imageView.setImageResource(R.drawable.takephoto2);
                                break;
                            case 5:
                                driversLicense1 = "";
                                imageView.setImageResource(R.drawable.takephoto3);
                                break;
                            case 6:
                                driversLicense2 = "";
                                imageView.setImageResource(R.drawable.takephoto4);
                                break;
                        }
                    } else if (which == 2) {
                        // Replace picks one image under the same code, and the slot's URL is
                        // overwritten only when that upload succeeds.
                        ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(1).start(mContext, null, reqCode);
                    }
                }
            });
            builder.create().show();
        } else {
            ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(1).start(mContext, null, reqCode);
        }
    }

    private void checkPic(ArrayList<String> titlelist, final ArrayList<String> list, int position) {
        // A null title list is passed through, so the viewer shows the URLs starting at position.
        ImagePicker.getInstance().startDisplay(mContext, list, titlelist, position);
    }

    /**
     * Uploads the head of urlList and recurses for the next path only from onSuccess for types 55
     * and 60. For slot codes 1–6 the picker limit is 1, so the list holds a single path.
     */
    private void upload(final ArrayList<String> urlList, final int type) {
        if (urlList.isEmpty()) {
            mContext.dismissWaitingDialog();
            return;
        }

        // Empty paths are dropped and the method recurses. A list made only of empty paths ends at
        // the isEmpty check above, which closes the waiting dialog.
        if (TextUtils.isEmpty(urlList.get(0))) {
            urlList.remove(0);
            upload(urlList, type);
            return;
        }

        if (mQiNiuUploadTask != null) mQiNiuUploadTask.setCanceled(true);
        mQiNiuUploadTask = new QiNiuUploadTask();
        // A percent pattern multiplies by 100, so a progress value of 0.456 is shown as 45.6%.
        final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        df.applyPattern("##.0%");
        // Cancelling the waiting dialog cancels the task and clears the field.
        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mQiNiuUploadTask.setCanceled(true);
                mQiNiuUploadTask = null;
            }
        };
        mQiNiuUploadTask.uploadImage(urlList.get(0), true, false, new UploadCallBack() {
            @Override
            public void onStart(String key, int type) {
                // Inside onStart, type is the callback's stage argument and hides upload's slot
                // code. Stages 0, 1 and 2 each put up their own waiting message.
                if (!isFinishing()) {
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
            public void onError(String key, String message) {
                // On failure the message is shown and the dialog closed, and any paths left in
                // urlList are not uploaded.
                if (!isFinishing()) {
                    mContext.showToastMsg(message);
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;
                }
            }

            @Override
            public void onUploadProgress(String key, double percent) {
                if (!isFinishing()) {
                    mContext.showWaitingDialog("上传中：" + df.format(percent), cancelListener);
                }
            }

            @Override
            public void onSuccess(String key, String url) {
                if (!isFinishing()) {
                    ImageView imageView = null;
                    // Maps the slot code to its URL field and ImageView. Codes 55 and 60 match no
                    // case, which leaves imageView null.
                    switch (type) {
                        case 1:
                            IDCardphoto1 = url;
                            imageView = IDCardphoto1Img;
                            break;
                        case 2:
                            IDCardphoto2 = url;
                            imageView = IDCardphoto2Img;
                            break;
                        case 3:
                            bankCardphoto1 = url;
                            imageView = bankCardphotoImg1;
                            break;
                        case 4:
                            bankCardphoto2 = url;
                            imageView = bankCardphotoImg2;
                            break;
                        case 5:
                            driversLicense1 = url;
                            imageView = driversLicenseImg1;
                            break;
                        case 6:
                            driversLicense2 = url;
                            imageView = driversLicenseImg2;
                            break;
                    }
                    if (imageView != null)
                        ImageLoader.getInstance().displayImage(url, imageView, GlobalConfig.imageOption);
                    // The dialog and task are cleared after each image. A recursive call below
                    // creates a fresh task and dialog for the next path.
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;

                    // Code 60 drops the finished path and carries on with the rest.
                    if (type == 60) {
                        urlList.remove(0);
                        if (urlList.isEmpty()) {
                            mContext.dismissWaitingDialog();
                        } else {
                            upload(urlList, type);
                        }
                    }

                    if (type == 55) {
                        // A null at the index is the add tile, so the URL goes in before it, and
                        // the tile is dropped when the list grows past MAX_IMAGE. With MAX_IMAGE
                        // 3, [a, b, null] at index 2 becomes [a, b, c, null], size 4, then [a, b,
                        // c].
                        if (photoUrls5.get(mUploadIndex5) == null) {
                            photoUrls5.add(mUploadIndex5, url);
                            if (photoUrls5.size() > GlobalConfig.MAX_IMAGE) {
                                photoUrls5.remove(mUploadIndex5 + 1);
                            }
                            mAdapter5.notifyDataSetChanged();
                        } else {
                            // A photo already at the index is replaced in place.
                            photoUrls5.remove(mUploadIndex5);
                            photoUrls5.add(mUploadIndex5, url);
                            mAdapter5.notifyDataSetChanged();
                        }
                        // The index moves on so that the next photo in the batch lands after this
                        // one.
                        mUploadIndex5++;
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

    /**
     * Grid state: the adapter, the index where the next uploaded photo goes, and the URL list with
     * its trailing null add tile.
     */
    private ImageAdapter mAdapter5;
    private int mUploadIndex5 = 0;
    private ArrayList<String> photoUrls5 = new ArrayList<>();
    @Bind(R.id.recycler5)
    MyRecyclerView recycler5;

    /**
     * Checks fields in order and toasts only the first failure. The ID number must be exactly 18
     * characters and the phone number exactly 11 after trimming, while the second bank card photo
     * and the grid photos are not checked.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(nameEdx.getText().toString().trim())) {
            showToastMsg("请输入姓名");
            return false;
        } else if (TextUtils.isEmpty(IDCardNumEdx.getText().toString().trim())) {
            showToastMsg("请输入身份证号码");
            return false;
        } else if (IDCardNumEdx.getText().toString().trim().length() != 18) {
            showToastMsg("请输入18位身份证号码");
            return false;
        } else if (TextUtils.isEmpty(IDCardphoto1)) {
            showToastMsg("请上传身份证照片正面");
            return false;
        } else if (TextUtils.isEmpty(IDCardphoto2)) {
            showToastMsg("请上传身份证照片反面");
            return false;
        } else if (TextUtils.isEmpty(bankCardNumEdx.getText().toString().trim())) {
            showToastMsg("请输入银行卡号");
            return false;
        } else if (TextUtils.isEmpty(bankCardphoto1)) {
            showToastMsg("请上传银行卡照片正面");
            return false;
        } else if (TextUtils.isEmpty(driversLicense1)) {
            showToastMsg("请上传驾驶证照片正本");
            return false;
        } else if (TextUtils.isEmpty(driversLicense2)) {
            showToastMsg("请上传驾驶证照片副本");
            return false;
        } else if (TextUtils.isEmpty(phonenumEdx.getText().toString().trim()) || phonenumEdx.getText().toString().trim().length() != 11) {
            showToastMsg("请输入实名认证手机号码");
            return false;
        } else if (mcity == null) {
            showToastMsg("请选择上牌城市");
            return false;
        } else if (carColor == null) {
            showToastMsg("请选择车身颜色");
            return false;
        }
        return true;
    }

    /**
     * Dereferences carColor, mcity and hotCar, so it relies on checkInput having passed.
     */
    private void submitInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // The id from an earlier response is included only when it is not empty.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("fromType", 1); //进件来源 1.车商进件
        params.put("isIntent", 0); //是否意向客户
        params.put("carColorId", carColor.getId()); //车身颜色ID
        params.put("goodsId", hotCar.getId()); //车辆id
        params.put("goodsName", hotCar.getGoodsName()); //商品名称
        params.put("commercialName", UserManager.getUser().getCommercialMsg().getName()); //商户名称，商品归属商户
        params.put("customName", nameEdx.getText().toString().trim()); //客户名称
        params.put("customIDCardNum", IDCardNumEdx.getText().toString().trim()); //客户身份证号码
        params.put("customIDCardPhoto", IDCardphoto1); //身份证照片正面
        params.put("customIDCardPhoto1", IDCardphoto2);  //身份证照片反面
        // All spaces are removed from the bank number, so "1234 5678" is sent as "12345678". The
        // other text fields are only trimmed.
        params.put("customBankNum", bankCardNumEdx.getText().toString().replace(" ", ""));
        params.put("customBankPhoto", bankCardphoto1);  //银行卡照片正面
        params.put("customBankPhoto1", bankCardphoto2);
        params.put("driversLicensePhoto1", driversLicense1); //驾驶证照面正本
        params.put("driversLicensePhoto2", driversLicense2);//驾驶证照面副本
        params.put("customMobile", phonenumEdx.getText().toString().trim());
        params.put("remark", remark.getText().toString().trim());
        params.put("lisenceCity", mcity.getLisenceCity());
        params.put("lisenceSign", mcity.getLisenceSign());
        // The null add tile is skipped, and the photo URLs are sent as one JSON array string.
        ArrayList<String> list5 = new ArrayList<String>();
        for (int i = 0; i < photoUrls5.size(); i++) {
            if (photoUrls5.get(i) != null) {
                list5.add(photoUrls5.get(i));
            }
        }
        params.put("remarkPhoto", JSON.toJSONString(list5));
        HttpClientApi.post("b/goodsOrder/newOrder", params,
                new BaseParser() {
                    @Override
                    public Object parseIType(JSONObject json) throws JSONException {
                        // org.json returns the string "null" for a JSON null, and in that case the
                        // three fields keep their earlier values.
                        if (!json.getString("data").equals("null")) {

                            isNeedVerification = json.getJSONObject("data").optInt("isNeedVerification");
                            msg = json.getJSONObject("data").optString("message");
                            id = json.getJSONObject("data").optString("id");
                        }

                        return null;
                    }
                }, new ProgressHttpObserver(mContext) {
                    @Override
                    public void onSuccess(Object object) {
                        // An empty msg means go on: isNeedVerification 1 opens the next step with
                        // the order id, and anything else opens the success page. A non-empty msg
                        // is shown as a toast and the user stays on this page.
                        if (TextUtils.isEmpty(msg)) {
                            if (isNeedVerification == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", id);
                                ActivityUtil.next(mContext, SubmitCarInfoNextActivity.class, bundle, 1, true);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("successType", 1);
                                ActivityUtil.next(mContext, SubmitCarInfoSuccessActivity.class, bundle, 1, true);
                            }
                        } else {
                            showToastMsg(msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e, boolean isLocalError) {
                        super.onError(e, isLocalError);
                        // A parse error with server code "403" gets a dialog showing the server
                        // message. Other parse errors and non-parse errors get a toast.
                        if (e instanceof ParseException) {
                            if (((ParseException) e).SERVER_ERROR_CODE.equals("403")) {
                                new OrderDialog(SubmitCarInfoActivity.this, e.getMessage(), "知道啦", true).show();
                            } else {
                                mBaseActivity.showToastMsg(e.getMessage());
                            }
                        } else {
                            mBaseActivity.showToastMsg(e.getMessage());
                        }
                    }
                }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    // 识别身份证
    private void recIDCard(final String idCardSide, String filePath) {
        // The fields are cleared first, so a failed or empty scan leaves them blank rather than
        // holding the previous customer's values.
        nameEdx.setText("");
        IDCardNumEdx.setText("");
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(final IDCardResult result) {
                // A null result leaves both fields blank after the clearing above.
                if (result != null) {
                    nameEdx.setText(result.getName().getWords());
                    IDCardNumEdx.setText(result.getIdNumber().getWords());
                }
            }

            @Override
            public void onError(OCRError error) {
                showToastMsg("扫描身份证失败，请重新扫描");
            }
        });
    }

    // 识别银行卡
    private void recBankCard(String filePath) {
        // The number field is cleared before recognition for the same reason as in recIDCard.
        bankCardNumEdx.setText("");
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                bankCardNumEdx.setText(result.getBankCardNumber());
            }

            @Override
            public void onError(OCRError error) {
                // The SDK's own error message is shown to the user.
                showToastMsg(error.getMessage());
            }
        });
    }

    // 获取车商所属地区
    public void getCityyList() {
        HttpClientApi.post("b/goodsCommercial/getLisenceAreasById", null, CarLicenseCity.class, true, new DefaultHttpObserver(mContext) {

            @Override
            public void onSuccess(Object o) {
                ArrayList<CarLicenseCity> data = (ArrayList<CarLicenseCity>) o;
                // A city is preselected only when exactly one comes back. Otherwise the user has
                // to choose through item_city, which uses request 89.
                if (data != null && data.size() == 1) {
                    mcity = data.get(0);
                    cityTx.setText(data.get(0).getLisenceCity());
                }
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }
}
