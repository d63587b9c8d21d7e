/*
 * Collects and submits the GPS installation record for an order. The OrderDetail arrives as the
 * "data" intent extra and feeds the data binding and the VIN field. When the order already reports
 * an installed GPS, the screen also fills in earlier photos, the remark and the audit history.
 * Three photo grids each keep a list of uploaded URLs that ends in a null add slot, and images
 * picked in a grid are uploaded one after another through QiNiuUploadTask, with each returned URL
 * written into that grid's list. Submitting checks the activation checkbox and the two required
 * grids, posts the lists as JSON arrays, then opens the success page, and an OK result from that
 * page closes this screen with OK too.
 */
package com.lanmerio.three.ui.job.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.controller.QiNiuUploadTask;
import com.lanmerio.three.controller.UploadCallBack;
import com.lanmerio.three.databinding.ActivityInstallgpsBinding;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.entity.AuditRecord;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import weltato.framework.GlobalConfig;
import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;

public class InstallGPSActivity extends BaseActivity {

    /**
     * Order passed in by the caller. It is read once in onCreate and used by every later method,
     * so the intent must carry it.
     */
    private OrderDetail order;
    /**
     * Request codes for the image picker, one per grid. onActivityResult and upload use them to
     * send results back to the matching list.
     */
    private final static int UPLOAD_IMAGE1 = 1;
    private final static int UPLOAD_IMAGE4 = 4;
    private final static int UPLOAD_IMAGE5 = 5;

    /**
     * Each list holds uploaded image URLs in display order. While there is room it also holds one
     * trailing null, which the adapter shows as the add tile. The null is dropped once the list
     * reaches GlobalConfig.MAX_IMAGE URLs.
     */
    private ArrayList<String> photoUrls1 = new ArrayList<>();
    private ArrayList<String> photoUrls4 = new ArrayList<>();
    private ArrayList<String> photoUrls5 = new ArrayList<>();

    /**
     * The adapters wrap the lists above directly, so every change to a list must be followed by
     * notifyDataSetChanged.
     */
    private ImageAdapter mAdapter1, mAdapter4, mAdapter5;
    /**
     * Slot where the next uploaded URL of each grid is written. It is set to the position of the
     * tapped placeholder and moves forward after each successful upload in a batch.
     */
    private int mUploadIndex1 = 0, mUploadIndex4 = 0, mUploadIndex5 = 0;
    /**
     * Follows the activation checkbox; checkInput refuses to submit while it is false.
     */
    private boolean isGPS = false;

    /**
     * Only one upload runs at a time. Starting a new upload cancels the previous task, and
     * onDestroy cancels whatever is still running.
     */
    private QiNiuUploadTask mQiNiuUploadTask;

    private ActivityInstallgpsBinding mBinding;
    /**
     * Set when the order already has an installed GPS record, and passed on to the success page.
     */
    private boolean isUpdate = false;

    ////////////////////////////////////////////////////////////////////

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    /**
     * The order of steps matters. The order must be read before initView, which takes the VIN from
     * it and seeds each list with its placeholder. initData must run after initView because it
     * replaces those lists and notifies the adapters created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        /**
         * 数据绑定
         */
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_installgps, null, false);
        setContentView(mBinding.getRoot());
        order = (OrderDetail) getIntent().getSerializableExtra("data");
        mBinding.setOrderdetail(order);

        setHeader(0, "安装GPS", null, this);
        initView();
        if (order.getGpsInstallMsg() != null && order.getGpsInstallMsg().getIsInstallGps() == 1){//更新
            isUpdate = true;
            initData();
        }
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    /**
     * Only the back banner and the submit button are handled, and submit runs only when checkInput
     * passes.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.banner_back:
                onBackPressed();
                break;
            case R.id.submit_btn:
                if (checkInput()){
                    submitInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles two sources. The first is the success page that submitInfo opens with request code
     * 110, whose OK result closes this screen with OK as well. The second is the image picker for
     * one of the three grids, whose chosen file paths go to upload with the grid's request code.
     * Results that are not OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == 110){
                ActivityUtil.goBackWithResult(this, RESULT_OK, null);
            }

            if (data != null && (requestCode == UPLOAD_IMAGE1 || requestCode == UPLOAD_IMAGE4 || requestCode == UPLOAD_IMAGE5 )) {
                ArrayList<ImageItem> images = ImagePicker.onActivityResult(resultCode, data);
                if (images == null || images.isEmpty()){
                    return;
                }

                ArrayList<String> filePathList = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    filePathList.add(images.get(i).path);
                }
                upload(filePathList, requestCode);
            }
        }
    }

    /**
     * Cancelling stops an upload chain from writing into the lists after the screen is gone. The
     * upload callbacks also check isFinishing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
    }

    /**
     * Sets up the three grids the same way. Each grid gets its placeholder, an adapter and a click
     * handler. Tapping an empty slot opens the picker, and tapping a filled one offers view and
     * delete.
     */
    public void initView(){
        mBinding.carVin.setText(order.getInStorageMsg().getCarVin());
        mBinding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isGPS = isChecked;
            }
        });

        // The column count is the usable width divided by a 75dp tile, rounded down. For example,
        // a 1080px screen at 3x density gives (1080 - 120) / 225 = 4 columns.
        mBinding.recycler1.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40.0F)) / UiUtils
                .dp2px(75.0F)));
        mBinding.recycler1.setHasFixedSize(true);
        // Start with only the add tile so that an empty grid still offers a way to pick images.
        photoUrls1.add(null);
        mAdapter1 = new ImageAdapter(photoUrls1);
        mAdapter1.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler1.setAdapter(mAdapter1);
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls1.get(position) == null) {
                    // Remember the tapped slot so that upload inserts the first new URL there.
                    mUploadIndex1 = position;
                    Bundle bundle = new Bundle();
                    // The limit counts the placeholder in size, so it equals the number of free
                    // slots. For example, with a MAX_IMAGE of 9 and a list of two URLs plus null
                    // (size 3), the picker allows 9 + 1 - 3 = 7 more.
                    ImagePicker.getInstance().reset()
                            .setCrop(false)
                            .setSelectLimit(GlobalConfig.MAX_IMAGE + 1 - photoUrls1.size())
                            .start(mContext, null, UPLOAD_IMAGE1);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(null,photoUrls1, position);
                            } else if (which == 1) {
                                // A full list has no placeholder, so after a removal one is added
                                // back when the new last entry is a URL. A list that still ends in
                                // null keeps its single placeholder.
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


        // The second grid repeats the first grid's setup with its own list, adapter, upload index
        // and request code.
        mBinding.recycler4.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40.0F)) / UiUtils
                .dp2px(75.0F)));
        mBinding.recycler4.setHasFixedSize(true);
        photoUrls4.add(null);
        mAdapter4 = new ImageAdapter(photoUrls4);
        mAdapter4.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler4.setAdapter(mAdapter4);
        mAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls4.get(position) == null) {
                    mUploadIndex4 = position;
                    Bundle bundle = new Bundle();
                    ImagePicker.getInstance().reset()
                            .setCrop(false)
                            .setSelectLimit(GlobalConfig.MAX_IMAGE + 1 - photoUrls4.size())
                            .start(mContext, null, UPLOAD_IMAGE4);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(null,photoUrls4, position);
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

        // The third grid is set up the same way, with UPLOAD_IMAGE5 routing its picker result.
        mBinding.recycler5.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40.0F)) / UiUtils
                .dp2px(75.0F)));
        mBinding.recycler5.setHasFixedSize(true);
        photoUrls5.add(null);
        mAdapter5 = new ImageAdapter(photoUrls5);
        mAdapter5.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler5.setAdapter(mAdapter5);
        mAdapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls5.get(position) == null) {
                    mUploadIndex5 = position;
                    Bundle bundle = new Bundle();
                    ImagePicker.getInstance().reset()
                            .setCrop(false)
                            .setSelectLimit(GlobalConfig.MAX_IMAGE + 1 - photoUrls5.size())
                            .start(mContext, null, UPLOAD_IMAGE5);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(null,photoUrls5, position);
                            } else if (which == 1) {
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
     * Called only for orders with an installed GPS record. It builds the audit history and then
     * refills the grids from the saved record.
     */
    public void initData(){
        if (order.getGpsInstallMsg() != null && order.getGpsInstallMsg().getLogs() != null && order.getGpsInstallMsg().getLogs().size() > 0){
            for (int i = 0; i < order.getGpsInstallMsg().getLogs().size(); i++){
                AuditRecord auditRecord = order.getGpsInstallMsg().getLogs().get(i);
                View view = mContext.getLayoutInflater().inflate(R.layout.item_audit_record, null);
                // A result of 0 is shown as a rejection in red, and any other value is shown as
                // approved in green. An empty audit remark is replaced by a fixed note.
                if (auditRecord.getResult() == 0){
                    //驳回
                    ((RelativeLayout) view.findViewById(R.id.rl_bg)).setBackgroundResource(R.drawable.bg_auditing_record_red);
                    ((TextView) view.findViewById(R.id.title)).setText("驳回");
                    ((TextView) view.findViewById(R.id.title)).setTextColor(0xfffe5b5e);
                    ((TextView) view.findViewById(R.id.name_date)).setText(auditRecord.getOperationUserAndTime());
                    ((TextView) view.findViewById(R.id.content)).setText(TextUtils.isEmpty(auditRecord.getAuditRemark()) ? "审核员未填写结论" : auditRecord.getAuditRemark());

                } else {
                    ((RelativeLayout) view.findViewById(R.id.rl_bg)).setBackgroundResource(R.drawable.bg_auditing_record_green);
                    ((TextView) view.findViewById(R.id.title)).setText("通过");
                    ((TextView) view.findViewById(R.id.title)).setTextColor(0xff40b25a);
                    ((TextView) view.findViewById(R.id.name_date)).setText(auditRecord.getOperationUserAndTime());
                    ((TextView) view.findViewById(R.id.content)).setText(TextUtils.isEmpty(auditRecord.getAuditRemark()) ? "审核员未填写结论" : auditRecord.getAuditRemark());
                }
                // Records are added in the order the server returned them.
                mBinding.llContent.addView(view);
            }
            mBinding.llData.setVisibility(View.VISIBLE);
        } else {
            mBinding.llData.setVisibility(View.GONE);
        }

        // Saved URLs replace the initial placeholder, and a new placeholder is added only while
        // there are fewer than MAX_IMAGE photos, which keeps the list rule. A null photo list
        // leaves the grid with just its placeholder.
        if (order.getGpsInstallMsg().getGpsAndNameplatePhoto() != null){
            photoUrls1.clear();
            photoUrls1.addAll(order.getGpsInstallMsg().getGpsAndNameplatePhoto());
            if ( order.getGpsInstallMsg().getGpsAndNameplatePhoto().size() < GlobalConfig.MAX_IMAGE){
                photoUrls1.add(null);
            }
            mAdapter1.notifyDataSetChanged();
        }

        // Same refill for the second grid.
        if (order.getGpsInstallMsg().getGpsInstallPhoto() != null){
            photoUrls4.clear();
            photoUrls4.addAll(order.getGpsInstallMsg().getGpsInstallPhoto());
            if ( order.getGpsInstallMsg().getGpsInstallPhoto().size() < GlobalConfig.MAX_IMAGE){
                photoUrls4.add(null);
            }
            mAdapter4.notifyDataSetChanged();
        }

        // Same refill for the third grid, which is optional at submit time.
        if (order.getGpsInstallMsg().getRemarkPhoto() != null){
            photoUrls5.clear();
            photoUrls5.addAll(order.getGpsInstallMsg().getRemarkPhoto());
            if ( order.getGpsInstallMsg().getRemarkPhoto().size() < GlobalConfig.MAX_IMAGE){
                photoUrls5.add(null);
            }
            mAdapter5.notifyDataSetChanged();
        }

        mBinding.remark.setText(order.getGpsInstallMsg().getRemark());
    }

    /**
     * Opens the picker's viewer on the whole list at the tapped position, without titles.
     */
    private void checkPic(ArrayList<String> titlelist, ArrayList<String> list, int position) {
        ImagePicker.getInstance().startDisplay(mContext, list, titlelist, position);
    }

    /**
     * Uploads the paths in urlList one at a time, using up the list in place. Each call sends the
     * first path. On success the URL is stored, the path is removed and the method calls itself
     * for the rest. Empty paths are skipped by the same recursion.
     */
    private void upload(final ArrayList<String> urlList, final int type) {
        if (urlList.isEmpty()) {
            mContext.dismissWaitingDialog();
            return;
        }

        if (TextUtils.isEmpty(urlList.get(0))){
            urlList.remove(0);
            upload(urlList, type);
            return;
        }

        // Cancel any task still running before starting a new one, so that only the newest upload
        // reports back.
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
        mQiNiuUploadTask = new QiNiuUploadTask();

        // Formats progress fractions as percentages with one decimal; for example, 0.456 becomes
        // 45.6%.
        final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        df.applyPattern("##.0%");
        // Cancelling the waiting dialog cancels the running upload and clears the task reference.
        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mQiNiuUploadTask.setCanceled(true);
                mQiNiuUploadTask = null;
            }
        };
        mQiNiuUploadTask.uploadImage(urlList.get(0), true, false, new UploadCallBack() {
            @Override
            public void onStart(String localPath, int index) {
                // Stage indexes 0, 1 and 2 show messages for compressing, fetching the upload
                // credential and uploading. Any other index leaves the dialog unchanged.
                if (!isFinishing()) {
                    if (index == 0) {
                        mContext.showWaitingDialog("压缩图片中...", cancelListener);
                    } else if (index == 1) {
                        mContext.showWaitingDialog("获取上传凭证...", cancelListener);
                    } else if (index == 2) {
                        mContext.showWaitingDialog("上传中...", cancelListener);
                    }
                }
            }

            @Override
            public void onError(String localPath, String errMsg) {
                // Shows the error text and clears the task. urlList is not advanced and no further
                // call is made, so the remaining files in the batch are not uploaded.
                if (!isFinishing()) {
                    mContext.showToastMsg(errMsg);
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;
                }
            }

            @Override
            public void onUploadProgress(String localPath, double per) {
                if (!isFinishing()) {
                    mContext.showWaitingDialog("上传中：" + df.format(per), cancelListener);
                }
            }

            @Override
            public void onSuccess(String localPath, String url) {
                // Only the branch that matches type runs, and each writes the returned URL into
                // its own grid before continuing the chain.
                if (!isFinishing()) {
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;
                    if (type == UPLOAD_IMAGE1) {
                        // When the target slot is the placeholder, the URL is inserted before it
                        // and the null moves right. If the list then exceeds MAX_IMAGE, the
                        // placeholder, now at index + 1, is removed. For example, [a, null] with
                        // index 1 becomes [a, b, null], and the index moves to 2. Otherwise the
                        // URL replaces the slot's existing entry.
                        if (photoUrls1.get(mUploadIndex1) == null) {
                            photoUrls1.add(mUploadIndex1, url);

                            //超过MAX_IMAGE张就移除"+"号
                            if (photoUrls1.size() > GlobalConfig.MAX_IMAGE) {
                                photoUrls1.remove(mUploadIndex1 + 1);
                            }

                            mAdapter1.notifyDataSetChanged();
                        } else {
                            photoUrls1.remove(mUploadIndex1);
                            photoUrls1.add(mUploadIndex1, url);
                            mAdapter1.notifyDataSetChanged();
                        }
                        // Move forward so that the next file in the batch lands after this one,
                        // then drop the finished path before recursing.
                        mUploadIndex1++;
                        urlList.remove(0);
                        if (urlList.isEmpty()) {
                            mContext.dismissWaitingDialog();
                            return;
                        }
                        upload(urlList, type);
                    }

                    // Same insertion and continuation for the second grid.
                    if (type == UPLOAD_IMAGE4) {
                        if (photoUrls4.get(mUploadIndex4) == null) {
                            photoUrls4.add(mUploadIndex4, url);

                            //超过MAX_IMAGE张就移除"+"号
                            if (photoUrls4.size() > GlobalConfig.MAX_IMAGE) {
                                photoUrls4.remove(mUploadIndex4 + 1);
                            }

                            mAdapter4.notifyDataSetChanged();
                        } else {
                            photoUrls4.remove(mUploadIndex4);
                            photoUrls4.add(mUploadIndex4, url);
                            mAdapter4.notifyDataSetChanged();
                        }
                        mUploadIndex4++;
                        urlList.remove(0);
                        if (urlList.isEmpty()) {
                            mContext.dismissWaitingDialog();
                            return;
                        }
                        upload(urlList, type);
                    }

                    // Same insertion and continuation for the third grid.
                    if (type == UPLOAD_IMAGE5) {
                        if (photoUrls5.get(mUploadIndex5) == null) {
                            photoUrls5.add(mUploadIndex5, url);

                            //超过MAX_IMAGE张就移除"+"号
                            if (photoUrls5.size() > GlobalConfig.MAX_IMAGE) {
                                photoUrls5.remove(mUploadIndex5 + 1);
                            }

                            mAdapter5.notifyDataSetChanged();
                        } else {
                            photoUrls5.remove(mUploadIndex5);
                            photoUrls5.add(mUploadIndex5, url);
                            mAdapter5.notifyDataSetChanged();
                        }
                        mUploadIndex5++;
                        urlList.remove(0);
                        if (urlList.isEmpty()) {
                            mContext.dismissWaitingDialog();
                            return;
                        }
                        upload(urlList, type);
                    }
                }
            }
        });
    }


    /**
     * Requires the activation checkbox and at least one non-empty URL in each of the first two
     * grids; the third grid is optional. It shows a toast for the first requirement that fails and
     * returns false.
     */
    private boolean checkInput(){
        if (!isGPS){
            showToastMsg("请确认GPS设备已激活(未勾选)");
            return false;
        }

        // Only non-empty entries are collected, so a grid holding just its placeholder counts as
        // having no photo.
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < photoUrls1.size(); i++){
            if (TextUtils.isEmpty(photoUrls1.get(i))){
                continue;
            }
            urls.add(photoUrls1.get(i));
        }
        if (urls.size() == 0){
            showToastMsg("请上传设备与铭牌合照");
            return false;
        }
        urls.clear();
        for (int i = 0; i < photoUrls4.size(); i++){
            if (TextUtils.isEmpty(photoUrls4.get(i))){
                continue;
            }
            urls.add(photoUrls4.get(i));
        }
        if (urls.size() == 0){
            showToastMsg("请上传设备安装位置照");
            return false;
        }

        return true;
    }

    /**
     * Builds the request from the order and the three lists, leaving out the null placeholders,
     * and posts it. The record id is included only when the saved GPS record has one.
     */
    private void submitInfo(){
        HashMap params = new HashMap<>();
        if (order.getGpsInstallMsg() != null && !TextUtils.isEmpty(order.getGpsInstallMsg().getId())){
            params.put("id", order.getGpsInstallMsg().getId());
        }

        params.put("goodsOrderId", order.getId());
        ArrayList<String> urls1 = new ArrayList<>();
        for (int i = 0; i < photoUrls1.size(); i++){
            if (photoUrls1.get(i) == null){
                continue;
            }
            urls1.add(photoUrls1.get(i));
        }
        // Each list is sent as a JSON array string, so a grid with only its placeholder becomes
        // [].
        params.put("gpsAndNameplatePhoto", JSON.toJSONString(urls1));

        ArrayList<String> urls4 = new ArrayList<>();
        for (int i = 0; i < photoUrls4.size(); i++){
            if (photoUrls4.get(i) == null){
                continue;
            }
            urls4.add(photoUrls4.get(i));
        }
        params.put("gpsInstallPhoto", JSON.toJSONString(urls4));

        ArrayList<String> urls5 = new ArrayList<>();
        for (int i = 0; i < photoUrls5.size(); i++){
            if (photoUrls5.get(i) == null){
                continue;
            }
            urls5.add(photoUrls5.get(i));
        }
        params.put("remarkPhoto", JSON.toJSONString(urls5));


        params.put("remark", mBinding.remark.getText().toString().trim());

        // The request is bound to the activity lifecycle and ends when the activity is destroyed.
        HttpClientApi.post("b/goodsOrder/newInstallGps", params, null, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object object) {
                // On success the lists are cleared and the success page is opened with request
                // code 110. onActivityResult turns that page's OK result into closing this screen.
                photoUrls1.clear();
                photoUrls4.clear();
                photoUrls5.clear();

                Bundle bundle = new Bundle();
                bundle.putInt("successType", 4);
                bundle.putBoolean("isUpdate", isUpdate);
                ActivityUtil.next(mContext, SubmitCarInfoSuccessActivity.class, bundle, 110);
            }

        }, this.bindUntilEvent(ActivityEvent.DESTROY));
    }
}
