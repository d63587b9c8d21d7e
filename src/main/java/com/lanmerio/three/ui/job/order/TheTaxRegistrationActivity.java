/*
 * Collects the tax-payment and licence-plate details for one order: it shows the order's read-only
 * fields, takes a plate number, a purchase-tax amount, a memo and four photo grids, and posts them
 * to "b/goodsOrder/payTaxLicense". Each grid is backed by a URL list whose trailing null entry is
 * the "add" tile. Tapping that tile opens ImagePicker with request code 1–4. onActivityResult
 * passes the picked paths to upload(), which sends them one at a time through QiNiuUploadTask and
 * writes each returned URL into the matching list at that grid's upload index. When an existing
 * record is present, its values are loaded first and the submit carries its id.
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

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.controller.QiNiuUploadTask;
import com.lanmerio.three.controller.UploadCallBack;
import com.lanmerio.three.databinding.ActivityThetaxregistrationBinding;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.FormatUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.http.DataConfig;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import weltato.framework.GlobalConfig;
import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.page.WebViewActivity;

public class TheTaxRegistrationActivity extends BaseActivity {
    private ActivityThetaxregistrationBinding mBinding;
    /**
     * Read from the "data" extra in onCreate. Its getInStorageMsg() must be non-null, because
     * initView and submitInfo dereference it without a check.
     */
    private OrderDetail order;
    /**
     * Set only when the order already carries tax and licence data (isHasMsg == 1). It is
     * forwarded to the success screen.
     */
    private boolean isUpdate;

    /**
     * One list per grid, in order: driving licence, purchase-tax invoice, property right,
     * purchase-tax express (the keys used in submitInfo). Each holds uploaded URLs plus at most
     * one trailing null, which the grid shows as the add tile. The list is absent once the grid
     * reaches GlobalConfig.MAX_IMAGE.
     */
    private ArrayList<String> photoUrls1 = new ArrayList<>();
    private ArrayList<String> photoUrls2 = new ArrayList<>();
    private ArrayList<String> photoUrls3 = new ArrayList<>();
    private ArrayList<String> photoUrls4 = new ArrayList<>();
    /**
     * Each adapter is built on the list object itself, so code mutates the list in place and then
     * calls notifyDataSetChanged; replacing a list would detach its grid.
     */
    private ImageAdapter mAdapter1;
    private ImageAdapter mAdapter2;
    private ImageAdapter mAdapter3;
    private ImageAdapter mAdapter4;
    /**
     * Position in the matching list where the next uploaded URL is written. It is set to the add
     * tile's position when the picker opens and advanced after each successful upload.
     */
    private int mUploadIndex1 = 0;
    private int mUploadIndex2 = 0;
    private int mUploadIndex3 = 0;
    private int mUploadIndex4 = 0;

    /**
     * The upload in flight, or null. Only one exists at a time: upload() cancels any previous task
     * before starting another, and onDestroy cancels the last one.
     */
    private QiNiuUploadTask mQiNiuUploadTask;


    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_thetaxregistration, null,
                false);
        setContentView(mBinding.getRoot());

        setHeader(0, "交税上牌", null, this);
        // initView must run before initOldData, because initOldData clears the lists initView
        // seeded with the add tile and notifies adapters that initView creates.
        order = (OrderDetail) getIntent().getSerializableExtra("data");
        initView();

        // Existing data is loaded only when the message object exists and its flag is exactly 1;
        // any other value leaves the empty form and isUpdate false.
        if(order.getPayTaxLicenseMsg() != null && order.getPayTaxLicenseMsg().getIsHasMsg() == 1){
            isUpdate = true;
            initOldData();
        }
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    /**
     * question1 opens a sample page in WebViewActivity; submit runs validation and posts only if
     * every required field is present.
     */
    @OnClick({R.id.question1, R.id.submit_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);

        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.question1:
                bundle.putSerializable("TITLE_KEY", "产权证照片示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/property-right");
                ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                break;

            // banner_back is not among the ids bound by the annotation above, so this case runs
            // only when some other registration routes that view's click here.
            case R.id.banner_back:
                onBackPressed();
                break;

            case R.id.submit_btn:
                if (checkInput()) {
                    submitInfo();
                }
                break;
        }
    }

    /**
     * Fills the read-only order fields and sets up the four grids identically except for their
     * list, adapter, upload index and picker request code (1 to 4).
     */
    public void initView() {
        mBinding.modleName.setText(order.getGoodsName());
        mBinding.customName.setText(order.getCommercialName());
        mBinding.carVin.setText(order.getInStorageMsg().getCarVin());
        mBinding.customIDCardNum.setText(order.getCustomIDCardNum());
        mBinding.customMobile.setText(order.getCustomMobile());
        mBinding.remark1.setText(order.getRemark());

        // Column count is the usable width divided by the tile width, using integer division. For
        // example, if dp2px returned 120 and 225 on a 1080-pixel-wide screen, (1080 − 120) / 225 =
        // 4 columns.
        mBinding.recycler1.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px
                (40)) / UiUtils.dp2px(75)));
        mBinding.recycler1.setHasFixedSize(true);
        // Seeds the add tile, so a new form shows a single empty slot.
        photoUrls1.add(null);
        mAdapter1 = new ImageAdapter(photoUrls1);
        mAdapter1.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler1.setAdapter(mAdapter1);
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls1.get(position) == null) {
                    // Remembers where the add tile sits, so the first uploaded URL replaces that
                    // position in onSuccess.
                    mUploadIndex1 = position;
                    new Bundle();
                    // The list size counts the add tile, so MAX_IMAGE + 1 − size is the number of
                    // free slots. With a cap of 5 and two photos plus the tile (size 3), 3 more
                    // may be picked. Request code 1 comes back as the upload type for this grid.
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE + 1 -
                            photoUrls1.size()).start(mContext, null, 1);

                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int index) {
                            dialog.dismiss();
                            if (index == 0) {
                                checkPic(null, photoUrls1, position);
                            } else if (index == 1) {
                                // After removing a photo, an add tile is appended only if the last
                                // entry is a photo. That happens when the grid was full and had no
                                // tile; otherwise the existing trailing null stays the single
                                // tile.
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

        // Same setup as the first grid, for photoUrls2 with picker request code 2.
        mBinding.recycler2.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px
                (40)) / UiUtils.dp2px(75)));
        mBinding.recycler2.setHasFixedSize(true);
        photoUrls2.add(null);
        mAdapter2 = new ImageAdapter(photoUrls2);
        mAdapter2.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler2.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls2.get(position) == null) {
                    mUploadIndex2 = position;
                    new Bundle();
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE + 1 -
                            photoUrls2.size()).start(mContext, null, 2);

                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int index) {
                            dialog.dismiss();
                            if (index == 0) {
                                checkPic(null, photoUrls2, position);
                            } else if (index == 1) {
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

        // Same setup as the first grid, for photoUrls3 with picker request code 3.
        mBinding.recycler3.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px
                (40)) / UiUtils.dp2px(75)));
        mBinding.recycler3.setHasFixedSize(true);
        photoUrls3.add(null);
        mAdapter3 = new ImageAdapter(photoUrls3);
        mAdapter3.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler3.setAdapter(mAdapter3);
        mAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls3.get(position) == null) {
                    mUploadIndex3 = position;
                    new Bundle();
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE + 1 -
                            photoUrls3.size()).start(mContext, null, 3);

                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int index) {
                            dialog.dismiss();
                            if (index == 0) {
                                checkPic(null, photoUrls3, position);
                            } else if (index == 1) {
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

        // Same setup as the first grid, for photoUrls4 with picker request code 4.
        mBinding.recycler4.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px
                (40)) / UiUtils.dp2px(75)));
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
                    new Bundle();
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE + 1 -
                            photoUrls4.size()).start(mContext, null, 4);

                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int index) {
                            dialog.dismiss();
                            if (index == 0) {
                                checkPic(null, photoUrls4, position);
                            } else if (index == 1) {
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
     * Opens ImagePicker's viewer on the given list at the tapped position. Every caller here
     * passes null titles.
     */
    private void checkPic(ArrayList<String> titlelist, ArrayList<String> list, int position) {
        ImagePicker.getInstance().startDisplay(mContext, list, titlelist, position);
    }

    /**
     * Uploads the paths in urlList one at a time. It starts with urlList.get(0), and on success
     * removes that entry and calls itself again. The list is consumed as it goes, and type (1–4)
     * picks which photo list and upload index receive each URL.
     */
    private void upload(final ArrayList<String> urlList, final int type) {
        // Base case: nothing left to send, so the waiting dialog is closed.
        if (urlList.isEmpty()) {
            mContext.dismissWaitingDialog();
            return;
        } else if (TextUtils.isEmpty(urlList.get(0))) {
            urlList.remove(0);
            upload(urlList, type);
            return;
        }

        //取消上次任务
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }

        mQiNiuUploadTask = new QiNiuUploadTask();
        // The percent pattern multiplies by 100 and keeps one decimal, so a progress of 0.456
        // displays as 45.6%.
        final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        df.applyPattern("##.0%");
        // Cancelling the waiting dialog flags the current task as cancelled and forgets it.
        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mQiNiuUploadTask.setCanceled(true);
                mQiNiuUploadTask = null;
            }
        };
        mQiNiuUploadTask.uploadImage(urlList.get(0), true, false, new UploadCallBack() {
            @Override
            public void onStart(String key, int state) {
                // Each callback checks isFinishing first, so once the screen is closing no dialogs
                // are shown and no lists change.
                if (!isFinishing()) {
                    // Each upload stage replaces the dialog text: 0 compressing, 1 fetching the
                    // upload credential, 2 uploading. All three stages share the same cancel
                    // listener.
                    if (state == 0) {
                        mContext.showWaitingDialog("压缩图片中...", cancelListener);
                    } else if (state == 1) {
                        mContext.showWaitingDialog("获取上传凭证...", cancelListener);
                    } else if (state == 2) {
                        mContext.showWaitingDialog("上传中...", cancelListener);
                    }
                }
            }

            @Override
            public void onSuccess(String key, String ret) {
                if (!isFinishing()) {
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;

                    // If the target slot is the add tile, the URL is inserted before it. If that
                    // pushes the size past MAX_IMAGE, the tile (now at index + 1) is dropped. With
                    // a cap of 3 and [a, b, null] at index 2: insert gives [a, b, r, null], size 4
                    // > 3, so index 3 is removed and [a, b, r] remains.
                    if (type == 1) {
                        if (photoUrls1.get(mUploadIndex1) == null) {
                            photoUrls1.add(mUploadIndex1, ret);
                            if (photoUrls1.size() > GlobalConfig.MAX_IMAGE) {
                                photoUrls1.remove(mUploadIndex1 + 1);
                            }
                            //列表点击添加
                            mAdapter1.notifyDataSetChanged();
                        } else {
                            // A non-null slot is overwritten in place, keeping the list length the
                            // same.
                            photoUrls1.remove(mUploadIndex1);
                            photoUrls1.add(mUploadIndex1, ret);
                            mAdapter1.notifyDataSetChanged();
                        }

                        // The index moves forward one place, so the next URL lands on the position
                        // the add tile now occupies.
                        mUploadIndex1++;
                        // The uploaded path is removed before recursing, so the next call sends
                        // the following image. When none remain, the dialog is closed.
                        urlList.remove(0);
                        if (urlList.isEmpty()) {
                            mContext.dismissWaitingDialog();
                        } else {
                            upload(urlList, type);
                        }
                    }

                    // Types 2, 3 and 4 repeat the same insert, trim, advance and recurse steps on
                    // their own list, adapter and index.
                    if (type == 2) {
                        if (photoUrls2.get(mUploadIndex2) == null) {
                            photoUrls2.add(mUploadIndex2, ret);
                            if (photoUrls2.size() > GlobalConfig.MAX_IMAGE) {
                                photoUrls2.remove(mUploadIndex2 + 1);
                            }
                            //列表点击添加
                            mAdapter2.notifyDataSetChanged();
                        } else {
                            photoUrls2.remove(mUploadIndex2);
                            photoUrls2.add(mUploadIndex2, ret);
                            mAdapter2.notifyDataSetChanged();
                        }
                        mUploadIndex2++;
                        urlList.remove(0);
                        if (urlList.isEmpty()) {
                            mContext.dismissWaitingDialog();
                        } else {
                            upload(urlList, type);
                        }
                    }

                    if (type == 3) {
                        if (photoUrls3.get(mUploadIndex3) == null) {
                            photoUrls3.add(mUploadIndex3, ret);
                            if (photoUrls3.size() > GlobalConfig.MAX_IMAGE) {
                                photoUrls3.remove(mUploadIndex3 + 1);
                            }
                            //列表点击添加
                            mAdapter3.notifyDataSetChanged();
                        } else {
                            photoUrls3.remove(mUploadIndex3);
                            photoUrls3.add(mUploadIndex3, ret);
                            mAdapter3.notifyDataSetChanged();
                        }
                        mUploadIndex3++;
                        urlList.remove(0);
                        if (urlList.isEmpty()) {
                            mContext.dismissWaitingDialog();
                        } else {
                            upload(urlList, type);
                        }
                    }

                    if (type == 4) {
                        if (photoUrls4.get(mUploadIndex4) == null) {
                            photoUrls4.add(mUploadIndex4, ret);
                            if (photoUrls4.size() > GlobalConfig.MAX_IMAGE) {
                                photoUrls4.remove(mUploadIndex4 + 1);
                            }
                            //列表点击添加
                            mAdapter4.notifyDataSetChanged();
                        } else {
                            photoUrls4.remove(mUploadIndex4);
                            photoUrls4.add(mUploadIndex4, ret);
                            mAdapter4.notifyDataSetChanged();
                        }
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

            @Override
            public void onError(String key, String errorMsg) {
                if (!isFinishing()) {
                    mContext.showToastMsg(errorMsg);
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
        });
    }

    /**
     * Overwrites the form with the stored record. Each photo list is replaced by the saved URLs,
     * and the add tile is appended only when fewer than MAX_IMAGE are stored.
     */
    public void initOldData(){
        mBinding.licenseNum.setText(order.getPayTaxLicenseMsg().getLicenseNum());
        // The stored purchase tax is divided by 100 for display, the reverse of the ×100 applied
        // in submitInfo. A stored 150000 becomes 1500.0 before FormatUtil formats it with 0 as the
        // digit argument.
        mBinding.purchaseTax.setText(FormatUtil.formatNumber(Double.valueOf(order.getPayTaxLicenseMsg().getPurchaseTax()) / 100.0, 0));
        mBinding.remark.setText(order.getPayTaxLicenseMsg().getMemo());
        // A null saved list keeps the seeded add tile. An empty one leaves just the tile after
        // clear, addAll and the size check.
        if(order.getPayTaxLicenseMsg().getDrivingLicensePhoto() != null){
            photoUrls1.clear();
            photoUrls1.addAll(order.getPayTaxLicenseMsg().getDrivingLicensePhoto());
            if(order.getPayTaxLicenseMsg().getDrivingLicensePhoto().size() < GlobalConfig.MAX_IMAGE){
                photoUrls1.add(null);
            }
            mAdapter1.notifyDataSetChanged();
        }
        if(order.getPayTaxLicenseMsg().getPurchaseTaxPhoto() != null){
            photoUrls2.clear();
            photoUrls2.addAll(order.getPayTaxLicenseMsg().getPurchaseTaxPhoto());
            if(order.getPayTaxLicenseMsg().getPurchaseTaxPhoto().size() < GlobalConfig.MAX_IMAGE){
                photoUrls2.add(null);
            }
            mAdapter2.notifyDataSetChanged();
        }
        if(order.getPayTaxLicenseMsg().getPropertyRightPhoto() != null){
            photoUrls3.clear();
            photoUrls3.addAll(order.getPayTaxLicenseMsg().getPropertyRightPhoto());
            if(order.getPayTaxLicenseMsg().getPropertyRightPhoto().size() < GlobalConfig.MAX_IMAGE){
                photoUrls3.add(null);
            }
            mAdapter3.notifyDataSetChanged();
        }
        // The express photos also require a non-empty list; otherwise the seeded add tile is kept.
        if(order.getPayTaxLicenseMsg().getPurchaseTaxExpress() != null
                && order.getPayTaxLicenseMsg().getPurchaseTaxExpress().size() > 0){
            photoUrls4.clear();
            photoUrls4.addAll(order.getPayTaxLicenseMsg().getPurchaseTaxExpress());
            if(order.getPayTaxLicenseMsg().getPurchaseTaxExpress().size() < GlobalConfig.MAX_IMAGE){
                photoUrls4.add(null);
            }
            mAdapter4.notifyDataSetChanged();
        }
    }

    /**
     * Checks fields in screen order and stops at the first missing one, showing its message: plate
     * number, driving-licence photos, purchase tax, invoice photos, property-right photos. The
     * express photos and the memo are optional.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mBinding.licenseNum.getText().toString().trim())) {
            showToastMsg("请输入车牌号");
            return false;
        }

        // A grid counts as filled only if it holds at least one non-empty URL; the add tile alone
        // does not count.
        ArrayList<String> photoUrls = new ArrayList<>();
        for (int i = 0; i < photoUrls1.size(); i++) {
            if (!TextUtils.isEmpty(photoUrls1.get(i))) {
                photoUrls.add(photoUrls1.get(i));
            }
        }
        if (photoUrls.size() == 0) {
            showToastMsg("请上传行驶证照片");
            return false;
        }

        if (TextUtils.isEmpty(mBinding.purchaseTax.getText().toString().trim())) {
            showToastMsg("请输入车购置税");
            return false;
        }

        photoUrls.clear();
        for (int i = 0; i < photoUrls2.size(); i++) {
            if (!TextUtils.isEmpty(photoUrls2.get(i))) {
                photoUrls.add(photoUrls2.get(i));
            }
        }
        if (photoUrls.size() == 0) {
            showToastMsg("请上传购置税发票照片");
            return false;
        }

        photoUrls.clear();
        for (int i = 0; i < photoUrls3.size(); i++) {
            if (!TextUtils.isEmpty(photoUrls3.get(i))) {
                photoUrls.add(photoUrls3.get(i));
            }
        }
        if (photoUrls.size() == 0) {
            showToastMsg("请上传产权证照片");
            return false;
        }
        return true;
    }

    /**
     * Builds the form parameters and posts them. Photo lists are sent as JSON array strings with
     * the add tile (null) filtered out.
     */
    private void submitInfo() {
        HashMap params = new HashMap<>();
        // The record id is sent only when an existing record has a non-empty id.
        if (order.getPayTaxLicenseMsg() != null && !TextUtils.isEmpty(order.getPayTaxLicenseMsg().getId())) {
            params.put("id", order.getPayTaxLicenseMsg().getId());
        }
        params.put("orderCarInfoId",  order.getInStorageMsg().getId());
        params.put("licenseNum", mBinding.licenseNum.getText().toString().trim());
        // The entered amount goes through FormatUtil.formatNumber with 0, is parsed back and then
        // multiplied by 100. Entering 1500 sends 150000.0, which initOldData later divides back to
        // 1500.0.
        params.put("purchaseTax", Double.valueOf(FormatUtil.formatNumber(Double.valueOf(mBinding.purchaseTax.getText().toString().trim()), 0)) * 100.0);

        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < photoUrls1.size(); i++) {
            if (photoUrls1.get(i) != null) {
                list.add(photoUrls1.get(i));
            }
        }
        // The list can be cleared and reused because each group has already been turned into a
        // string before it is put into the map.
        params.put("drivingLicensePhoto", JSON.toJSONString(list));
        list.clear();
        for (int i = 0; i < photoUrls2.size(); i++) {
            if (photoUrls2.get(i) != null) {
                list.add(photoUrls2.get(i));
            }
        }
        params.put("purchaseTaxPhoto", JSON.toJSONString(list));
        list.clear();
        for (int i = 0; i < photoUrls3.size(); i++) {
            if (photoUrls3.get(i) != null) {
                list.add(photoUrls3.get(i));
            }
        }
        params.put("propertyRightPhoto", JSON.toJSONString(list));
        list.clear();
        for (int i = 0; i < photoUrls4.size(); i++) {
            if (photoUrls4.get(i) != null) {
                list.add(photoUrls4.get(i));
            }
        }
        // Sent even when empty, as an empty JSON array.
        params.put("purchaseTaxExpress", JSON.toJSONString(list));
        params.put("memo", mBinding.remark.getText().toString().trim());

        // The request is tied to the activity lifecycle through bindUntilEvent(DESTROY).
        HttpClientApi.post("b/goodsOrder/payTaxLicense", params, null, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object object) {
                // The photo lists, including their add tiles, are emptied before the success
                // screen opens.
                photoUrls1.clear();
                photoUrls2.clear();
                photoUrls3.clear();
                photoUrls4.clear();

                Bundle bundle = new Bundle();
                bundle.putInt("successType", 5);
                bundle.putBoolean("isUpdate", isUpdate);
                // Request code 110 lets onActivityResult close this screen when the success screen
                // returns RESULT_OK.
                ActivityUtil.next(mContext, SubmitCarInfoSuccessActivity.class, bundle, 110);
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Code 110 finishes this screen with RESULT_OK; the picker
        // codes start uploads of the chosen images.
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                ActivityUtil.goBackWithResult(this, RESULT_OK, null);
            }

            if (data != null) {
                // The request code is passed to upload() as the type, which selects the grid that
                // receives the URLs.
                if (requestCode == 1 || requestCode == 2 ||
                        requestCode == 3 || requestCode == 4 || requestCode == 5) {
                    ArrayList<ImageItem> images = ImagePicker.onActivityResult(resultCode, data);
                    if (images == null || images.isEmpty()) {
                        return;
                    }
                    ArrayList<String> mList = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        // Only local file paths are collected; upload() turns each into a remote
                        // URL.
                        mList.add(images.get(i).path);
                    }
                    // mList is owned by the upload chain from here, which removes entries as they
                    // finish.
                    upload(mList, requestCode);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
    }
}
