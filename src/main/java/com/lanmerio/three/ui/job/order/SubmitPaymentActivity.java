/*
 * Collects and submits payment proof for the order passed in the intent extra "data". The form
 * holds the card number, reserved phone, bank card photos, payment proof images, anti-fraud group
 * photos, amount and remark. initView fills the form from the order, lists earlier finance audit
 * logs, and wires three image grids whose lists end in a null "add" slot. Tapping an add slot
 * opens the image picker under request code 9, 10 or 22. onActivityResult passes the picked paths
 * to upload, which sends them one by one and writes each returned URL into that grid. submit
 * validates and posts everything, then opens a success screen under request code 110.
 */
package com.lanmerio.three.ui.job.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.controller.QiNiuUploadTask;
import com.lanmerio.three.controller.UploadCallBack;
import com.lanmerio.three.databinding.ActivitySubmitPaymentBinding;
import com.lanmerio.three.entity.BankCardMsg;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.entity.AuditRecord;
import com.weltato.data.entity.Order;
import com.weltato.data.http.DataConfig;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;
import com.weltato.data.parser.ParseException;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import weltato.framework.GlobalConfig;
import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.page.WebViewActivity;
import weltato.framework.widget.BankCardNumSpaceTextWatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交打款凭证
 */
public class SubmitPaymentActivity extends BaseActivity {

    /**
     * Generated binding for activity_submit_payment; every form field and grid is reached through
     * it.
     */
    private ActivitySubmitPaymentBinding mBinding;
    /**
     * Payment proof grid, backed by mUrlList and fed by picker request code 10.
     */
    private ImageAdapter mAdapter;
    /**
     * mAdapter0 shows the bank card photos in mUrlList0 (request code 9), and mAdapter2 shows the
     * anti-fraud photos in photoUrls2 (request code 22).
     */
    private ImageAdapter mAdapter0,mAdapter2;
    /**
     * For each grid, the list position that receives the next uploaded URL. It is set to the
     * tapped add slot and advanced by one after each successful upload, so a multi-image pick
     * fills consecutive slots.
     */
    private int mUploadIndex0 = 0, mUploadIndex = 0, mUploadIndex2 = 0;
    /**
     * Image URL lists for the three grids. A null entry is the add slot; the delete handlers keep
     * one at the end, and submit filters nulls out before sending.
     */
    private ArrayList<String> mUrlList0 = new ArrayList<>(), mUrlList = new ArrayList<>(), photoUrls2 = new ArrayList<>();
    /**
     * The upload in progress, or null when idle. upload cancels any previous task before starting
     * a new one, and the error, success and dialog-cancel paths reset it to null.
     */
    private QiNiuUploadTask mQiNiuUploadTask;
    /**
     * Order read from the intent; initView and the request builders read customer, card and flow
     * data from it.
     */
    private Order order;
    /**
     * isOk, statusString and bankCardMsg are written by getInfo1's response parser and then read
     * by its onSuccess to choose which warning line to show.
     */
    private boolean isOk = false;
    private String statusString;
    private BankCardMsg bankCardMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar(this);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_submit_payment, null, false);
        setContentView(mBinding.getRoot());
        setHeader(0, "上传打款凭证", null, this);
        // The order must be read before initView, because initView dereferences it straight away.
        order = (Order) getIntent().getSerializableExtra("data");
        initView();
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    @OnClick({R.id.banner_back, R.id.action, R.id.question})
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.action:
                submit();
                break;
            case R.id.banner_back:
                onBackPressed();
                break;
            case R.id.question:
                bundle.putSerializable("TITLE_KEY", "反欺诈条约合影示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/anti-fraud");
                ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                break;
        }
    }

    /**
     * Binds the order and builds the audit log list, the card number and phone fields, and the
     * three image grids. It ends by prefilling amount and remark, but only when pay info exists.
     */
    public void initView() {
        mBinding.setOrder(order);

        // The audit section is hidden when there is no flow info, no pay info or no logs.
        // Otherwise one item_audit_record view is inflated per log.
        if(order.getFlowInfo()==null || order.getFlowInfo().getPayMoneyInfo()==null
                || order.getFlowInfo().getPayMoneyInfo().getFinanceAuditLogs().size()<=0){
            mBinding.llData.setVisibility(View.GONE);
        }else {
            for (int i=0;i<order.getFlowInfo().getPayMoneyInfo().getFinanceAuditLogs().size();i++){
                AuditRecord auditRecord=order.getFlowInfo().getPayMoneyInfo().getFinanceAuditLogs().get(i);
                View view=mContext.getLayoutInflater().inflate(R.layout.item_audit_record,null);
                // A result of 0 gives a red "reject" card; any other value gives a green "pass"
                // card. An empty remark is replaced with a placeholder conclusion text.
                if(auditRecord.getResult()==0){
                    ((RelativeLayout)view.findViewById(R.id.rl_bg)).setBackgroundResource(R.drawable.bg_auditing_record_red);
                    ((TextView)view.findViewById(R.id.title)).setText("驳回");
                    ((TextView)view.findViewById(R.id.title)).setTextColor(0xfffe5b5e);
                    ((TextView)view.findViewById(R.id.name_date)).setText(auditRecord.getOperationUserAndTime());
                    ((TextView)view.findViewById(R.id.content)).setText(TextUtils.isEmpty(auditRecord.getAuditRemark())?"审核员未填写结论":auditRecord.getAuditRemark());
                }else{
                    ((RelativeLayout)view.findViewById(R.id.rl_bg)).setBackgroundResource(R.drawable.bg_auditing_record_green);
                    ((TextView)view.findViewById(R.id.title)).setText("通过");
                    ((TextView)view.findViewById(R.id.title)).setTextColor(0xff40b25a);
                    ((TextView)view.findViewById(R.id.name_date)).setText(auditRecord.getOperationUserAndTime());
                    ((TextView)view.findViewById(R.id.content)).setText(TextUtils.isEmpty(auditRecord.getAuditRemark())?"审核员未填写结论":auditRecord.getAuditRemark());
                }
                mBinding.llContent.addView(view);
            }
            mBinding.llData.setVisibility(View.VISIBLE);
        }

        // The card number comes from the order's bank card when getIsHasMsg is 1, otherwise from
        // the custom card number typed earlier.
        int mAfterSpaceNumber = 0;
        StringBuffer mBuffer = new StringBuffer();
        if (order.getBankCard().getIsHasMsg() == 1) {
            mBuffer.append(order.getBankCard().getBankCardNum());
        } else {
            mBuffer.append(order.getCustomBankNum());
        }

        // A space is inserted wherever index reaches 4, 9, 14 and so on, that is (n+1)*4+n for the
        // n spaces already added. For example, "1234567890123456" becomes "1234 5678 9012 3456",
        // because the buffer grows as spaces go in and the loop rereads its length.
        int index = 0;
        while (index < mBuffer.length()) {
            if (index == (mAfterSpaceNumber + 1) * 4 + mAfterSpaceNumber) {//每隔4个字符加一个空格
                mAfterSpaceNumber++;
                mBuffer.insert(index, ' ');
            }
            index++;
        }
        // The watcher is attached before setText, so it also receives the prefilled value.
        TextWatcher SpaceText = new BankCardNumSpaceTextWatcher(mBinding.bankCardNumEdx);
        mBinding.bankCardNumEdx.addTextChangedListener(SpaceText);
        mBinding.bankCardNumEdx.setText(mBuffer.toString());


        // The phone number follows the same source choice as the card number.
        if (order.getBankCard().getIsHasMsg() == 1) {
            mBinding.phonenum.setText(order.getBankCard().getReservedMobile());
        } else {
            mBinding.phonenum.setText(order.getCustomMobile());
        }
        // leaving the card or phone field checks the card with the server
        View.OnFocusChangeListener checkCard = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs only on focus loss and passes false, so it never triggers submit.
                if (!hasFocus) {
                    getInfo1(false);
                }
            }
        };
        mBinding.bankCardNumEdx.setOnFocusChangeListener(checkCard);
        mBinding.phonenum.setOnFocusChangeListener(checkCard);

        // Columns = (screen width - 40dp) / 75dp with integer division. For example, a 1080 px
        // screen at density 3 gives (1080 - 120) / 225 = 4 columns.
        mBinding.recyclerCard.setLayoutManager(new GridLayoutManager(mContext,
                (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recyclerCard.setHasFixedSize(true);
        // Up to two saved card photos from the order are loaded, then the null add slot is
        // appended.
        if (!TextUtils.isEmpty(order.getCustomBankPhoto())) {
            mUrlList0.add(order.getCustomBankPhoto());
        }
        if (!TextUtils.isEmpty(order.getCustomBankPhoto1())) {
            mUrlList0.add(order.getCustomBankPhoto1());
        }
        mUrlList0.add(null);
        mAdapter0 = new ImageAdapter(mUrlList0);
        mAdapter0.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recyclerCard.setAdapter(mAdapter0);
        mAdapter0.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // A null entry is the add slot: remember where to insert, then open the picker.
                // Any other entry offers view or delete.
                if (mUrlList0.get(position) == null) {
                    mUploadIndex0 = position;
                    ImagePicker.getInstance()
                            .reset()
                            .setCrop(false)
                            .setSelectLimit(10 - mUrlList0.size())
                            .start(mContext, null, 9);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(mUrlList0, position);
                            } else if (which == 1) {
                                // position was captured when the grid item was tapped. After
                                // removal, a null slot is re-appended if the last entry is a URL,
                                // which happens when the list was full and had no add slot.
                                mUrlList0.remove(position);
                                if (mUrlList0.get(mUrlList0.size() - 1) != null) {
                                    mUrlList0.add(null);
                                }
                                mAdapter0.notifyDataSetChanged();
                            }
                        }
                    });
                    builder.create().show();
                }
            }
        });
        mBinding.recycler.setLayoutManager(new GridLayoutManager(mContext,
                (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler.setHasFixedSize(true);
        // Saved proof images are loaded. The add slot is appended only while their count is below
        // GlobalConfig.MAX_IMAGE, so a full list shows no slot.
        if (order.getFlowInfo()!=null && order.getFlowInfo().getPayMoneyInfo()!=null &&
                order.getFlowInfo().getPayMoneyInfo().getPayMoneyImage().size() > 0) {
            mUrlList.addAll(order.getFlowInfo().getPayMoneyInfo().getPayMoneyImage());
            if (order.getFlowInfo().getPayMoneyInfo().getPayMoneyImage().size() < GlobalConfig.MAX_IMAGE) {
                mUrlList.add(null);
            }
        } else {
            mUrlList.add(null);
        }
        mAdapter = new ImageAdapter(mUrlList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (mUrlList.get(position) == null) {
                    mUploadIndex = position;
                    ImagePicker.getInstance()
                            .reset()
                            .setCrop(false)
                            .setSelectLimit(10 - mUrlList.size())
                            .start(mContext, null, 10);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(mUrlList, position);
                            } else if (which == 1) {
                                mUrlList.remove(position);
                                if (mUrlList.get(mUrlList.size() - 1) != null) {
                                    mUrlList.add(null);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    builder.create().show();
                }
            }
        });
        mBinding.recycler2.setLayoutManager(new GridLayoutManager(mContext,
                (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler2.setHasFixedSize(true);
        // Anti-fraud photos are capped at 3, so the add slot appears only while fewer than 3 are
        // loaded.
        if (order.getAntiFraudPhoto()!=null && order.getAntiFraudPhoto().size() > 0) {
            photoUrls2.addAll(order.getAntiFraudPhoto());
            if (order.getAntiFraudPhoto().size() < 3) {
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

                    ImagePicker.getInstance()
                            .reset()
                            .setCrop(false)
                            .setSelectLimit(4 - photoUrls2.size())
                            .start(mContext, null, 22);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                checkPic(photoUrls2, position);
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


        // Amount and remark are prefilled only when pay info exists. This early return sits after
        // all grid setup so the grids are always built.
        if(order.getFlowInfo()==null || order.getFlowInfo().getPayMoneyInfo()==null)
            return;

        mBinding.amount.setText(String.valueOf(order.getFlowInfo().getPayMoneyInfo().getPayMoney()));
        mBinding.remark.setText(order.getFlowInfo().getPayMoneyInfo().getPayMoneyRemark());
    }

    /**
     * Opens the picker's image viewer on the given list, starting at the tapped position.
     */
    private void checkPic(ArrayList<String> list, int position) {
        ImagePicker.getInstance().startDisplay(mContext, list, null, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Code 110 is the success screen opened by submit. Its OK result is passed back to
            // this screen's caller.
            if (requestCode == 110) {
                ActivityUtil.goBackWithResult(SubmitPaymentActivity.this, Activity.RESULT_OK, null);
            }
            // Only the three picker request codes carry images. Anything else, or a missing
            // intent, stops here.
            if (data == null || (requestCode != 9 && requestCode != 10 && requestCode != 22))
                return;
            ArrayList<ImageItem> list = ImagePicker.onActivityResult(resultCode, data);
            if (list != null && !list.isEmpty()) {

                ArrayList<String> list1 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i).path);
                }
                // The request code is passed on as type, so the upload callback knows which grid
                // and index to update.
                upload(list1, requestCode);
            }
        }
    }


    /**
     * Uploads the paths strictly one at a time. Each success removes the head of urlList and
     * recurses on the rest; an error stops the chain and leaves the remaining paths unsent. An
     * empty list just closes the waiting dialog, and empty paths are skipped.
     */
    private void upload(final ArrayList<String> urlList, final int type) {
        if (urlList.isEmpty()) {
            mContext.dismissWaitingDialog();
            return;
        }
        if (TextUtils.isEmpty(urlList.get(0))) {
            urlList.remove(0);
            upload(urlList, type);
            return;
        }
        // Only one upload runs at a time; a task still in progress is marked cancelled before the
        // new one starts.
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
        mQiNiuUploadTask = new QiNiuUploadTask();
        // The percent pattern multiplies by 100, so a progress of 0.456 prints as "45.6%".
        final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        df.applyPattern("##.0%");
        // Cancelling the waiting dialog cancels the task and clears the field, so later callbacks
        // of that task no longer have a task to reference.
        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mQiNiuUploadTask.setCanceled(true);
                mQiNiuUploadTask = null;
            }
        };

        mQiNiuUploadTask.uploadImage(urlList.get(0), true, false, new UploadCallBack() {

            @Override
            public void onStart(String srcFileName, int type) {
                // Inside onStart, type is the callback's stage parameter (0 compress, 1 get token,
                // 2 upload), not the request code, which it shadows. Callbacks arriving after the
                // activity starts finishing are ignored.
                if (isFinishing())
                    return;
                if (type == 0) {
                    mContext.showWaitingDialog("压缩图片中...", cancelListener);
                } else if (type == 1) {
                    mContext.showWaitingDialog("获取上传凭证...", cancelListener);
                } else if (type == 2) {
                    mContext.showWaitingDialog("上传中...", cancelListener);
                }
            }

            @Override
            public void onError(String srcFileName, String error) {
                if (isFinishing())
                    return;
                mContext.showToastMsg(error);
                mContext.dismissWaitingDialog();
                // The error ends the chain; the remaining paths in urlList are not uploaded.
                mQiNiuUploadTask = null;
            }

            @Override
            public void onUploadProgress(String srcFileName, double progress) {
                if (isFinishing())
                    return;
                // The waiting dialog is shown again with the formatted progress on each update.
                mContext.showWaitingDialog("上传中：" + df.format(progress), cancelListener);
            }

            @Override
            public void onSuccess(String fileUrl, String qiniuUrl) {
                if (isFinishing())
                    return;
                mContext.dismissWaitingDialog();
                mQiNiuUploadTask = null;
                // Here type is upload's argument, the picker request code, which selects the grid
                // to update.
                if (type == 9) {
                    // When the target is the add slot, the URL is inserted before it. If the list
                    // now exceeds MAX_IMAGE, the slot just behind the URL is dropped. For example,
                    // [a, null] at index 1 becomes [a, url, null], and the null is removed only if
                    // size passed the cap. A non-null target is replaced in place.
                    if (mUrlList0.get(mUploadIndex0) == null) {
                        mUrlList0.add(mUploadIndex0, qiniuUrl);
                        if (mUrlList0.size() > GlobalConfig.MAX_IMAGE) {
                            mUrlList0.remove(mUploadIndex0 + 1);
                        }
                        mAdapter0.notifyDataSetChanged();
                    } else {
                        mUrlList0.remove(mUploadIndex0);
                        mUrlList0.add(mUploadIndex0, qiniuUrl);
                        mAdapter0.notifyDataSetChanged();
                    }
                    // Advancing the index makes the next picked file land right after this one.
                    mUploadIndex0++;
                    urlList.remove(0);
                    if (urlList.isEmpty()) {
                        mContext.dismissWaitingDialog();
                    } else {
                        upload(urlList, type);
                    }
                }
                if (type == 10) {
                    // Same insert-or-replace logic for the payment proof grid, also capped at
                    // MAX_IMAGE.
                    if (mUrlList.get(mUploadIndex) == null) {
                        mUrlList.add(mUploadIndex, qiniuUrl);
                        if (mUrlList.size() > GlobalConfig.MAX_IMAGE) {
                            mUrlList.remove(mUploadIndex + 1);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mUrlList.remove(mUploadIndex);
                        mUrlList.add(mUploadIndex, qiniuUrl);
                        mAdapter.notifyDataSetChanged();
                    }
                    mUploadIndex++;
                    urlList.remove(0);
                    if (urlList.isEmpty()) {
                        mContext.dismissWaitingDialog();
                    } else {
                        upload(urlList, type);
                    }
                }
                if (type == 22) {
                    // Same logic for the anti-fraud grid, but capped at 3 entries including any
                    // add slot.
                    if (photoUrls2.get(mUploadIndex2) == null) {
                        photoUrls2.add(mUploadIndex2, qiniuUrl);
                        if (photoUrls2.size() > 3) {
                            photoUrls2.remove(mUploadIndex2 + 1);
                        }
                        mAdapter2.notifyDataSetChanged();
                    } else {
                        photoUrls2.remove(mUploadIndex2);
                        photoUrls2.add(mUploadIndex2, qiniuUrl);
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
            }
        });
    }

    /**
     * Validates in a fixed order: phone, card photos, proof images, amount, remark, then
     * anti-fraud photos. The first failure shows a toast and aborts. On success it posts
     * everything to b/goodsOrder/newPayMoney.
     */
    private void submit() {
        String phonenum = mBinding.phonenum.getText().toString();
        if (TextUtils.isEmpty(phonenum)) {
            showToastMsg("请输入银行卡预留手机号");
            return;
        }
        // Only the length is checked; any 11 characters pass.
        if (phonenum.length() != 11) {
            showToastMsg("请输入正确的银行卡预留手机号");
            return;
        }
        // Nulls (add slots) are dropped; at least one real card photo is required.
        ArrayList<String> list0 = new ArrayList<>();
        for (int i = 0; i < mUrlList0.size(); i++) {
            if (mUrlList0.get(i) != null) {
                list0.add(mUrlList0.get(i));
            }
        }
        if (list0.isEmpty()) {
            showToastMsg("请上传银行卡照片");
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mUrlList.size(); i++) {
            if (mUrlList.get(i) != null) {
                list.add(mUrlList.get(i));
            }
        }
        if (list.isEmpty()) {
            showToastMsg("请上传付款凭证");
            return;
        }
        String payMoney = mBinding.amount.getText().toString();
        if (TextUtils.isEmpty(payMoney)) {
            showToastMsg("请输入付款金额");
            return;
        } else {
            try {
                // Parsing only validates the amount; the raw text is what gets sent.
                Double.parseDouble(payMoney);
            } catch (Exception e) {
                showToastMsg("请正确输入付款金额");
                return;
            }
        }
        String payMoneyRemark = mBinding.remark.getText().toString();
        if (TextUtils.isEmpty(payMoneyRemark)) {
            showToastMsg("请输入付款详情");
            return;
        }

        ArrayList<String> photoUrls = new ArrayList<>();
        for (int i = 0; i < photoUrls2.size(); i++) {
            // isEmpty drops both null slots and empty strings before counting.
            if (!TextUtils.isEmpty(photoUrls2.get(i))) {
                photoUrls.add(photoUrls2.get(i));
            }
        }
        // At least three anti-fraud photos are required, which matches the grid's cap of 3.
        if (photoUrls.size() < 3) {
            showToastMsg("请至少上传3张反欺诈条约合影");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("goodsOrderId", order.getId());
        params.put("payMoneyImage", JSON.toJSONString(list));
        params.put("payMoney", payMoney);
        params.put("payMoneyRemark", payMoneyRemark);
        params.put("customerName", order.getCustomName());
        // The card number is sent trimmed but with its grouping spaces still inside. getInfo1
        // removes them instead.
        params.put("bankCardNum", mBinding.bankCardNumEdx.getText().toString().trim());
        params.put("bankCardPhoto", JSON.toJSONString(list0));
        params.put("reservedMobile", mBinding.phonenum.getText().toString());
        // memo is filled with the same remark text as payMoneyRemark.
        params.put("memo", mBinding.remark.getText().toString());

        // The anti-fraud list sent to the server filters nulls only, unlike the count check above,
        // which also drops empty strings.
        ArrayList<String> list2 = new ArrayList<>();
        for (int i = 0; i < photoUrls2.size(); i++) {
            if (photoUrls2.get(i)!=null)
                list2.add(photoUrls2.get(i));
        }
        params.put("antiFraudPhoto", JSON.toJSONString(list2));

        HttpClientApi.post("b/goodsOrder/newPayMoney", params, null,
                new ProgressHttpObserver(mContext) {
                    @Override
                    public void onSuccess(Object object) {
                        // The OK result is set first, then the success screen is opened with
                        // successType 2 under request code 110. Its OK result is handled in
                        // onActivityResult.
                        ActivityUtil.goBackWithResult(SubmitPaymentActivity.this.mContext,
                                Activity.RESULT_OK, null);
                        Bundle bundle = new Bundle();
                        bundle.putInt("successType", 2);
                        ActivityUtil.next(SubmitPaymentActivity.this.mContext, SubmitCarInfoSuccessActivity.class, bundle, 110);
                    }

                    @Override
                    public void onError(@NonNull Throwable e, boolean isLocalError) {
                        super.onError(e, isLocalError);
                        // Server error code "510" is shown in the second warning line, and the
                        // bank-name line is hidden. Other errors go to a toast after the
                        // observer's own handling.
                        if (e instanceof ParseException && ((ParseException) e).SERVER_ERROR_CODE.equals("510")) {
                            mBinding.warnTx1.setVisibility(View.GONE);
                            mBinding.warnTx2.setText(e.getMessage());
                            mBinding.warnTx2.setVisibility(View.VISIBLE);
                        } else {
                            showToastMsg(e.getMessage());
                        }
                    }
                }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    /**
     * Checks the name, ID number, card and phone with the server and shows the bank name or a
     * failure message under the card field. When isSubmit is true it calls submit afterwards; the
     * focus listener always passes false.
     */
    private void getInfo1(final boolean isSubmit) {

        // A bad phone length shows a toast and skips the request, even when focus left the card
        // field.
        if (mBinding.phonenum.getText().toString().length() != 11) {
            showToastMsg("请输入正确的银行卡预留手机号");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("customName", order.getCustomName());
        params.put("customIDCardNum", order.getCustomIDCardNum());
        // Spaces added by the grouping and the watcher are removed before the card number is sent.
        params.put("customBankNum", mBinding.bankCardNumEdx.getText().toString().trim().replace(" ", ""));
        params.put("customMobile", mBinding.phonenum.getText().toString());

        HttpClientApi.post("b/goodsOrder/getCheckAndBankMsgs", params, new BaseParser() {
            @Override
            public Object parseIType(JSONObject json) throws JSONException {
                JSONObject jsonObject = json.getJSONObject("data");

                // Two checks are nested. checkBankCardMsg status 1 lets bankCardMsg be examined,
                // and its status 1 means success. statusString is taken from whichever object
                // failed first.
                int checkBankCardState = jsonObject.optJSONObject("checkBankCardMsg").optInt("status");

                if (checkBankCardState == 1) {
                    int bankCardMsgState = jsonObject.optJSONObject("bankCardMsg").optInt("status");

                    if (bankCardMsgState == 1) {
                        isOk = true;
                        // The whole bankCardMsg object is parsed so onSuccess can show its bank
                        // name.
                        bankCardMsg = JSON.parseObject(jsonObject.getString("bankCardMsg"), BankCardMsg.class);
                    } else {
                        isOk = false;
                        statusString = jsonObject.optJSONObject("bankCardMsg").optString("statusString");
                    }
                } else {
                    isOk = false;
                    statusString = jsonObject.optJSONObject("checkBankCardMsg").optString("statusString");
                }
                // Nothing is returned; the outcome travels through isOk, statusString and
                // bankCardMsg.
                return null;
            }
        }, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                // Exactly one warning line is visible: the bank name when the checks passed, the
                // status text otherwise.
                if (isOk) {
                    mBinding.warnTx1.setText(bankCardMsg.getBank());
                    mBinding.warnTx1.setVisibility(View.VISIBLE);
                    mBinding.warnTx2.setVisibility(View.GONE);
                } else {
                    mBinding.warnTx1.setVisibility(View.GONE);
                    mBinding.warnTx2.setText(statusString);
                    mBinding.warnTx2.setVisibility(View.VISIBLE);
                }
                if (isSubmit) {
                    submit();
                }
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }
}
