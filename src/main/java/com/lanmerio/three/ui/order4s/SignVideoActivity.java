/*
 * Lets a user book a video signing slot for one order, see the shared signing queue and this
 * order's audit result, attach photos, and submit the signing outcome with a remark. onCreate
 * reads orderId and url from the intent. initView then inflates the inner layout binding1 and
 * sends the queue and detail requests. The queue reply rebuilds the slot rows, and only then
 * places binding1 into the pull-to-refresh scroll view. Pull-to-refresh and a successful booking
 * repeat both requests. Photos picked through ImagePicker come back in onActivityResult and are
 * uploaded one at a time, each resulting URL appended to mImages1, which videoSign sends with
 * skipVideoSign and the remark.
 */
package com.lanmerio.three.ui.order4s;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.controller.QiNiuUploadTask;
import com.lanmerio.three.controller.UploadCallBack;
import com.lanmerio.three.databinding.ActivitySignvideoBinding;
import com.lanmerio.three.databinding.ItemSignvideoBinding;
import com.lanmerio.three.databinding.LayoutSignvideoBinding;
import com.obrafen.ninegridview.NineGridBean;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.DateUtil;
import com.weltato.core.widget.xlist.IXListListener;
import com.weltato.data.entity.SignVideo;
import com.weltato.data.http.DataConfig;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.list.xlist.WhiteXListHeader;
import weltato.framework.page.BaseActivity;
import weltato.framework.page.WebView4sActivity;
import weltato.framework.page.WebViewActivity;
import weltato.framework.util.CommonUtils;
import weltato.framework.widget.MyTimePickerDialog;
import weltato.framework.widget.SubmitCarInfoDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SignVideoActivity extends BaseActivity implements IXListListener
{
    private ActivitySignvideoBinding mBinding;
    private LayoutSignvideoBinding binding1;
    /**
     * Queue rows from the last successful queue reply; cleared and refilled on each reply, never
     * merged across replies.
     */
    private ArrayList<SignVideo> mlist = new ArrayList<>();
    private String orderId;
    /**
     * Picked slot in milliseconds; stays 0 until the picker accepts a time, which the booking
     * button checks.
     */
    private long appointTime;
    /**
     * Created on the first tap and reused, so later picks go through the same listener.
     */
    private MyTimePickerDialog timeDialog;
    /**
     * Upload in flight, if any; set to null once it succeeds, fails or is cancelled, and cancelled
     * when a new upload starts or the page is destroyed.
     */
    private QiNiuUploadTask mQiNiuUploadTask;
    /**
     * URLs of uploaded photos, shown in the nine-grid and sent as videoSignImg; grows by one per
     * successful upload.
     */
    private ArrayList<NineGridBean> mImages1 = new ArrayList<>();
    private int skipVideoSign=1;//1为正常签约，2为跳过签约
    /**
     * Address taken from the intent and opened by the all-data button.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_signvideo, null, false);
        setContentView(mBinding.getRoot());
        setHeader(0, "工行视频签约", null, this);

        // Both extras must be read before initView, because its detail request sends orderId.
        orderId = getIntent().getStringExtra("orderId");
        url = getIntent().getStringExtra("url");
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
        // Handles the header back button and each listener set in initView; the cases that return
        // early after a toast skip their request.
        super.onClick(v);

        Bundle b = new Bundle();
        switch (v.getId()){
            case R.id.banner_back:
                onBackPressed();
                break;

            case R.id.question3:
                b.putSerializable("TITLE_KEY", "签约现场拍照示范");
                b.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/bank-signing-sample");
                ActivityUtil.next(mContext, WebViewActivity.class, b,-1);
                break;


            // The first option shows the photo area and sets skipVideoSign to 1, the second hides
            // it and sets 2; videoSign sends mImages1 in both cases.
            case R.id.btn_sign1://已告知

                skipVideoSign=1;
                binding1.llSignPhoto.setVisibility(View.VISIBLE);
                binding1.btnSign1.setSelected(true);
                binding1.btnSign2.setSelected(false);


                break;

            case R.id.btn_sign2://未告知

                skipVideoSign=2;
                binding1.llSignPhoto.setVisibility(View.GONE);
                binding1.btnSign1.setSelected(false);
                binding1.btnSign2.setSelected(true);


                break;

            case R.id.all_data:
                b.putString("URL_KEY", url);
                ActivityUtil.next(SignVideoActivity.this, WebView4sActivity.class, b, -1);
                break;

            case R.id.select_date_warn:
                SubmitCarInfoDialog submitCarInfoDialog = new SubmitCarInfoDialog(SignVideoActivity.this, "选择时间以半个小时为单位", "知道啦", true);
                submitCarInfoDialog.show();
                break;

            case R.id.select_sign_date:
                // The listener rejects any time for which CommonUtils.compareDate returns true,
                // leaving appointTime and the label unchanged; otherwise it shows the display text
                // and stores the time.
                if (timeDialog == null) {
                    timeDialog = new MyTimePickerDialog(SignVideoActivity.this,
                            new MyTimePickerDialog.OnMyClickListener() {
                                @Override
                                public void onMyClick(Dialog timeDialog, long date, String display) {
                                    timeDialog.dismiss();
                                    if (CommonUtils.compareDate(date)) {
                                        showToastMsg("计划签约时间不能在当前时间之前");
                                        return;
                                    } else {
                                        binding1.selectSignDate.setText(display);
                                        appointTime = date;
                                    }
                                }
                            }, 1);
                }
                timeDialog.show();
                break;


            case R.id.signvideo://预约

                // 0 is the field's initial value, so it means no slot has been accepted yet.
                if(appointTime==0)
                {
                    showToastMsg("请选择签约时间");
                    return;
                }

                signVideo();
                break;

            case R.id.signvideo1://视频验证

                // The remark is required even when skipping; it is trimmed first, so a remark of
                // only spaces counts as empty.
                if(TextUtils.isEmpty(binding1.remark.getText().toString().trim()))
                {
                    showToastMsg("请输入备注");
                    return;
                }

                videoSign();
                break;


                default:
                    break;
        }
    }

    /**
     * binding1 is inflated here but only reaches the screen when initSignVideolistView sets it as
     * scroll content after a successful queue reply. It has to exist before getMyBookSign, which
     * reads its remark field, and btnSign1 starts selected to match skipVideoSign's initial value
     * of 1.
     */
    public void initView() {
        mBinding.scrollView.addXListHeaderView(new WhiteXListHeader(mContext));
        mBinding.scrollView.setPullLoadEnable(false);//是否支持加载下一页
        mBinding.scrollView.setAutoLoadEnable(false);//是否支持滑动到底部自动加载下一页
        mBinding.scrollView.setIXScrollViewListener(this);

        binding1 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_signvideo, null, false);
        binding1.allData.setOnClickListener(this);
        binding1.selectDateWarn.setOnClickListener(this);
        binding1.selectSignDate.setOnClickListener(this);
        binding1.signvideo.setOnClickListener(this);
        binding1.signvideo1.setOnClickListener(this);
        binding1.question3.setOnClickListener(this);

        binding1.btnSign1.setSelected(true);

        getSignList();
        getMyBookSign();

        CommonUtils.initNineGridView(null, binding1.nineGridView3, mImages1, 9, 1);//初始化九宫格
    }



    /**
     * Repeats both requests; the queue reply's onComplete stops the header spinner.
     */
    @Override
    public void onRefresh()
    {
        getSignList();
        getMyBookSign();
    }

    /**
     * Left empty because loading further pages is turned off in initView.
     */
    @Override
    public void onLoadMore()
    {

    }

    //预约视频签约
    private void signVideo()
    {
        // Posts the order and the picked time. On success the queue and detail are fetched again
        // so the new slot appears; an error only shows its message.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("appointTime", appointTime);

        HttpClientApi.post("b4s/onlineSign/apply", params, new BaseParser() {
            @Override
            public Object parseIType(JSONObject json) throws JSONException {
                return null;
            }

        }, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object data)
            {
                showToastMsg("预约成功");
                getSignList();
                getMyBookSign();
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isNetWorkError) {
                super.onComplete();
                showToastMsg(e.getMessage());
            }
        },null);
    }

    //视频验证
    private void videoSign()
    {
        // Sends the choice, the uploaded photo URLs from mImages1 as converted by
        // CommonUtils.toImageStrings, and the trimmed remark; success closes the page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("skipVideoSign", skipVideoSign);
        params.put("videoSignImg", CommonUtils.toImageStrings(mImages1));
        params.put("videoSignComment", binding1.remark.getText().toString().trim());

        HttpClientApi.post("b4s/chedaiOrder/videoSign", params, new BaseParser() {
            @Override
            public Object parseIType(JSONObject json) throws JSONException {
                return null;
            }

        }, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object data)
            {
                showToastMsg("提交审核成功");
                finish();
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isNetWorkError) {
                super.onComplete();
                showToastMsg(e.getMessage());
            }
        },null);
    }

    //签约列表
    private void getSignList()
    {
        HashMap<String, Object> params = new HashMap<>();
        HttpClientApi.post("b4s/onlineSign/queue", params, new BaseParser() {
            @Override
            public Object parseIType(JSONObject json) throws JSONException {
                // org.json's getString turns a JSON null into the text "null", so a null list
                // becomes an empty list instead of a parse failure.
                if (json.getJSONObject("data").getString("list").equals("null")) {
                    ArrayList<SignVideo> list=new ArrayList<>();
                    return list;
                } else
                    return JSON.parseArray(json.getJSONObject("data").getString("list"), SignVideo.class);
            }
        }, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object data) {
                mBinding.scrollView.onRefreshSuccess();
                // The list is replaced, not merged, so rows from an earlier reply never repeat.
                mlist.clear();
                ArrayList<SignVideo> te = (ArrayList<SignVideo>) data;
                mlist.addAll(te);

                initSignVideolistView();
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isNetWorkError) {
                // Stops the refresh spinner; on error the previous rows and content stay as they
                // were.
                onComplete();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mBinding.scrollView.stopRefresh();
            }
        }, null);
    }

    private void initSignVideolistView()
    {
        // Rows are rebuilt from scratch on each reply. Status 0 and 1 pick the image, text color
        // and state icon, while any other status keeps the item layout's defaults.
        binding1.llSigning.removeAllViews();

        for (int i = 0; i < mlist.size(); i++) {
            final ItemSignvideoBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_signvideo, null, false);
            SignVideo data = mlist.get(i);

            binding.signDate.setText("计划签约时间："+DateUtil.dateToStr(new Date(data.getSignTime()),"yyyy.MM.dd HH:mm"));

            switch (data.getSignStatus()) {
                case 0:
                    binding.img.setImageResource(R.drawable.icon_singvideo_b);
                    binding.signDate.setTextColor(0xFF333333);
                    binding.signState.setImageResource(R.drawable.icon_sign_state1);
                    break;
                case 1:
                    binding.img.setImageResource(R.drawable.icon_singvideo_g);
                    binding.signDate.setTextColor(0xFF999999);
                    binding.signState.setImageResource(R.drawable.icon_sign_state2);
                    break;
            }

            // The row for this page's order switches its label to the "我的签约时间" text and overrides
            // the color chosen by the status.
            if(data.getOrderId().equals(orderId))
            {
                binding.signDate.setText("我的签约时间："+DateUtil.dateToStr(new Date(data.getSignTime()),"yyyy.MM.dd HH:mm"));
                binding.signDate.setTextColor(0xFFEF3E31);
            }


            binding1.llSigning.addView(binding.getRoot());
        }

        // Setting binding1 as content here, after the loop, is what first puts the whole signing
        // layout on screen.
        mBinding.scrollView.setContentView(binding1.getRoot());
    }

    private void getMyBookSign() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("videoSignComment", binding1.remark.getText().toString().trim());


        // The reply is cast to SignVideo; a null reply leaves the booking and audit views as they
        // are.
        HttpClientApi.post("b4s/onlineSign/detail", params, SignVideo.class, false, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object data) {

                if (data != null) {
                    initMyBookSignView((SignVideo) data);
                }
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isNetWorkError) {
                super.onComplete();
            }
        }, null);
    }

    /**
     * auditStatus controls two areas: 1 hides myBookLl and any other value shows it, while 0 hides
     * llAudit and any other value shows it with the audit comment. For example, status 2 shows
     * both areas with "拒绝", and status 1 hides the booking area and shows "通过". A value other than
     * 0, 1 or 2 shows llAudit with whatever result text it already held.
     */
    private void initMyBookSignView(SignVideo signVideo) {
        if (signVideo.getAuditStatus() == 1) {
            binding1.myBookLl.setVisibility(View.GONE);
        }else {
            binding1.myBookLl.setVisibility(View.VISIBLE);
        }
        if (signVideo.getAuditStatus() == 0) {
            binding1.llAudit.setVisibility(View.GONE);
        } else {
            if (signVideo.getAuditStatus() == 1) {
                binding1.result.setText("通过");
                binding1.result.setTextColor(0xFF76CD8A);
            } else if (signVideo.getAuditStatus() == 2) {
                binding1.result.setText("拒绝");
                binding1.result.setTextColor(0xFFEF3E31);
            }

            binding1.auditTxt.setText(signVideo.getAuditComment());

            binding1.llAudit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. The same code travels into upload, where onSuccess
        // checks it before adding the URL to mImages1.
        if (resultCode == RESULT_OK && data != null && requestCode == 1) {
            ArrayList<ImageItem> images = ImagePicker.onActivityResult(resultCode, data);
            if (images != null && !images.isEmpty()) {
                ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < images.size(); i++) {
                    list.add(images.get(i).path);
                }
                upload(list,requestCode);
            }
        }
    }

    /**
     * Uploads the first path, removes it on success and recurses until the list is empty, so
     * photos go one at a time and in order. Blank paths are dropped without an upload: for ["a",
     * "", "b"] it uploads a, skips the blank, then uploads b. A failure ends the chain and leaves
     * the remaining paths unsent.
     */
    private void upload(final ArrayList<String> urlList, final int requestCode)
    {
        if (urlList.isEmpty()) {
            mContext.dismissWaitingDialog();
            return;
        }

        if (TextUtils.isEmpty(urlList.get(0))) {
            urlList.remove(0);
            upload(urlList,requestCode);
        } else {
            // Cancels any previous task before starting a new one, so only one upload runs.
            if (mQiNiuUploadTask != null) {
                mQiNiuUploadTask.setCanceled(true);
            }
            mQiNiuUploadTask = new QiNiuUploadTask();
            // Formats progress as a percentage with one decimal; for example, percent 0.456
            // becomes "45.6%".
            DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
            df.applyPattern("##.0%");

            // Cancelling the waiting dialog cancels the task and clears the field.
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    mQiNiuUploadTask.setCanceled(true);
                    mQiNiuUploadTask = null;
                }
            };
            mQiNiuUploadTask.uploadImage(urlList.get(0), true, false, new UploadCallBack() {
                @Override
                public void onStart(String key, int type)
                {
                    // Each callback returns early once the page is finishing, so no dialog or
                    // toast is shown on a closing activity.
                    if (mContext.isFinishing()) {
                        return;
                    }
                    // Types 0, 1 and 2 each show their own stage text; any other type shows
                    // nothing.
                    if (type == 0) {
                        mContext.showWaitingDialog("压缩图片中...", cancelListener);
                    } else if (type == 1) {
                        mContext.showWaitingDialog("获取上传凭证...", cancelListener);
                    } else if (type == 2) {
                        mContext.showWaitingDialog("上传中...", cancelListener);
                    }
                }

                @Override
                public void onError(String key, String error)
                {
                    if (mContext.isFinishing()) {
                        return;
                    }
                    mContext.showToastMsg(error);
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;
                }

                @Override
                public void onUploadProgress(String key, double percent)
                {
                    if (mContext.isFinishing()) {
                        return;
                    }
                    mContext.showWaitingDialog("上传中：" + df.format(percent), cancelListener);
                }

                @Override
                public void onSuccess(String key, String url) {
                    if (mContext.isFinishing())
                        return;
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;
                      // Request code 1 adds the new URL to mImages1 and hands the whole list back
                      // to the grid.
                      if (requestCode == 1) {
                          NineGridBean b = new NineGridBean(url, url);
                          mImages1.add(b);//刷新上传图片
                          binding1.nineGridView3.setDataList(mImages1);
                      }
                    urlList.remove(0);
                    if (urlList.isEmpty()) {
                        mContext.dismissWaitingDialog();
                        } else {
                        upload(urlList,requestCode);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels an upload still running when the page goes away.
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
    }

}
