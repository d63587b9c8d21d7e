/*
 * Collects the first step of a customer order: name, ID number, bank card number, phone, SMS code,
 * comment, and four groups of photos. Tapping the ID or bank card picture opens a camera screen,
 * and onActivityResult runs OCR on the saved photo to fill the text fields. Picked photos are
 * uploaded one at a time through QiNiuUploadTask, and each returned URL is appended to the
 * matching list and grid. Requesting a code stamps the static sendTime and starts a one-second
 * Timer whose ticks reach mHandler, which redraws the countdown on the button. checkInput
 * validates this step, and initParams copies its values into the host activity's params map.
 */
package com.lanmerio.three.ui.order4s;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.lanmerio.three.R;
import com.lanmerio.three.controller.QiNiuUploadTask;
import com.lanmerio.three.controller.UploadCallBack;
import com.lanmerio.three.databinding.LayoutSubmitCarinfo4sStep1Binding;
import com.obrafen.ninegridview.NineGridBean;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.DateUtil;
import com.weltato.core.util.FileUtils;
import com.weltato.data.http.DataConfig;
import com.weltato.data.http.HttpClientApi;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseFragment;
import weltato.framework.page.WebViewActivity;
import weltato.framework.util.CommonUtils;
import weltato.framework.widget.HandIDCardDialog;
import weltato.framework.widget.SubmitCarInfoDialog;

public class SubmitCarInfo4sStep1Fragment extends BaseFragment {
    private LayoutSubmitCarinfo4sStep1Binding mBinding;
    /**
     * These lists hold the uploaded image URLs shown in the grids. checkInput requires at least
     * two entries in mImages1, mImages2 and mImages3 and at least one in mImages0, and initParams
     * turns each list into a request value.
     */
    private ArrayList<NineGridBean> mImages0 = new ArrayList<>();
    private ArrayList<NineGridBean> mImages1 = new ArrayList<>();
    private ArrayList<NineGridBean> mImages2 = new ArrayList<>();
    private ArrayList<NineGridBean> mImages3 = new ArrayList<>();
    private QiNiuUploadTask mQiNiuUploadTask;
    /**
     * This field is static, so the send time outlives this fragment instance and start() can
     * resume a countdown in a new one. A null value means no code is pending.
     */
    private static Calendar sendTime; //验证码发送时间
    /**
     * The handler is bound to the looper of the thread that constructs the fragment, so ticks
     * coming from the Timer's background thread become button updates on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != sendTime) {
                // Seconds are truncated before subtracting. For example, a send at 10.4 s and a
                // tick at 25.9 s give 25 - 10 = 15, so the button shows 45. A negative difference,
                // or one of 60 or more, falls through to the reset.
                int dif = (int) (Calendar.getInstance().getTimeInMillis() / 1000 - sendTime
                        .getTimeInMillis() / 1000);
                if (dif < 60 && dif >= 0) //60秒
                {
                    int second = 60 - dif;
                    setCodeSecond(second);
                    return;
                }
            }
            // The countdown is over or was never started, so the button is re-enabled and the
            // ticks are stopped.
            setCodeSecond(0);
            if (null != mTimer) {
                mTimer.cancel();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root is returned unattached and the
        // fragment manager adds it.
        mBinding = DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.layout_submit_carinfo4s_step1, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.myScrollView.smoothScrollTo(0, 20);
        initView();
    }

    /**
     * The listeners are attached by the view binder, which calls this method for all ten ids
     * listed here.
     */
    @OnClick({R.id.picker_idcard1_img, R.id.picker_idcard2_img, R.id.question1, R.id.question2, R.id.question3, R.id.question10, R.id.submit_btn, R.id.info2, R.id.info3, R.id.getCode})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.picker_idcard1_img:// 身份证正面
                // The camera screen writes its photo to this path. onActivityResult rebuilds the
                // path with the same FileUtils.getSaveFile call instead of reading it from the
                // result intent.
                bundle.putString("outputFilePath", FileUtils.getSaveFile(mContext).getAbsolutePath());
                bundle.putString("contentType", "IDCardFront");
                // Request code 102 sends the result to the ID card OCR in onActivityResult, and
                // 103 below sends it to the bank card OCR.
                ActivityUtil.nextFromFragment(this, CameraActivity.class, bundle, 102);
                break;
            case R.id.picker_idcard2_img:// 银行卡号
                bundle.putString("outputFilePath", FileUtils.getSaveFile(mContext).getAbsolutePath());
                bundle.putString("contentType", "bankCard");
                ActivityUtil.nextFromFragment(this, CameraActivity.class, bundle, 103);
                break;
            case R.id.question1:
                bundle.putSerializable("TITLE_KEY", "身份证拍照示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/id-sample");
                ActivityUtil.nextFromFragment(this, WebViewActivity.class, bundle, -1);
                break;
            case R.id.question10:
                new HandIDCardDialog(getActivity(), null, "知道啦", true).show();
                break;
            case R.id.question2:
                bundle.putSerializable("TITLE_KEY", "银行卡拍照示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/bank-card");
                ActivityUtil.nextFromFragment(this, WebViewActivity.class, bundle, -1);
                break;
            case R.id.question3:
                bundle.putSerializable("TITLE_KEY", "驾驶证拍照示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/driving-licence");
                ActivityUtil.nextFromFragment(this, WebViewActivity.class, bundle, -1);
                break;
            case R.id.info2:
                new SubmitCarInfoDialog(mContext, "请使用本人常用银行卡", "知道啦", true).show();
                break;
            case R.id.info3:
                new SubmitCarInfoDialog(mContext, "需要实名认证，并且是银行卡的预留手机号", "知道啦", true).show();
                break;
            case R.id.getCode: //获取验证码
                // A code is requested only when the trimmed value is exactly 11 characters long;
                // no digit check is made here.
                if(!TextUtils.isEmpty(mBinding.phonenumEdx.getText().toString().trim()) && mBinding.phonenumEdx.getText().toString().trim().length() == 11) {
                    getCode(mBinding.phonenumEdx.getText().toString().trim());
                } else {
                   showToastMsg("请输入11位实名认证手机号码");
                }
                break;
            // Submission is handed to the host activity, and the cast fails if this fragment is
            // hosted by any other activity.
            case R.id.submit_btn:
                ((SubmitCarInfo4sActivity) getActivity()).submitInfo();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored for every request code.
        if (Activity.RESULT_OK == resultCode && data != null) {

            // Codes 1, 2, 3 and 55 are the ones initView gives the grids. All picked paths are
            // uploaded in one chain under that code, so upload knows which list to fill.
            if (requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 4 || requestCode == 55) {//选择照片和拍照
                ArrayList<ImageItem> sIimages = ImagePicker.onActivityResult(resultCode, data);
                if (sIimages != null && !sIimages.isEmpty()) {
                    ArrayList<String> sIimages1 = new ArrayList<>();
                    for (int i = 0; i < sIimages.size(); i++) {
                        sIimages1.add(sIimages.get(i).path);
                    }
                    upload(sIimages1, requestCode);
                }
            } else if(requestCode == 102) { //摄像身份证
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtils.getSaveFile(mContext).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType) && "IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                }
            } else if(requestCode == 103) { //摄像银行卡
                recBankCard(FileUtils.getSaveFile(mContext).getAbsolutePath());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    public void initView() {
        // The last arguments 1, 2, 3 and 55 are the same codes that onActivityResult accepts and
        // that upload's onSuccess maps to mImages1, mImages2, mImages3 and mImages0.
        CommonUtils.initNineGridView(this, mBinding.nineGridView1, mImages1, 2, 1);
        CommonUtils.initNineGridView(this, mBinding.nineGridView2, mImages2, 2, 2);
        CommonUtils.initNineGridView(this, mBinding.nineGridView3, mImages3, 2, 3);
        CommonUtils.initNineGridView(this, mBinding.nineGridView0, mImages0, 9, 55);
        // Characters 12 to 15 of this text form the clickable link; index 11 is the space after
        // the first phrase.
        SpannableString spStr = new SpannableString("个人信用报告查询授权书 查看授权");
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.gray_333));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // The authorization page needs the customer's name and an 18-character ID number,
                // so the link will not open until both are filled in.
                String name = mBinding.nameEdx.getText().toString().trim();
                String IDCardNum = mBinding.IDCardNumEdx.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToastMsg("请输入客户姓名");
                    return;
                }
                if (TextUtils.isEmpty(IDCardNum) || IDCardNum.length() != 18) {
                    showToastMsg("请输入客户18位身份证号码");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("TITLE_KEY", "授权详情");
                // Name, ID number and today's date go into the query string exactly as typed,
                // without URL encoding.
                String URL = DataConfig.BASE_WEB_URL + "doc/authorization?name=" + name + "&id=" + IDCardNum + "&date=" + DateUtil.dateToStr(DateUtil.getCurrentNow(), "yyyy-MM-dd ");
                bundle.putSerializable("URL_KEY", URL);
                ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
            }
        }, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        mBinding.infoTx.append(spStr);
        mBinding.infoTx.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Uploads urlList head first, one file at a time, and consumes the list in place. Each success
     * appends the URL to the list chosen by requestCode, removes the head and recurses. For three
     * paths, the grid grows by one image per finished upload and the dialog is dismissed after the
     * third.
     */
    private void upload(ArrayList<String> urlList, final int requestCode) {
        if (urlList.isEmpty()) {
            mContext.dismissWaitingDialog();
            return;
        }
        // Empty paths are dropped without starting a task.
        if (TextUtils.isEmpty(urlList.get(0))) {
            urlList.remove(0);
            upload(urlList, requestCode);
            return;
        }
        // Only one task is kept, and a running task is flagged cancelled before it is replaced.
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
        mQiNiuUploadTask = new QiNiuUploadTask();
        final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        // The percent pattern multiplies by 100, so a progress value of 0.456 is shown as "45.6%".
        df.applyPattern("##.0%");
        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the waiting dialog cancels the upload and clears the field, so the
                // next upload starts with a new task.
                mQiNiuUploadTask.setCanceled(true);
                mQiNiuUploadTask = null;
            }
        };
        mQiNiuUploadTask.uploadImage(urlList.get(0), true, false, new UploadCallBack() {

            @Override
            public void onUploadProgress(String key, double percent) {
                // Each callback returns early once the activity is finishing, so no dialog or view
                // on a closing screen is touched.
                if (mContext.isFinishing()) {
                    return;
                }
                mContext.showWaitingDialog("上传中：" + df.format(percent), cancelListener);
            }

            @Override
            public void onSuccess(String key, String url) {
                if (mContext.isFinishing()) {
                    return;
                }

                mContext.dismissWaitingDialog();
                mQiNiuUploadTask = null;
                if (requestCode == 1) {
                    NineGridBean bean1 = new NineGridBean(url, url);// 刚刚返回的缩略图
                    mImages1.add(bean1);
                    mBinding.nineGridView1.setDataList(mImages1);
                }
                if (requestCode == 2) {
                    NineGridBean bean2 = new NineGridBean(url, url);// 刚刚返回的缩略图
                    mImages2.add(bean2);
                    mBinding.nineGridView2.setDataList(mImages2);
                }
                if (requestCode == 3) {
                    NineGridBean bean3 = new NineGridBean(url, url);// 刚刚返回的缩略图
                    mImages3.add(bean3);
                    mBinding.nineGridView3.setDataList(mImages3);
                }
                if (requestCode == 55) {
                    NineGridBean bean = new NineGridBean(url, url);// 刚刚返回的缩略图
                    mImages0.add(bean);
                    mBinding.nineGridView0.setDataList(mImages0);
                }

                // The head is removed only after its URL is stored, and the next path is uploaded
                // only after this one succeeds.
                urlList.remove(0);
                if (urlList.isEmpty()) {
                    mContext.dismissWaitingDialog();
                } else {
                    upload(urlList, requestCode);
                }
            }

            @Override
            public void onStart(String key, int type) {
                if (mContext.isFinishing()) {
                    return;
                }
                // Types 0, 1 and 2 are the compress, token and upload stages; any other value
                // leaves the dialog as it is.
                if (type == 0) {
                    mContext.showWaitingDialog("压缩图片中...", cancelListener);
                } else if (type == 1) {
                    mContext.showWaitingDialog("获取上传凭证...", cancelListener);
                } else if (type == 2) {
                    mContext.showWaitingDialog("上传中...", cancelListener);
                }
            }

            @Override
            public void onError(String key, String error) {
                if (mContext.isFinishing()) {
                    return;
                }
                // An error stops the chain, and paths still left in urlList are not uploaded.
                mContext.showToastMsg(error);
                mContext.dismissWaitingDialog();
                mQiNiuUploadTask = null;
            }
        });
    }

    private void recIDCard(String idCardSide, String filePath) {
        // The fields are cleared first, so a failed scan does not leave the previous values in
        // place.
        mBinding.nameEdx.setText("");
        mBinding.IDCardNumEdx.setText("");
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);// 设置身份证正反面
        param.setDetectDirection(true);// 设置检测图片朝向
        // Recognition runs asynchronously, and the listener fills the name and ID fields from the
        // recognized words.
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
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

    private void recBankCard(String filePath) {
        // The field is cleared before recognition, so a failed scan leaves it empty rather than
        // stale.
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
                // The OCR error message is shown unchanged.
                showToastMsg(error.getMessage());
            }
        });
    }

    /**
     * The send time is stamped and the countdown started before the request is made, so the first
     * tick locks the button while the request is in flight.
     */
    public void getCode(String customerPhone) {
        sendTime = Calendar.getInstance();
        startTimer();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", customerPhone);
        HttpClientApi.post("b4s/usedCar/order/verificationCode", params, String.class, false, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object object) {
                sendCodeSuccess((String) object);
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isLocalError) {
                // On failure the countdown is stopped, the button re-enabled and sendTime cleared,
                // so start() will not resume a countdown for a code that was never sent.
                super.onError(e, isLocalError);
                if (null != mTimer) {
                    mTimer.cancel();
                }
                setCodeSecond(0);
                sendTime = null;
            }
        }, null);
    }

    private Timer mTimer;

    /**
     * Ticks start at once and repeat every 1000 ms on the Timer's own thread, which is why they
     * post to mHandler instead of touching views.
     */
    public void startTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    /**
     * 看之前是否已经进行秒的计算，继续计算
     */
    public void start() {
        // Resumes a countdown from the static sendTime. For example, 20 s after sending, the timer
        // restarts and its first tick shows 40. A gap of more than 60 s, or a negative one, resets
        // the button instead.
        if (null == sendTime) //未发送
        {
            setCodeSecond(0);
        } else {
            int dif = (int) (Calendar.getInstance().getTimeInMillis() / 1000 - sendTime
                    .getTimeInMillis() / 1000);
            if (dif > 60 || dif < 0) //过了60秒
            {
                setCodeSecond(0);
            } else {
                startTimer();
            }
        }
    }

    public void setCodeSecond(int second) {
        // Zero is the idle state, with the button clickable and showing its default label. Any
        // other value shows the remaining seconds and locks the button.
        if (0 == second) {
            mBinding.getCode.setClickable(true);
            mBinding.getCode.setText("发送验证码");
        } else {
            mBinding.getCode.setText(second + "秒后重新获取");
            mBinding.getCode.setClickable(false);
        }
    }

    public void sendCodeSuccess(String code) {
        showToastMsg("短信验证码已发送");
        // Only in the test configuration is the code returned by the server filled into the field.
        if(DataConfig.isTest && !TextUtils.isEmpty(code)) { //测试环境，方便直接获取验证码
            mBinding.code.setText(code);
        }
    }

    public boolean checkInput() {
        // Checks run in form order and stop at the first failure, so each call shows at most one
        // toast.
        if (TextUtils.isEmpty(mBinding.nameEdx.getText().toString().trim())) {
            showToastMsg("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.IDCardNumEdx.getText().toString().trim())) {
            showToastMsg("请输入身份证号码");
            return false;
        }
        if (mBinding.IDCardNumEdx.getText().toString().trim().length() != 18) {
            showToastMsg("请输入18位身份证号码");
            return false;
        }
        // The ID card needs both sides, so at least two photos are required; mImages0 further down
        // needs only one.
        if (mImages1.isEmpty() || (mImages1.size() < 2)) {
            showToastMsg("请上传身份证正反面照片");
            return false;
        }
        if (mImages0.isEmpty()) {
            showToastMsg("请上传手持身份证照片");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.bankCardNumEdx.getText().toString().trim())) {
            showToastMsg("请输入银行卡号");
            return false;
        }

        if (TextUtils.isEmpty(mBinding.phonenumEdx.getText().toString().trim())) {
            showToastMsg("请输入11位实名认证手机号码");
            return false;
        }
        if (mBinding.phonenumEdx.getText().toString().trim().length() != 11) {
            showToastMsg("请输入11位实名认证手机号码");
            return false;
        }

        if (mImages2.isEmpty() || (mImages2.size() < 2)) {
            showToastMsg("请上传银行卡正反面照片");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.code.getText().toString().trim())) {
            showToastMsg("请输入验证码");
            return false;
        }
        if (mImages3.isEmpty() || (mImages3.size() < 2)) {
            showToastMsg("请上传驾驶证正副本照片");
            return false;
        }

        return true;
    }

    /**
     * Copies the field values and the four photo lists into the host activity's params map without
     * validating them. Every space is removed from the bank card number, not just those at the
     * ends, so a number typed in spaced groups is sent as plain digits.
     */
    public void initParams() {
        ((SubmitCarInfo4sActivity) getActivity()).params.put("customerName", mBinding.nameEdx.getText().toString().trim());
        ((SubmitCarInfo4sActivity) getActivity()).params.put("customerPhone", mBinding.phonenumEdx.getText().toString().trim());
        ((SubmitCarInfo4sActivity) getActivity()).params.put("customerIdCardNum", mBinding.IDCardNumEdx.getText().toString().trim());
        ((SubmitCarInfo4sActivity) getActivity()).params.put("customerBankCardNum", mBinding.bankCardNumEdx.getText().toString().replace(" ", ""));
        ((SubmitCarInfo4sActivity) getActivity()).params.put("verificationCode", mBinding.code.getText().toString().trim());
        ((SubmitCarInfo4sActivity) getActivity()).params.put("comment", mBinding.comment.getText().toString().trim());
        ((SubmitCarInfo4sActivity) getActivity()).params.put("customerIdCardImg", CommonUtils.toImageStrings(mImages1));
        ((SubmitCarInfo4sActivity) getActivity()).params.put("idCardHandImg", CommonUtils.toImageStrings(mImages0));
        ((SubmitCarInfo4sActivity) getActivity()).params.put("customerBankCardImg", CommonUtils.toImageStrings(mImages2));
        ((SubmitCarInfo4sActivity) getActivity()).params.put("customerDrivingLicenceImg", CommonUtils.toImageStrings(mImages3));
    }
}
