/*
 * Shows the delivery-document upload screen for one order: its earlier audit results and five
 * photo grids, each seeded from the order's saved photo URLs. Tapping an empty grid slot opens the
 * image picker with request codes 1 to 5, one per grid. onActivityResult passes the chosen local
 * paths to upload, which sends them one at a time through a single shared QiNiuUploadTask and
 * writes each returned remote URL into that grid's list at its upload index. The submit button
 * checks that every grid has at least one photo, then posts all five lists and the remark; the
 * success screen's result then closes this one.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.controller.QiNiuUploadTask;
import com.lanmerio.three.controller.UploadCallBack;
import com.lanmerio.three.databinding.ActivityUploadApplycarinfoBinding;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.entity.AuditRecord;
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

public class UploadApplyCarInfoActivity extends BaseActivity {

    /**
     * Order passed in by the caller; initView and submitInfo dereference it without a null check,
     * so the "data" extra must be present.
     */
    private OrderDetail order;
    private ActivityUploadApplycarinfoBinding mBinding;

    private ImageAdapter mAdapter1;
    /**
     * Photo URLs for the first grid and also the adapter's backing list. A trailing null entry is
     * the tappable empty slot, kept only while the list holds fewer than MAX_IMAGE photos; grids 2
     * to 5 keep the same rule on their own lists.
     */
    private ArrayList<String> photoUrls1 = new ArrayList<>();
    /**
     * One upload task shared by all five grids, so only one image is in flight at a time; it is
     * set to null after success, error or a canceled dialog.
     */
    private QiNiuUploadTask mQiNiuUploadTask;
    /**
     * Position in photoUrls1 where the next uploaded URL is written; set to the tapped empty slot
     * and moved forward one place after each success.
     */
    private int mUploadIndex1 = 0;

    /**
     * Grids 2 to 5 repeat the adapter, list and index trio of grid 1, told apart by picker request
     * codes 2 to 5.
     */
    private ImageAdapter mAdapter2;
    private ArrayList<String> photoUrls2 = new ArrayList<>();
    private int mUploadIndex2 = 0;

    private ImageAdapter mAdapter3;
    private ArrayList<String> photoUrls3 = new ArrayList<>();
    private int mUploadIndex3 = 0;

    private ImageAdapter mAdapter4;
    private ArrayList<String> photoUrls4 = new ArrayList<>();
    private int mUploadIndex4 = 0;

    private ImageAdapter mAdapter5;
    private ArrayList<String> photoUrls5 = new ArrayList<>();
    private int mUploadIndex5 = 0;

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first and its root set as the content view, so the mBinding
        // fields used in initView exist before it runs.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_upload_applycarinfo, null, false);
        setContentView(mBinding.getRoot());
        // Read before initView, which builds every section from this order's upload data.
        order = (OrderDetail) getIntent().getSerializableExtra("data");
        setHeader(0, "上传交车资料", null, this);
        initView();
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    @OnClick({R.id.question1, R.id.question2})
    public void onClick(View view) {
        super.onClick(view);

        Bundle bundle = new Bundle();
        // Each sample button opens the shared web view with a title and a sample page URL built on
        // DataConfig.BASE_WEB_URL; submit runs validation before posting.
        switch (view.getId()) {
            case R.id.question1:
                bundle.putSerializable("TITLE_KEY", "客户与汽车合影示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/customer-and-car");
                ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                break;
            case R.id.question2:
                bundle.putSerializable("TITLE_KEY", "客户身份证正反面与车架号合影示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/vin-and-id");
                ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                break;
            // submitInfo runs only when checkInput has found a photo in each of the five grids; on
            // failure the toast from checkInput is the only feedback.
            case R.id.submit_btn:
                if (checkInput())
                    submitInfo();
                break;
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results are ignored, so backing out of the picker leaves the grids unchanged.
        if (resultCode == RESULT_OK) {
            // Code 110 comes back from the submit-success screen started in submitInfo; this
            // screen then closes and hands RESULT_OK on to its own caller.
            if (requestCode == 110) {
                ActivityUtil.goBackWithResult(this, RESULT_OK, null);
            }
            //添加图片返回
            if (data != null && (requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 4 || requestCode == 5)) {
                // The request code (1 to 5) is the grid number and is passed to upload as its
                // type, so the images land in the grid that started the picker.
                ArrayList<ImageItem> images = ImagePicker.onActivityResult(resultCode, data);
                if (images != null && !images.isEmpty()) {
                    ArrayList<String> photoUrls = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        photoUrls.add(images.get(i).path);
                    }
                    // Only local file paths are handed over here; upload replaces them with remote
                    // URLs one by one as each succeeds.
                    upload(photoUrls, requestCode);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flags any upload still running as canceled when the screen goes away, so the chain does
        // not start the next file.
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
    }

    /**
     * Builds the audit-record list and the five photo grids. Each grid's column count is (screen
     * width − 40dp) / 75dp with integer division: on a 1080px screen at density 3 that is (1080 −
     * 120) / 225 = 4 columns.
     */
    public void initView() {

        //审核记录
        if (order.getUploadMsg() != null
                && order.getUploadMsg().getTakeCarMsgAuditLogs() != null
                && order.getUploadMsg().getTakeCarMsgAuditLogs().size() > 0) {
            for (int i = 0; i < order.getUploadMsg().getTakeCarMsgAuditLogs().size(); i++) {
                AuditRecord auditRecord = order.getUploadMsg().getTakeCarMsgAuditLogs().get(i);
                View view = mContext.getLayoutInflater().inflate(R.layout.item_audit_record, null);
                // Result 0 is drawn as a rejection with a red background and "驳回"; any other value
                // is drawn as approved in green with "通过". A blank remark shows a fixed
                // placeholder text in either case.
                if (auditRecord.getResult() == 0) {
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
                mBinding.llContent.addView(view);
            }
            // The audit block is shown only when at least one log exists and is hidden otherwise.
            mBinding.llData.setVisibility(View.VISIBLE);
        } else {
            mBinding.llData.setVisibility(View.GONE);
        }

        //车辆确认单
        mBinding.recycler1.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler1.setHasFixedSize(true);
        // Saved photos are copied in, and the empty slot is added only when the count is below
        // MAX_IMAGE. With no saved photos the list is just [null], so the grid shows a single
        // empty slot.
        if (order.getUploadMsg() != null && order.getUploadMsg().getCheckCarBilPhoto() != null && order.getUploadMsg().getCheckCarBilPhoto().size() > 0) {
            photoUrls1.addAll(order.getUploadMsg().getCheckCarBilPhoto());
            if (order.getUploadMsg().getCheckCarBilPhoto().size() < GlobalConfig.MAX_IMAGE) {
                photoUrls1.add(null);
            }
        } else {
            photoUrls1.add(null);
        }
        mAdapter1 = new ImageAdapter(photoUrls1);
        mAdapter1.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler1.setAdapter(mAdapter1);
        // A tap on the empty slot opens the picker; a tap on a photo offers view or delete.
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Remembering the tapped position tells onSuccess where to insert the first
                // uploaded URL.
                if (photoUrls1.get(position) == null) {
                    mUploadIndex1 = position;
                    Bundle bundle = new Bundle();
                    // The limit counts the free places: with a limit of 3 and the list [a, null],
                    // 3 + 1 − 2 = 2 more images may be picked, since the null slot counts toward
                    // the list size.
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE + 1 - photoUrls1.size()).start(mContext, null, 1);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(null, photoUrls1, position);
                            } else if (which == 1) {
                                // Removes the photo at the tapped position; position is final and
                                // captured from the tap, so it matches the list only while the
                                // list is unchanged since the tap.
                                photoUrls1.remove(position);
                                // If the grid was full it had no empty slot, so one is appended
                                // again: [a, b, c] minus b becomes [a, c, null]. If a null is
                                // already last, nothing is added.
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

        //客户与车合影
        mBinding.recycler2.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler2.setHasFixedSize(true);
        // Same seeding rule as grid 1, applied to the customer-and-car photos.
        if (order.getUploadMsg() != null && order.getUploadMsg().getCustomerAndCarPhoto() != null && order.getUploadMsg().getCustomerAndCarPhoto().size() > 0) {
            photoUrls2.addAll(order.getUploadMsg().getCustomerAndCarPhoto());
            if (order.getUploadMsg().getCustomerAndCarPhoto().size() < GlobalConfig.MAX_IMAGE) {
                photoUrls2.add(null);
            }
        } else {
            photoUrls2.add(null);
        }
        mAdapter2 = new ImageAdapter(photoUrls2);
        mAdapter2.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler2.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls2.get(position) == null) {
                    mUploadIndex2 = position;
                    Bundle bundle = new Bundle();
                    // Request code 2 routes the picked images back into grid 2 through
                    // onActivityResult.
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE + 1 - photoUrls2.size()).start(mContext, null, 2);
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

        //客户身份证与车合影
        mBinding.recycler3.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler3.setHasFixedSize(true);
        // Same seeding rule as grid 1, applied to the customer ID-card photos.
        if (order.getUploadMsg() != null && order.getUploadMsg().getCustomerAndIdCardPhoto() != null && order.getUploadMsg().getCustomerAndIdCardPhoto().size() > 0) {
            photoUrls3.addAll(order.getUploadMsg().getCustomerAndIdCardPhoto());
            if (order.getUploadMsg().getCustomerAndIdCardPhoto().size() < GlobalConfig.MAX_IMAGE) {
                photoUrls3.add(null);
            }
        } else {
            photoUrls3.add(null);
        }
        mAdapter3 = new ImageAdapter(photoUrls3);
        mAdapter3.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler3.setAdapter(mAdapter3);
        mAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls3.get(position) == null) {
                    mUploadIndex3 = position;
                    // Request code 3 sends the picker result to grid 3.
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE + 1 - photoUrls3.size()).start(mContext, null, 3);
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

        //第一个月供打款凭证
        mBinding.recycler4.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler4.setHasFixedSize(true);
        // Same seeding rule as grid 1, applied to the first-month payment proof.
        if (order.getUploadMsg() != null && order.getUploadMsg().getFirstMonthPayPhoto() != null && order.getUploadMsg().getFirstMonthPayPhoto().size() > 0) {
            photoUrls4.addAll(order.getUploadMsg().getFirstMonthPayPhoto());
            if (order.getUploadMsg().getFirstMonthPayPhoto().size() < GlobalConfig.MAX_IMAGE) {
                photoUrls4.add(null);
            }
        } else {
            photoUrls4.add(null);
        }
        mAdapter4 = new ImageAdapter(photoUrls4);
        mAdapter4.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler4.setAdapter(mAdapter4);
        mAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls4.get(position) == null) {
                    mUploadIndex4 = position;
                    // Request code 4 sends the picker result to grid 4.
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE + 1 - photoUrls4.size()).start(mContext, null, 4);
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

        //邮寄信息
        mBinding.recycler5.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler5.setHasFixedSize(true);
        // Same seeding rule as grid 1, applied to the mailing photos.
        if (order.getUploadMsg() != null && order.getUploadMsg().getSendStuffsPhoto() != null && order.getUploadMsg().getSendStuffsPhoto().size() > 0) {
            photoUrls5.addAll(order.getUploadMsg().getSendStuffsPhoto());
            if (order.getUploadMsg().getSendStuffsPhoto().size() < GlobalConfig.MAX_IMAGE) {
                photoUrls5.add(null);
            }
        } else {
            photoUrls5.add(null);
        }
        mAdapter5 = new ImageAdapter(photoUrls5);
        mAdapter5.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler5.setAdapter(mAdapter5);
        mAdapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls5.get(position) == null) {
                    mUploadIndex5 = position;
                    // Request code 5 sends the picker result to grid 5.
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE + 1 - photoUrls5.size()).start(mContext, null, 5);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(null, photoUrls5, position);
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

        // The remark field is filled only when saved upload data exists; otherwise it keeps its
        // layout default.
        if (order.getUploadMsg() != null) {
            mBinding.remark.setText(order.getUploadMsg().getRemark());
        }
    }

    /**
     * Opens the picker's full-screen viewer over the given list starting at position; no titles
     * are passed from this screen.
     */
    private void checkPic(ArrayList<String> titlelist, ArrayList<String> list, int position) {
        ImagePicker.getInstance().startDisplay(mContext, list, titlelist, position);
    }

    /**
     * 上传
     *
     * @param urlList 待上传的本地图片路径
     * @param type    上传类型
     */
    private void upload(final ArrayList<String> urlList, final int type) {
        // End of the chain: once every path has been handled, the waiting dialog is closed.
        if (urlList.isEmpty()) {
            mContext.dismissWaitingDialog();
            return;
        }
        // Empty or null paths are dropped without an upload, and the method moves on to the next
        // entry.
        if (TextUtils.isEmpty(urlList.get(0))) {
            urlList.remove(0);
            upload(urlList, type);
            return;
        }
        // Any earlier task is flagged as canceled before the field is replaced, so only the newest
        // task is tracked.
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
        mQiNiuUploadTask = new QiNiuUploadTask();
        // The percent pattern scales by 100 and keeps one decimal: a progress of 0.456 shows as
        // "45.6%", and 0.05 as "5.0%".
        final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        df.applyPattern("##.0%");
        // Closing the waiting dialog cancels the current task and clears the field; the field is
        // read when the cancel happens, not when the listener is built.
        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mQiNiuUploadTask.setCanceled(true);
                mQiNiuUploadTask = null;
            }
        };
        mQiNiuUploadTask.uploadImage(urlList.get(0), true, false, new UploadCallBack() {
            @Override
            public void onStart(String message, int status) {
                // The stage code chooses the dialog text: 0 is image compression, 1 is fetching
                // the upload token, 2 is the transfer itself. Other codes leave the dialog as it
                // is.
                if (!isFinishing()) {
                    if (status == 0) {
                        mContext.showWaitingDialog("压缩图片中...", cancelListener);
                    } else if (status == 1) {
                        mContext.showWaitingDialog("获取上传凭证...", cancelListener);
                    } else if (status == 2) {
                        mContext.showWaitingDialog("上传中...", cancelListener);
                    }
                }
            }

            @Override
            public void onError(String photoUrl, String message) {
                // Shows the error, closes the dialog and drops the task; nothing recurses, so the
                // rest of urlList is not sent.
                if (!isFinishing()) {
                    mContext.showToastMsg(message);
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;
                }
            }

            @Override
            public void onUploadProgress(String photoUrl, double progress) {
                if (!isFinishing()) {
                    // Each progress callback redraws the waiting dialog with the new percentage
                    // and the same cancel listener.
                    mContext.showWaitingDialog("上传中：" + df.format(progress), cancelListener);
                }
            }

            @Override
            public void onSuccess(String photoUrl, final String imgUrl) {
                // All callbacks skip UI work once the activity is finishing, so dialogs and
                // adapters are not touched on a closing screen.
                if (!isFinishing()) {

                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;

                    // Exactly one of the five type blocks runs, chosen by the picker request code
                    // passed into upload.
                    if (type == 1) {
                        //拍照完毕
                        if (photoUrls1.get(mUploadIndex1) == null) {
                            // Inserting before the empty slot pushes the null one place right, so
                            // it stays last.
                            photoUrls1.add(mUploadIndex1, imgUrl);
                            // Once the list would go past MAX_IMAGE, the pushed-back null is
                            // removed so a full grid has no empty slot: with a limit of 3, [a, b,
                            // null] plus c becomes [a, b, c, null], then [a, b, c].
                            if (photoUrls1.size() > GlobalConfig.MAX_IMAGE) {
                                photoUrls1.remove(mUploadIndex1 + 1);
                            }
                            mAdapter1.notifyDataSetChanged();
                        } else {
                            // A non-null entry at the index is overwritten in place by the new URL
                            // instead of being shifted.
                            photoUrls1.remove(mUploadIndex1);
                            photoUrls1.add(mUploadIndex1, imgUrl);
                            mAdapter1.notifyDataSetChanged();
                        }

                        // Moving forward one place makes the next file in this batch land right
                        // after this one.
                        mUploadIndex1++;

                        //未拍完
                        urlList.remove(0);
                        // The last file closes the dialog; otherwise the next path is uploaded
                        // with a fresh task.
                        if (urlList.isEmpty()) {
                            mContext.dismissWaitingDialog();
                        } else {
                            upload(urlList, type);
                        }
                    }

                    // Grid 2 follows the same insert, trim and continue steps as grid 1.
                    if (type == 2) {
                        //拍照完毕
                        if (photoUrls2.get(mUploadIndex2) == null) {
                            photoUrls2.add(mUploadIndex2, imgUrl);
                            if (photoUrls2.size() > GlobalConfig.MAX_IMAGE) {
                                photoUrls2.remove(mUploadIndex2 + 1);
                            }
                            mAdapter2.notifyDataSetChanged();
                        } else {
                            photoUrls2.remove(mUploadIndex2);
                            photoUrls2.add(mUploadIndex2, imgUrl);
                            mAdapter2.notifyDataSetChanged();
                        }

                        mUploadIndex2++;

                        //未拍完
                        urlList.remove(0);
                        if (urlList.isEmpty()) {
                            mContext.dismissWaitingDialog();
                        } else {
                            upload(urlList, type);
                        }
                    }

                    // Grid 3 follows the same insert, trim and continue steps as grid 1.
                    if (type == 3) {
                        //拍照完毕
                        if (photoUrls3.get(mUploadIndex3) == null) {
                            photoUrls3.add(mUploadIndex3, imgUrl);
                            if (photoUrls3.size() > GlobalConfig.MAX_IMAGE) {
                                photoUrls3.remove(mUploadIndex3 + 1);
                            }
                            mAdapter3.notifyDataSetChanged();
                        } else {
                            photoUrls3.remove(mUploadIndex3);
                            photoUrls3.add(mUploadIndex3, imgUrl);
                            mAdapter3.notifyDataSetChanged();
                        }

                        mUploadIndex3++;

                        //未拍完
                        urlList.remove(0);
                        if (urlList.isEmpty()) {
                            mContext.dismissWaitingDialog();
                        } else {
                            upload(urlList, type);
                        }
                    }

                    // Grid 4 follows the same insert, trim and continue steps as grid 1.
                    if (type == 4) {
                        //拍照完毕
                        if (photoUrls4.get(mUploadIndex4) == null) {
                            photoUrls4.add(mUploadIndex4, imgUrl);
                            if (photoUrls4.size() > GlobalConfig.MAX_IMAGE) {
                                photoUrls4.remove(mUploadIndex4 + 1);
                            }
                            mAdapter4.notifyDataSetChanged();
                        } else {
                            photoUrls4.remove(mUploadIndex4);
                            photoUrls4.add(mUploadIndex4, imgUrl);
                            mAdapter4.notifyDataSetChanged();
                        }

                        mUploadIndex4++;

                        //未拍完
                        urlList.remove(0);
                        if (urlList.isEmpty()) {
                            mContext.dismissWaitingDialog();
                        } else {
                            upload(urlList, type);
                        }
                    }

                    // Grid 5 follows the same insert, trim and continue steps as grid 1.
                    if (type == 5) {
                        //拍照完毕
                        if (photoUrls5.get(mUploadIndex5) == null) {
                            photoUrls5.add(mUploadIndex5, imgUrl);
                            if (photoUrls5.size() > GlobalConfig.MAX_IMAGE) {
                                photoUrls5.remove(mUploadIndex5 + 1);
                            }
                            mAdapter5.notifyDataSetChanged();
                        } else {
                            photoUrls5.remove(mUploadIndex5);
                            photoUrls5.add(mUploadIndex5, imgUrl);
                            mAdapter5.notifyDataSetChanged();
                        }

                        mUploadIndex5++;

                        //未拍完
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
     * Checks the grids in order 1 to 5 and returns false at the first grid with no non-empty
     * entry, showing that grid's message. Null empty slots and empty strings do not count as
     * photos.
     */
    private boolean checkInput() {

        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < photoUrls1.size(); i++) {
            if (!TextUtils.isEmpty(photoUrls1.get(i))) {
                urls.add(photoUrls1.get(i));
            }
        }
        // A list holding only the null slot gives zero here, so an untouched grid fails the check.
        if (urls.size() == 0) {
            showToastMsg("请上传交车确认单照片");
            return false;
        }
        // The scratch list is cleared so the next grid is counted from zero.
        urls.clear();

        for (int i = 0; i < photoUrls2.size(); i++) {
            if (!TextUtils.isEmpty(photoUrls2.get(i))) {
                urls.add(photoUrls2.get(i));
            }
        }
        if (urls.size() == 0) {
            showToastMsg("请上传客户与汽车（车牌号）合影");
            return false;
        }
        urls.clear();

        for (int i = 0; i < photoUrls3.size(); i++) {
            if (!TextUtils.isEmpty(photoUrls3.get(i))) {
                urls.add(photoUrls3.get(i));
            }
        }
        if (urls.size() == 0) {
            showToastMsg("请上传客户身份证正反面与车架号合影");
            return false;
        }
        urls.clear();

        for (int i = 0; i < photoUrls4.size(); i++) {
            if (!TextUtils.isEmpty(photoUrls4.get(i))) {
                urls.add(photoUrls4.get(i));
            }
        }
        if (urls.size() == 0) {
            showToastMsg("请上传第一月月供打款凭证照片");
            return false;
        }
        urls.clear();

        for (int i = 0; i < photoUrls5.size(); i++) {
            if (!TextUtils.isEmpty(photoUrls5.get(i))) {
                urls.add(photoUrls5.get(i));
            }
        }
        // The mailing photo is checked last, so its message shows only when grids 1 to 4 all have
        // photos.
        if (urls.size() == 0) {
            showToastMsg("请上传寄送材料快递单拍照");
            return false;
        }
        urls.clear();

        return true;
    }

    /**
     * Builds the form for the upload endpoint: the order id, each grid's URLs as a JSON array
     * string with the null slot removed, and the trimmed remark.
     */
    private void submitInfo() {

        HashMap<String, Object> params = new HashMap<>();
        // The order id is sent as goodsOrderId so the server can match the photos to this order.
        params.put("goodsOrderId", order.getId());

        ArrayList<String> l1 = new ArrayList<>();
        for (int i = 0; i < photoUrls1.size(); i++) {
            // Only null entries are dropped, so the trailing empty slot never reaches the server.
            if (photoUrls1.get(i) != null) {
                l1.add(photoUrls1.get(i));
            }
        }
        // fastjson turns the list into a single string parameter, so two photos are sent as
        // ["u1","u2"] rather than as repeated fields.
        params.put("checkCarBilPhoto", JSON.toJSONString(l1));

        ArrayList<String> l2 = new ArrayList<>();
        for (int i = 0; i < photoUrls2.size(); i++) {
            if (photoUrls2.get(i) != null) {
                l2.add(photoUrls2.get(i));
            }
        }
        params.put("customerAndCarPhoto", JSON.toJSONString(l2));

        ArrayList<String> l3 = new ArrayList<>();
        for (int i = 0; i < photoUrls3.size(); i++) {
            if (photoUrls3.get(i) != null) {
                l3.add(photoUrls3.get(i));
            }
        }
        params.put("customerAndIdCardPhoto", JSON.toJSONString(l3));

        ArrayList<String> l4 = new ArrayList<>();
        for (int i = 0; i < photoUrls4.size(); i++) {
            if (photoUrls4.get(i) != null) {
                l4.add(photoUrls4.get(i));
            }
        }
        params.put("firstMonthPayPhoto", JSON.toJSONString(l4));

        ArrayList<String> l5 = new ArrayList<>();
        for (int i = 0; i < photoUrls5.size(); i++) {
            if (photoUrls5.get(i) != null) {
                l5.add(photoUrls5.get(i));
            }
        }
        params.put("sendStuffsPhoto", JSON.toJSONString(l5));

        // Surrounding whitespace is trimmed, so a remark of only spaces is sent as an empty
        // string.
        params.put("remark", mBinding.remark.getText().toString().trim());

        // The progress observer is tied to mContext, and bindUntilEvent(DESTROY) ends the
        // subscription when this activity is destroyed, so a late response does not reach a dead
        // screen.
        HttpClientApi.post("b/goodsOrder/uploadTakeCarMsg", params, null, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object response) {
                // The lists are cleared on success, but the adapters are not notified here.
                photoUrls1.clear();
                photoUrls2.clear();
                photoUrls3.clear();
                photoUrls4.clear();
                photoUrls5.clear();
                Bundle bundle = new Bundle();
                // Success type 7 is passed to the shared success screen, and request code 110
                // makes onActivityResult close this screen once that one returns RESULT_OK.
                bundle.putInt("successType", 7);
                ActivityUtil.next(mContext, SubmitCarInfoSuccessActivity.class, bundle, 110);
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

}
