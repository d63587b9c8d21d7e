/*
 * Collects a text complaint and an optional single image, then posts both to the feedback
 * endpoint. Tapping the image slot opens either the image picker or a view/delete/replace menu.
 * The picked file path comes back through onActivityResult with request code 1 and is uploaded by
 * QiNiuUploadTask, whose stage and progress callbacks drive a waiting dialog. On success, the
 * returned address is stored in backImgUrl and shown in the slot, and submit sends it beside the
 * text. Starting a new upload cancels the task held in mQiNiuUploadTask.
 */
package com.lanmerio.three.ui.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.controller.QiNiuUploadTask;
import com.lanmerio.three.controller.UploadCallBack;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.data.http.HttpClientApi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import weltato.framework.GlobalConfig;
import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.util.StringUtil;

/**
 * 问题反馈
 */
public class FeedBackActivity extends BaseActivity {
    /**
     * Serves as both the image preview and the tap target; its clicks reach onClick through the
     * back_img id.
     */
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.content)
    EditText content;

    /**
     * The upload in progress, or null. It is cleared on error, on success, and when the waiting
     * dialog is cancelled.
     */
    private QiNiuUploadTask mQiNiuUploadTask;
    /**
     * Empty means no image. It is set by onSuccess for type 1, cleared by the delete menu item,
     * and read by feedBack.
     */
    String backImgUrl = "";
    @Bind(R.id.submit)
    Button submit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must follow setContentView so the bound ids already exist in the view tree.
        ButterKnife.bind(this);
        setHeader(0, "问题反馈", null, this);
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
            case R.id.submit:
                // The empty check runs on the text after StringUtil.replaceBlank, and that same
                // processed text is what gets sent.
                String info = StringUtil.replaceBlank(content.getText().toString());
                if (info.length() == 0) {
                    mContext.showToastMsg("请输入反馈意见");
                    break;
                }
                feedBack(info);
                break;
            case R.id.back_img:
                // Request code 1 links the picker result back to this slot, both in
                // onActivityResult and in upload's type switch.
                chickPicDialog(backImg, backImgUrl, 1);
                break;
            default:
                break;
        }
    }

    // 点击图片弹框
    private void chickPicDialog(final ImageView imageView, final String imgUrl, final int reqCode) {
        // A one-item list holding the current address, handed to the image viewer.
        final ArrayList<String> list = new ArrayList<>();
        list.add(imgUrl);
        final Bundle bundle = new Bundle();
        // With no image yet, the code goes straight to a single-image picker without cropping.
        // Otherwise it offers view, delete or replace.
        if (TextUtils.isEmpty(imgUrl)) {
            ImagePicker.getInstance()
                    .reset()
                    .setCrop(false)
                    .setSelectLimit(1)
                    .start(mContext, null, reqCode);
            return;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
            final String[] editArray = new String[]{"查看", "删除", "替换"};

            builder.setItems(editArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == 0) {
                        // Opens the viewer at index 0 of the one-item list, with no titles.
                        checkPic(null, list, 0);
                    } else if (which == 1) {
                        // Only clears the local address and restores the placeholder; no request
                        // is sent.
                        backImgUrl = "";
                        imageView.setImageResource(R.drawable.submit_add_pic);
                    } else if (which == 2) {
                        // Replace reopens the same picker with the same request code, so a
                        // successful upload overwrites backImgUrl.
                        ImagePicker.getInstance()
                                .reset()
                                .setCrop(false)
                                .setSelectLimit(1)
                                .start(mContext, null, reqCode);
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    // 查看图片
    private void checkPic(ArrayList<String> titlelist, ArrayList<String> list, int position) {
        ImagePicker.getInstance().startDisplay(mContext, list, titlelist, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 返回图片处理结果
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                ArrayList<ImageItem> images = ImagePicker.onActivityResult(resultCode, data);
                if (images != null && !images.isEmpty()) {
                    ArrayList<String> mList = new ArrayList<>();
                    // Collects the file paths. With the select limit of 1 set above, this is one
                    // path per pick.
                    for (int i = 0; i < images.size(); i++) {
                        mList.add(images.get(i).path);
                    }
                    upload(mList, requestCode);
                }
            }
        }
    }

    // 上传图片
    private void upload(final ArrayList<String> urlList, final int type) {
        // Takes the list's first entry. Blank entries are removed and the method recurses, so ["",
        // "/a.jpg"] uploads /a.jpg. An empty list only closes the waiting dialog.
        if (urlList.isEmpty()) {
            mContext.dismissWaitingDialog();
        } else {
            if (TextUtils.isEmpty(urlList.get(0))) {
                urlList.remove(0);
                upload(urlList, type);
            } else {
                // Cancels the previous task before replacing the field, so only the newest task is
                // referenced.
                if (mQiNiuUploadTask != null) {
                    mQiNiuUploadTask.setCanceled(true);
                }
                mQiNiuUploadTask = new QiNiuUploadTask();
                final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
                // The percent pattern multiplies by 100 and keeps one decimal; for example, 0.456
                // formats as 45.6%.
                df.applyPattern("##.0%");
                // Cancelling the waiting dialog cancels whatever task the field holds at that
                // moment, then drops it.
                final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mQiNiuUploadTask.setCanceled(true);
                        mQiNiuUploadTask = null;
                    }
                };
                mQiNiuUploadTask.uploadImage(urlList.get(0), true, false, new UploadCallBack() {
                    @Override
                    public void onStart(String message, int i) {
                        // Each callback checks isFinishing first, so no dialog or toast is shown
                        // once the activity is closing.
                        if (!isFinishing()) {
                            // The stage code picks the dialog text: 0 is compressing, 1 is
                            // fetching the upload token, 2 is uploading. Any other code shows
                            // nothing.
                            if (i == 0) {
                                mContext.showWaitingDialog("压缩图片中...", cancelListener);
                            } else if (i == 1) {
                                mContext.showWaitingDialog("获取上传凭证...", cancelListener);
                            } else if (i == 2) {
                                mContext.showWaitingDialog("上传中...", cancelListener);
                            }
                        }
                    }

                    @Override
                    public void onError(String status, String message) {
                        if (!isFinishing()) {
                            mContext.showToastMsg(message);
                            mContext.dismissWaitingDialog();
                            mQiNiuUploadTask = null;
                        }
                    }

                    @Override
                    public void onUploadProgress(String status, double fre) {
                        if (!isFinishing()) {
                            // Each progress event shows the waiting dialog again with the new
                            // percentage text.
                            mContext.showWaitingDialog("上传中：" + df.format(fre), cancelListener);
                        }
                    }

                    @Override
                    public void onSuccess(String message, String str) {
                        if (!isFinishing()) {
                            // str 是上传完毕，七牛返回的图片地址
                            ImageView imageView = null;
                            // Only type 1 maps to a slot. Any other type leaves imageView null, so
                            // nothing is displayed.
                            switch (type) {
                                case 1:
                                    backImgUrl = str;
                                    imageView = backImg;
                                    break;
                            }
                            if (imageView != null) {
                                ImageLoader.getInstance().displayImage(str, imageView, GlobalConfig.imageOption);
                            }
                            mContext.dismissWaitingDialog();
                            mQiNiuUploadTask = null;
                            // Type 60 would consume the list entry by entry, recursing until it is
                            // empty. Here type is always 1, because onActivityResult only calls
                            // upload after checking requestCode == 1, so one image is uploaded per
                            // pick.
                            if (type == 60) {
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

    // 问题反馈
    private void feedBack(String info) {
        // fromType is fixed at 3. The image key is added only after a successful upload, as a JSON
        // array string holding that one address.
        HashMap<String, Object> map = new HashMap();
        map.put("content", info);
        map.put("fromType", 3);
        if (!TextUtils.isEmpty(backImgUrl)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(backImgUrl);
            map.put("image", JSON.toJSONString(list));
        }

        // No parser is passed. The progress observer toasts and leaves the screen on success.
        // Binding to DESTROY ends the subscription if the activity is destroyed first.
        HttpClientApi.post("c/goodsOrder/addFeedback", map, null, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object data) {
                showToastMsg("反馈成功");
                onBackPressed();
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }
}
