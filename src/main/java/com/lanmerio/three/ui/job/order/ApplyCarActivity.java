/*
 * Collects a car hand-over application for an order passed in the intent, shows the order's stored
 * vehicle and licence data and any earlier audit results, and posts the form to the server.
 * onCreate reads the order and the update flag before initView, which builds the photo grids and,
 * when updating, pre-fills every field from the previous application. Body and interior photos
 * live in two URL lists that end in a null "add" tile. Picked images go through onActivityResult
 * to upload, which sends one file at a time and writes each returned URL into its list at a moving
 * index. onClick routes every button; submission runs checkInput and then submitInfo, whose
 * success page closes this screen through request code 110.
 */
package com.lanmerio.three.ui.job.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.controller.QiNiuUploadTask;
import com.lanmerio.three.controller.UploadCallBack;
import com.lanmerio.three.databinding.ActivityApplyCarBinding;
import com.lanmerio.three.entity.Address;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.DateUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.entity.AuditRecord;
import com.weltato.data.http.DataConfig;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import weltato.framework.GlobalConfig;
import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.page.WebViewActivity;
import weltato.framework.util.CommonUtils;
import weltato.framework.widget.TimeDialog1;
import weltato.framework.widget.picker.OnMyClickListener;

/**
 * 申请提车
 */

public class ApplyCarActivity extends BaseActivity {
    /**
     * Data-binding object for activity_apply_car. Every view access in this class goes through it,
     * so it must be set in onCreate before initView runs.
     */
    private ActivityApplyCarBinding mBinding;
    private TimeDialog1 timeDialog;
    /**
     * Order taken from the "data" intent extra. initView, checkInput and submitInfo read its
     * check-car, tax/licence and take-car messages directly, so callers must supply an order with
     * those messages present.
     */
    private OrderDetail order;
    /**
     * Adapters 1 to 4 show read-only photos taken from the order; adapters 6 and 7 show the
     * editable body and interior photo lists.
     */
    private ImageAdapter mAdapter1, mAdapter3, mAdapter4, mAdapter2, mAdapter6, mAdapter7;
    /**
     * True when an earlier application is being re-submitted. In that case initView pre-fills the
     * form from it and submitInfo sends its id.
     */
    private boolean isUpdate;
    /**
     * Body photo URLs. A trailing null entry is the add tile, kept only while the list holds fewer
     * than MAX_IMAGE + 11 photos.
     */
    private ArrayList<String> photoUrls6 = new ArrayList<>();
    /**
     * Interior photo URLs, with the same trailing null add tile, capped at GlobalConfig.MAX_IMAGE
     * photos.
     */
    private ArrayList<String> photoUrls7 = new ArrayList<>();
    /**
     * Position in photoUrls6 where the next uploaded URL is written. It is set to the tapped add
     * tile's position and advanced after each upload, so a batch lands in pick order.
     */
    private int mUploadIndex6 = 0;
    private int mUploadIndex7 = 0;
    /**
     * Hand-over time in epoch milliseconds; 0 means not chosen and makes checkInput fail.
     */
    private long takeCarTime =0;
    /**
     * Address id from the address list (request 90) or from the previous application; an empty
     * value fails checkInput.
     */
    private String takeCarAreaId;
    private int sex = 1;//1男，2女
    /**
     * 0 means not chosen, which checkInput rejects; 1, 2 and 3 match the three maritalStatus
     * buttons. sex instead starts at 1 with the male button pre-selected, so it is never unset.
     */
    private int maritalStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and then set as the content view, so the binding root is the
        // whole screen.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_apply_car, null, false);
        setContentView(mBinding.getRoot());
        // Both extras must be read here, before initView, because initView reads order and
        // isUpdate.
        order = (OrderDetail) getIntent().getSerializableExtra("data");
        mBinding.setOrderdetail(order);
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        setHeader(0, "申请交车", null, this);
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

    /**
     * Single handler for every button, calling super.onClick first. Besides the annotated ids, it
     * also handles banner_back and submit_btn when those views route their clicks here.
     */
    @Override
    @OnClick({R.id.item3, R.id.item4, R.id.question1, R.id.question2, R.id.sex_man, R.id.sex_woman,
            R.id.maritalStatus1, R.id.maritalStatus2, R.id.maritalStatus3})
    public void onClick(View view) {
        super.onClick(view);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            // Each choice updates the field that submitInfo sends and leaves exactly one button of
            // its group selected, so the screen matches the value.
            case R.id.sex_man:
                sex = 1;
                mBinding.sexMan.setSelected(true);
                mBinding.sexWoman.setSelected(false);
                break;
            case R.id.sex_woman:
                sex = 2;
                mBinding.sexWoman.setSelected(true);
                mBinding.sexMan.setSelected(false);
                break;
            case R.id.maritalStatus1:
                maritalStatus = 1;
                mBinding.maritalStatus1.setSelected(true);
                mBinding.maritalStatus2.setSelected(false);
                mBinding.maritalStatus3.setSelected(false);
                break;
            case R.id.maritalStatus2:
                maritalStatus = 2;
                mBinding.maritalStatus1.setSelected(false);
                mBinding.maritalStatus2.setSelected(true);
                mBinding.maritalStatus3.setSelected(false);
                break;
            case R.id.maritalStatus3:
                maritalStatus = 3;
                mBinding.maritalStatus1.setSelected(false);
                mBinding.maritalStatus2.setSelected(false);
                mBinding.maritalStatus3.setSelected(true);
                break;
            case R.id.item3:
                // The date dialog is built once and reused. Its callback rejects any date that
                // CommonUtils.compareDate flags, leaving takeCarTime and the label unchanged.
                if (timeDialog == null)
                    timeDialog = new TimeDialog1(this, new OnMyClickListener() {
                        @Override
                        public void onMyClick(Dialog dialog, String date, String showDate) {
                            dialog.dismiss();
                            // The dialog returns the date as yyyyMMdd; the parsed Date's
                            // millisecond value becomes takeCarTime.
                            Date d = DateUtil.strToDate(date, "yyyyMMdd");
                            if (CommonUtils.compareDate(d.getTime())) {
                                showToastMsg("计划交车时间不能在今天之前");
                            } else {
                                takeCarTime = d.getTime();
                                mBinding.item3Tx.setText(showDate);
                            }
                        }
                    }, 1);
                timeDialog.show();
                break;
            // question1 and question2 open a web page of sample photos, whose address is
            // DataConfig.BASE_WEB_URL plus a fixed path.
            case R.id.question1:
                bundle.putSerializable("TITLE_KEY", "车身照片示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/body");
                ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                break;
            case R.id.question2:
                bundle.putSerializable("TITLE_KEY", "内饰照片示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/interior");
                ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                break;
            // Opens the address list with request code 90; the chosen Address comes back in
            // onActivityResult.
            case R.id.item4:
                ActivityUtil.next(mContext, DealAddressListActivity.class, bundle, 90);
                break;
            // Nothing is sent unless every check in checkInput passes; the first check that fails
            // shows its own toast.
            case R.id.submit_btn:
                if (checkInput())
                    submitInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, including a cancelled picker or address list.
        if (resultCode == RESULT_OK) {
            // 110 is the success page started by submitInfo, and its RESULT_OK is passed on
            // through ActivityUtil.goBackWithResult. The checks below still run, but only codes 6,
            // 7 and 90 act on them.
            if (requestCode == 110) {//quit
                ActivityUtil.goBackWithResult(this, RESULT_OK, null);
            }
            if (data == null)
                return;
            // 6 is the body-photo picker and 7 the interior one. The picked local paths go to
            // upload with the same code, which decides the list that receives the URLs.
            if (requestCode == 6 || requestCode == 7) {
                ArrayList<ImageItem> images = ImagePicker.onActivityResult(resultCode, data);
                if (images == null || images.isEmpty())
                    return;
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    list.add(images.get(i).path);
                }
                upload(list, requestCode);
            }
            if (requestCode == 90) {//交车地址
                // Only the id is kept for submission; the address text is just displayed.
                Address address = (Address) data.getSerializableExtra("data");
                takeCarAreaId = address.getId();
                mBinding.item4Tx.setText(address.getAddress());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flags any in-flight upload as cancelled. The upload callbacks also skip their work once
        // isFinishing is true.
        if (mQiNiuUploadTask != null)
            mQiNiuUploadTask.setCanceled(true);
    }

    public void initView() {

        // Audit history of the previous application, one row per log. A result of 0 gets the red
        // rejected style and any other value the green passed style, with fallback text when the
        // remark is empty. The block is hidden when there are no logs.
        if (order.getTakeCarApplyMsg() != null
                && order.getTakeCarApplyMsg().getTakeCarAuditLogs() != null
                && order.getTakeCarApplyMsg().getTakeCarAuditLogs().size() > 0) {
            for (int i = 0; i < order.getTakeCarApplyMsg().getTakeCarAuditLogs().size(); i++) {
                AuditRecord auditRecord = order.getTakeCarApplyMsg().getTakeCarAuditLogs().get(i);
                View recordView = mContext.getLayoutInflater().inflate(R.layout.item_audit_record, null);
                if (auditRecord.getResult() == 0) {//驳回
                    ((RelativeLayout) recordView.findViewById(R.id.rl_bg)).setBackgroundResource(R.drawable.bg_auditing_record_red);
                    ((TextView) recordView.findViewById(R.id.title)).setText("驳回");
                    ((TextView) recordView.findViewById(R.id.title)).setTextColor(0xFFFE5B5E);
                    ((TextView) recordView.findViewById(R.id.name_date)).setText(auditRecord.getOperationUserAndTime());
                    ((TextView) recordView.findViewById(R.id.content)).setText(TextUtils.isEmpty(auditRecord.getAuditRemark()) ? "审核员未填写结论" : auditRecord.getAuditRemark());
                } else {
                    ((RelativeLayout) recordView.findViewById(R.id.rl_bg)).setBackgroundResource(R.drawable.bg_auditing_record_green);
                    ((TextView) recordView.findViewById(R.id.title)).setText("通过");
                    ((TextView) recordView.findViewById(R.id.title)).setTextColor(0xFF40B25A);
                    ((TextView) recordView.findViewById(R.id.name_date)).setText(auditRecord.getOperationUserAndTime());
                    ((TextView) recordView.findViewById(R.id.content)).setText(TextUtils.isEmpty(auditRecord.getAuditRemark()) ? "审核员未填写结论" : auditRecord.getAuditRemark());
                }
                mBinding.llContent.addView(recordView);
            }
            mBinding.llData.setVisibility(View.VISIBLE);
        } else {
            mBinding.llData.setVisibility(View.GONE);
        }

        // Matches the default sex = 1.
        mBinding.sexMan.setSelected(true);//默认选择男

        // Columns = (screen width − 40dp) / 75dp with integer division. For example, a 1080px
        // screen at 3px per dp gives (1080 − 120) / 225 = 4 columns. Every photo grid below uses
        // the same rule.
        mBinding.recyclerView1.setLayoutManager(new GridLayoutManager(mContext,
                (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recyclerView1.setHasFixedSize(true);//设置固定大小
        // Grids 1 and 2 show photos already stored on the order; tapping one only opens the
        // viewer.
        mAdapter1 = new ImageAdapter(order.getCheckCarInfoMsg().getFrontWindShieldCarVinPhoto());
        mAdapter1.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recyclerView1.setAdapter(mAdapter1);
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null, order.getCheckCarInfoMsg().getFrontWindShieldCarVinPhoto(), position);
            }
        });

        mBinding.recyclerView2.setLayoutManager(new GridLayoutManager(mContext,
                (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recyclerView2.setHasFixedSize(true);//设置固定大小
        mAdapter2 = new ImageAdapter(order.getCheckCarInfoMsg().getCarNameplatePhoto());
        mAdapter2.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recyclerView2.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null, order.getCheckCarInfoMsg().getCarNameplatePhoto(), position);
            }
        });

        mBinding.recyclerView6.setLayoutManager(new GridLayoutManager(mContext,
                (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recyclerView6.setHasFixedSize(true);//设置固定大小
        // The lone null is the add tile, so an empty list still shows one tappable cell.
        photoUrls6.add(null);
        mAdapter6 = new ImageAdapter(photoUrls6);
        mAdapter6.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recyclerView6.setAdapter(mAdapter6);
        mAdapter6.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Tapping the null add tile opens the picker. The limit MAX_IMAGE + 12 − size
                // equals the free slots, because size includes the tile: with only the tile (size
                // 1), up to MAX_IMAGE + 11 images can be picked.
                if (photoUrls6.get(position) == null) {//加号
                    // Records the add tile's index, so upload inserts the new URLs in front of it.
                    mUploadIndex6 = position;
                    Bundle bundle = new Bundle();
                    ImagePicker.getInstance().reset().setCrop(false)
                            .setSelectLimit(GlobalConfig.MAX_IMAGE + 12 - photoUrls6.size()).
                            start(mContext, null, 6);
                } else {
                    //点击后选择图片-放大查看，删除
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    String[] items = new String[]{"查看", "删除"};
                    alertBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        /*点击的内容项*/
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Option 0 opens the viewer and option 1 deletes. position was
                            // captured from the tapped cell when the dialog opened.
                            if (which == 0) {
                                checkPic(null, photoUrls6, position);
                            } else if (which == 1) {
                                photoUrls6.remove(position);
                                // Restores the add tile when the deleted photo came from a full
                                // list that had none. For example, a full list of MAX_IMAGE + 11
                                // photos drops by one and gets its null back at the end.
                                if (photoUrls6.get(photoUrls6.size() - 1) != null) {
                                    photoUrls6.add(null);
                                }
                                mAdapter6.notifyDataSetChanged();
                            }
                        }
                    });
                    AlertDialog alertDialog = alertBuilder.create();
                    alertDialog.show();
                }
            }
        });

        mBinding.recyclerView7.setLayoutManager(new GridLayoutManager(mContext,
                (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recyclerView7.setHasFixedSize(true);//设置固定大小
        photoUrls7.add(null);
        mAdapter7 = new ImageAdapter(photoUrls7);
        mAdapter7.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recyclerView7.setAdapter(mAdapter7);
        mAdapter7.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Same flow as the body grid, but the limit MAX_IMAGE + 1 − size allows MAX_IMAGE
                // photos in total, matching the interior cap.
                if (photoUrls7.get(position) == null) {//加号
                    mUploadIndex7 = position;
                    Bundle bundle = new Bundle();
                    ImagePicker.getInstance().reset().setCrop(false)
                            .setSelectLimit(GlobalConfig.MAX_IMAGE + 1 - photoUrls7.size()).
                            start(mContext, null, 7);
                } else {
                    //点击后选择图片-放大查看，删除
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    String[] items = new String[]{"查看", "删除"};
                    alertBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        /*点击的内容项*/
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(null, photoUrls7, position);
                            } else if (which == 1) {
                                photoUrls7.remove(position);
                                if (photoUrls7.get(photoUrls7.size() - 1) != null) {
                                    photoUrls7.add(null);
                                }
                                mAdapter7.notifyDataSetChanged();
                            }
                        }
                    });
                    AlertDialog alertDialog = alertBuilder.create();
                    alertDialog.show();
                }
            }
        });

        mBinding.customName.setText("客户姓名：" + order.getCustomName());
        mBinding.customIDCardNum.setText(order.getCustomIDCardNum());
        // The VIN from the earlier hand-over application wins; otherwise the one from the
        // in-storage message is shown. submitInfo applies the same choice.
        if (!TextUtils.isEmpty(order.getTakeCarApplyMsg().getCarVin())) {
            mBinding.carVin.setText(order.getTakeCarApplyMsg().getCarVin());
        } else {
            mBinding.carVin.setText(order.getInStorageMsg().getCarVin());
        }
        mBinding.carColor.setText(order.getCheckCarInfoMsg().getCarColor());

        mBinding.licenseNum.setText(order.getPayTaxLicenseMsg().getLicenseNum());
        mBinding.recyclerView3.setLayoutManager(new GridLayoutManager(mContext,
                (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recyclerView3.setHasFixedSize(true);//设置固定大小
        mAdapter3 = new ImageAdapter(order.getPayTaxLicenseMsg().getDrivingLicensePhoto());
        mAdapter3.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recyclerView3.setAdapter(mAdapter3);
        mAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null, order.getPayTaxLicenseMsg().getDrivingLicensePhoto(), position);
            }
        });

        mBinding.recyclerView4.setLayoutManager(new GridLayoutManager(mContext,
                (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recyclerView4.setHasFixedSize(true);//设置固定大小
        mAdapter4 = new ImageAdapter(order.getPayTaxLicenseMsg().getPropertyRightPhoto());
        mAdapter4.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recyclerView4.setAdapter(mAdapter4);
        mAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkPic(null, order.getPayTaxLicenseMsg().getPropertyRightPhoto(), position);
            }
        });

        // Re-submission restores every field from the previous application, so the user edits it
        // rather than retyping it; the reject area shows the earlier check result and remark.
        if (isUpdate) {
            mBinding.reject.setVisibility(View.VISIBLE);
            mBinding.item5Tx.setText(order.getTakeCarApplyMsg().getCkeckResaultMsg().getCheckResult());
            mBinding.item6Tx.setText(order.getTakeCarApplyMsg().getCkeckResaultMsg().getCheckRemark());
            // Restoring takeCarTime and takeCarAreaId lets checkInput pass without picking the
            // date and address again.
            takeCarTime = order.getTakeCarApplyMsg().getTakeCarTime();
            takeCarAreaId = order.getTakeCarApplyMsg().getTakeCarAreaId();
            mBinding.item3Tx.setText(CommonUtils.getDateStr(order.getTakeCarApplyMsg().getTakeCarTime(), "yyyy年MM月dd日"));
            mBinding.item4Tx.setText(order.getTakeCarApplyMsg().getTakeCarAdress());
            // Server photo lists replace the defaults. The add tile is appended only when the list
            // is below its cap, so a full list shows no add cell.
            if (order.getTakeCarApplyMsg().getCarPhoto() != null) {
                photoUrls6.clear();
                photoUrls6.addAll(order.getTakeCarApplyMsg().getCarPhoto());
                if (order.getTakeCarApplyMsg().getCarPhoto().size() < GlobalConfig.MAX_IMAGE + 11) {
                    photoUrls6.add(null);
                }
                mAdapter6.notifyDataSetChanged();
            }
            if (order.getTakeCarApplyMsg().getCarInPhoto() != null) {
                photoUrls7.clear();
                photoUrls7.addAll(order.getTakeCarApplyMsg().getCarInPhoto());
                if (order.getTakeCarApplyMsg().getCarInPhoto().size() < GlobalConfig.MAX_IMAGE) {
                    photoUrls7.add(null);
                }
                mAdapter7.notifyDataSetChanged();
            }

            mBinding.applyCarAddress.setText(order.getTakeCarApplyMsg().getOftenUsedAdress());
            mBinding.applyCarName.setText(order.getTakeCarApplyMsg().getEmergencyContactPerson());
            mBinding.applyCarPhone.setText(order.getTakeCarApplyMsg().getEmergencyPhone());

            // The fields take the server values directly. A sex outside 1–2 or a marital status
            // outside 1–3 leaves the buttons as initialised, and a marital status of 0 still fails
            // checkInput.
            sex = order.getTakeCarApplyMsg().getSex();
            maritalStatus = order.getTakeCarApplyMsg().getMaritalStatus();
            if (order.getTakeCarApplyMsg().getSex() == 1) {
                mBinding.sexMan.setSelected(true);
                mBinding.sexWoman.setSelected(false);
            } else if (order.getTakeCarApplyMsg().getSex() == 2) {
                mBinding.sexMan.setSelected(false);
                mBinding.sexWoman.setSelected(true);
            }
            if (order.getTakeCarApplyMsg().getMaritalStatus() == 1) {
                mBinding.maritalStatus1.setSelected(true);
                mBinding.maritalStatus2.setSelected(false);
                mBinding.maritalStatus3.setSelected(false);
            } else if (order.getTakeCarApplyMsg().getMaritalStatus() == 2) {
                mBinding.maritalStatus1.setSelected(false);
                mBinding.maritalStatus2.setSelected(true);
                mBinding.maritalStatus3.setSelected(false);
            } else if (order.getTakeCarApplyMsg().getMaritalStatus() == 3) {
                mBinding.maritalStatus1.setSelected(false);
                mBinding.maritalStatus2.setSelected(false);
                mBinding.maritalStatus3.setSelected(true);
            }
            mBinding.education.setText(order.getTakeCarApplyMsg().getEducation());
            mBinding.workUnit.setText(order.getTakeCarApplyMsg().getWorkUnit());
            mBinding.workAddress.setText(order.getTakeCarApplyMsg().getWorkAddress());
            mBinding.companyEmail.setText(order.getTakeCarApplyMsg().getCompanyEmail());
            mBinding.companyPhone.setText(order.getTakeCarApplyMsg().getCompanyPhone());
            mBinding.workplacePostalCode.setText(order.getTakeCarApplyMsg().getWorkplacePostalCode());

        }
    }


    /**
     * Opens the picker library's full-screen viewer on list at position, with no titles.
     */
    private void checkPic(ArrayList<String> titlelist, ArrayList<String> list, int position) {
        ImagePicker.getInstance().startDisplay(mContext, list, titlelist, position);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing its toast. The photo
     * lists count only non-empty entries, so a list holding just the null add tile counts as no
     * photo.
     */
    private boolean checkInput() {
        ArrayList<String> photoUrls = new ArrayList<>();
        for (int i = 0; i < photoUrls6.size(); i++) {
            if (!TextUtils.isEmpty(photoUrls6.get(i))) {
                photoUrls.add(photoUrls6.get(i));
            }
        }

        if (photoUrls.size() == 0) {
            showToastMsg("请上传车身照片");
            return false;
        }

        photoUrls.clear();
        for (int i = 0; i < photoUrls7.size(); i++) {
            if (!TextUtils.isEmpty(photoUrls7.get(i))) {
                photoUrls.add(photoUrls7.get(i));
            }
        }

        if (photoUrls.size() == 0) {
            showToastMsg("请上传内饰照片");
            return false;
        }

        if (takeCarTime == 0) {
            showToastMsg("请选择交车时间");
            return false;
        }

        if (TextUtils.isEmpty(takeCarAreaId)) {
            showToastMsg("请选择交车地点");
            return false;
        }

        if (TextUtils.isEmpty(takeCarAreaId)) {
            showToastMsg("请选择交车地点");
            return false;
        }

        if (TextUtils.isEmpty(mBinding.applyCarAddress.getText().toString().trim())) {
            showToastMsg("请输入客户常用通信地址");
            return false;
        }

        if (TextUtils.isEmpty(mBinding.applyCarName.getText().toString().trim())) {
            showToastMsg("请输入客户紧急联系人");
            return false;
        }

        // The phone must be exactly 11 characters after trimming; anything else shows the same
        // prompt.
        if (TextUtils.isEmpty(mBinding.applyCarPhone.getText().toString().trim())
                || mBinding.applyCarPhone.getText().toString().trim().length() != 11) {
            showToastMsg("请输入紧急联系人电话");
            return false;
        }

        // Sex is not checked, because it always holds 1 or a restored value.
        if (maritalStatus == 0) {
            showToastMsg("请选择婚姻状况");
            return false;
        }

        if (TextUtils.isEmpty(mBinding.education.getText().toString().trim())) {
            showToastMsg("请输入学历");
            return false;
        }


        return true;
    }

    /**
     * Builds a flat parameter map in which photo lists are sent as JSON array strings. Required
     * fields are always sent; the work fields are sent only when non-empty.
     */
    private void submitInfo() {
        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("goodsOrderId", order.getId());
        // The previous application's id is sent only when updating.
        if (isUpdate)
            params1.put("id", order.getTakeCarApplyMsg().getId());

        // Same VIN choice as in initView.
        if (!TextUtils.isEmpty(order.getTakeCarApplyMsg().getCarVin())) {
            params1.put("carVin", order.getTakeCarApplyMsg().getCarVin());
        } else {
            params1.put("carVin", order.getInStorageMsg().getCarVin());
        }

        params1.put("licenseNum", order.getPayTaxLicenseMsg().getLicenseNum());
        params1.put("drivingLicensePhoto", JSON.toJSONString(order.getPayTaxLicenseMsg().getDrivingLicensePhoto()));
        params1.put("propertyRightPhoto", JSON.toJSONString(order.getPayTaxLicenseMsg().getPropertyRightPhoto()));
        params1.put("carColor", order.getCheckCarInfoMsg().getCarColor());

        params1.put("takeCarTime", takeCarTime);
        params1.put("takeCarAreaId", takeCarAreaId);
        params1.put("oftenUsedAdress", mBinding.applyCarAddress.getText().toString().trim());
        params1.put("emergencyContactPerson", mBinding.applyCarName.getText().toString().trim());
        params1.put("emergencyPhone", mBinding.applyCarPhone.getText().toString().trim());
        params1.put("sex", sex);
        params1.put("maritalStatus", maritalStatus);
        params1.put("education", mBinding.education.getText().toString().trim());

        if (!TextUtils.isEmpty(mBinding.workUnit.getText().toString().trim()))
            params1.put("workUnit", mBinding.workUnit.getText().toString().trim());
        if (!TextUtils.isEmpty(mBinding.workAddress.getText().toString().trim()))
            params1.put("workAddress", mBinding.workAddress.getText().toString().trim());
        if (!TextUtils.isEmpty(mBinding.companyEmail.getText().toString().trim()))
            params1.put("companyEmail", mBinding.companyEmail.getText().toString().trim());
        if (!TextUtils.isEmpty(mBinding.companyPhone.getText().toString().trim())
                || mBinding.companyPhone.getText().toString().trim().length() != 11)
            params1.put("companyPhone", mBinding.companyPhone.getText().toString().trim());
        if (!TextUtils.isEmpty(mBinding.workplacePostalCode.getText().toString().trim()))
            params1.put("workplacePostalCode", mBinding.workplacePostalCode.getText().toString().trim());


        // Null add tiles are dropped before serialising. Unlike checkInput, this filter would let
        // empty strings through.
        ArrayList<String> photoUrls = new ArrayList<>();
        for (int i = 0; i < photoUrls6.size(); i++) {
            if (photoUrls6.get(i) != null) {
                photoUrls.add(photoUrls6.get(i));
            }
        }
        params1.put("carPhoto", JSON.toJSONString(photoUrls));

        photoUrls.clear();
        for (int i = 0; i < photoUrls7.size(); i++) {
            if (photoUrls7.get(i) != null) {
                photoUrls.add(photoUrls7.get(i));
            }
        }
        params1.put("carInPhoto", JSON.toJSONString(photoUrls));

        //申请提车
        HttpClientApi.post("b/goodsOrder/newApplyTakeCar", params1, null, new ProgressHttpObserver(mContext) {
            // Runs after a successful post; the bindUntilEvent(DESTROY) passed with the request
            // ties it to this activity's lifecycle. It clears both lists and opens the success
            // page with request code 110, whose RESULT_OK closes this screen in onActivityResult.
            @Override
            public void onSuccess(Object object) {
                photoUrls6.clear();
                photoUrls7.clear();
                Bundle bundle = new Bundle();
                bundle.putInt("successType", 6);
                bundle.putBoolean("isUpdate", isUpdate);
                ActivityUtil.next(mContext, SubmitCarInfoSuccessActivity.class, bundle, 110);
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }


    /**
     * The current upload. It is replaced for each file, cancelled on destroy or when the waiting
     * dialog is cancelled, and nulled when an upload ends.
     */
    private QiNiuUploadTask mQiNiuUploadTask;

    /**
     * Uploads urlList one file at a time and modifies it along the way. Each call handles the head
     * of the list, and the success callback removes that entry and recurses, so files go up
     * strictly in order. Empty entries are skipped, and an empty list just closes the waiting
     * dialog.
     */
    private void upload(final ArrayList<String> urlList, final int type) {
        if (urlList.isEmpty()) {
            mContext.dismissWaitingDialog();
            return;
        } else if (TextUtils.isEmpty(urlList.get(0))) {
            urlList.remove(0);
            upload(urlList, type);
            return;
        } else {
            // Cancels any previous task, so that only one upload is active.
            if (mQiNiuUploadTask != null) mQiNiuUploadTask.setCanceled(true);
            mQiNiuUploadTask = new QiNiuUploadTask();
            //设置百分比格式
            final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
            df.applyPattern("##.0%");
            // Cancelling the waiting dialog stops the current file. The next file is only started
            // from onSuccess, so the rest of the batch is dropped as well.
            final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    mQiNiuUploadTask.setCanceled(true);
                    mQiNiuUploadTask = null;
                }
            };
            mQiNiuUploadTask.uploadImage(urlList.get(0), true, false, new UploadCallBack() {
                // Here type is the callback's stage code (0 compressing, 1 fetching the upload
                // credential, 2 uploading), which shadows the outer request code.
                @Override
                public void onStart(String key, int type) {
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
                public void onError(String path, String msg) {
                    // An error ends the batch: the remaining files are never sent, because only
                    // onSuccess recurses.
                    if (!isFinishing()) {
                        mContext.showToastMsg(msg);
                        mContext.dismissWaitingDialog();
                        mQiNiuUploadTask = null;
                    }
                }

                @Override
                public void onUploadProgress(String path, double percent) {
                    if (!isFinishing()) {
                        mContext.showWaitingDialog("上传中：" + df.format(percent), cancelListener);
                    }
                }

                @Override
                public void onSuccess(String path, String url) {
                    // Nothing is updated once the activity is finishing.
                    if (!isFinishing()) {
                        mContext.dismissWaitingDialog();
                        mQiNiuUploadTask = null;
                        if (type == 6) {
                            // If the slot holds the add tile, the URL is inserted before it,
                            // pushing the tile right. If the list then exceeds MAX_IMAGE + 11
                            // entries, the tile, now at index + 1, is removed. For example,
                            // MAX_IMAGE + 10 photos plus the tile become MAX_IMAGE + 12 entries,
                            // and dropping the tile leaves a full list.
                            if (photoUrls6.get(mUploadIndex6) == null) {
                                photoUrls6.add(mUploadIndex6, url);
                                if (photoUrls6.size() > GlobalConfig.MAX_IMAGE + 11) {
                                    photoUrls6.remove(mUploadIndex6 + 1);
                                }
                                mAdapter6.notifyDataSetChanged();
                            } else {
                                // If the slot already holds a photo, that URL is overwritten in
                                // place.
                                photoUrls6.remove(mUploadIndex6);
                                photoUrls6.add(mUploadIndex6, url);
                                mAdapter6.notifyDataSetChanged();
                            }
                            // Advances the index so the next file of the batch goes after this
                            // one.
                            mUploadIndex6++;
                            urlList.remove(0);
                            if (urlList.isEmpty()) {
                                mContext.dismissWaitingDialog();
                            } else {
                                upload(urlList, type);
                            }
                        }
                        if (type == 7) {
                            // Same logic for interior photos with a cap of MAX_IMAGE. For example,
                            // MAX_IMAGE − 1 photos plus the tile make MAX_IMAGE entries; the
                            // insert makes MAX_IMAGE + 1, so the tile is removed.
                            if (photoUrls7.get(mUploadIndex7) == null) {
                                photoUrls7.add(mUploadIndex7, url);
                                if (photoUrls7.size() > GlobalConfig.MAX_IMAGE) {
                                    photoUrls7.remove(mUploadIndex7 + 1);
                                }
                                mAdapter7.notifyDataSetChanged();
                            } else {
                                photoUrls7.remove(mUploadIndex7);
                                photoUrls7.add(mUploadIndex7, url);
                                mAdapter7.notifyDataSetChanged();
                            }
                            mUploadIndex7++;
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
