/*
 * Collects the applicant's identity data for the first step of a car-info form hosted by
 * SubmitCarInfo4sActivity: name, ID number, bank card number and phone, plus photos of the ID
 * card, bank card, driving licence and a hand-held ID shot. Gallery picks come back through
 * onActivityResult into upload, which sends the files one at a time and writes each returned URL
 * into the matching slot list and grid. Camera shots of an ID card front or a bank card go instead
 * to the OCR SDK, which fills the text fields. checkInput validates the collected state, and
 * initParams copies it into the host activity's parameter map. Both read the same slot lists that
 * the upload and delete paths mutate.
 */
package com.lanmerio.three.ui.order4s;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.lanmerio.three.databinding.LayoutSubmitCarinfo4sStep1Binding;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.obrafen.ninegridview.NineGridBean;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.http.DataConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import weltato.framework.page.BaseActivity;
import weltato.framework.page.BaseFragment;
import weltato.framework.page.WebViewActivity;
import weltato.framework.util.CommonUtils;
import weltato.framework.util.FileUtil;
import weltato.framework.widget.HandIDCardDialog;
import weltato.framework.widget.SubmitCarInfoDialog;

public class SubmitCarInfo4sStep1Activity extends BaseFragment {

    private LayoutSubmitCarinfo4sStep1Binding mBinding;
    private ImageAdapter mAdapter1, mAdapter2, mAdapter3;
    /**
     * Each list backs one photo grid: 1 for the ID card, 2 for the bank card, 3 for the driving
     * licence. A null entry is the add-photo placeholder, and the slot logic keeps at most two
     * real URLs per list.
     */
    private ArrayList<String> photoUrls1 = new ArrayList<>();
    private ArrayList<String> photoUrls2 = new ArrayList<>();
    private ArrayList<String> photoUrls3 = new ArrayList<>();
    /**
     * Hand-held ID photos shown in the nine-grid view. Only uploads with request code 55 append to
     * this list.
     */
    private ArrayList<NineGridBean> mImages0 = new ArrayList<>();
    /**
     * At most one upload runs at a time. upload cancels any previous task before replacing it, and
     * success, error or a dialog cancel set the field back to null.
     */
    private QiNiuUploadTask mQiNiuUploadTask;
    private String loanAmount, price;
    /**
     * Index in the matching list where the next uploaded URL is written. It is set to the tapped
     * placeholder and advanced by one after each successful upload, so a multi-image pick fills
     * consecutive slots.
     */
    private int mUploadIndex1 = 0, mUploadIndex2 = 0, mUploadIndex3 = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the returned root is attached by the
        // fragment machinery, not by this call.
        mBinding = DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.layout_submit_carinfo4s_step1,
                null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.myScrollView.smoothScrollTo(0, 20);
        // initView needs mBinding, which onCreateView has already set by the time this callback
        // runs.
        initView();
    }

    @Override
    @OnClick({R.id.picker_idcard1_img, R.id.picker_idcard2_img, R.id.question1, R.id.question2, R.id.question3, R.id.question10,
            R.id.submit_btn, R.id.info2, R.id.info3})
    public void onClick(View v) {
        // The base class sees every click first; after that, one shared bundle serves whichever
        // branch runs, and branches that only show a dialog leave it unused.
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.info2:
                SubmitCarInfoDialog dialog2 = new SubmitCarInfoDialog(mContext, "请使用本人常用银行卡", "知道啦", true);
                dialog2.show();
                break;
            case R.id.info3:
                SubmitCarInfoDialog dialog3 = new SubmitCarInfoDialog(mContext, "需要实名认证，并且是银行卡的预留手机号", "知道啦", true);
                dialog3.show();
                break;
            // Both camera branches give CameraActivity the save file that onActivityResult later
            // reads back. The request codes 102 and 103 select the OCR path, and contentType is
            // checked again for the ID card.
            case R.id.picker_idcard1_img: {
                bundle.putString("outputFilePath", FileUtil.getSaveFile(mContext).getAbsolutePath());
                bundle.putString("contentType", "IDCardFront");
                ActivityUtil.nextFromFragment(this, CameraActivity.class, bundle, 102);
            }
            break;
            case R.id.picker_idcard2_img: {
                bundle.putString("outputFilePath", FileUtil.getSaveFile(mContext).getAbsolutePath());
                bundle.putString("contentType", "bankCard");
                ActivityUtil.nextFromFragment(this, CameraActivity.class, bundle, 103);
            }
            break;
            // The three sample pages open a WebViewActivity with a title and a URL built from
            // DataConfig.BASE_WEB_URL plus a fixed path.
            case R.id.question1:
                bundle.putSerializable("TITLE_KEY", "身份证拍照示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/id-sample");
                ActivityUtil.nextFromFragment(SubmitCarInfo4sStep1Activity.this, WebViewActivity.class, bundle, -1);
                break;
            case R.id.question2:
                bundle.putSerializable("TITLE_KEY", "银行卡拍照示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/bank-card");
                ActivityUtil.nextFromFragment(SubmitCarInfo4sStep1Activity.this, WebViewActivity.class, bundle, -1);
                break;
            case R.id.question3:
                bundle.putSerializable("TITLE_KEY", "驾驶证拍照示范");
                bundle.putSerializable("URL_KEY", DataConfig.BASE_WEB_URL + "app/sample/driving-licence");
                ActivityUtil.nextFromFragment(SubmitCarInfo4sStep1Activity.this, WebViewActivity.class, bundle, -1);
                break;
            case R.id.question10:
                new HandIDCardDialog(getActivity(), null, "知道啦", true).show();
                break;
            // Switches the host to step index 1 without calling checkInput here. The cast requires
            // this fragment to live inside SubmitCarInfo4sActivity, otherwise it throws
            // ClassCastException.
            case R.id.submit_btn:
                ((SubmitCarInfo4sActivity) getActivity()).showFragment(1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BaseActivity mContext = SubmitCarInfo4sStep1Activity.this.mContext;
        // -1 is Activity.RESULT_OK. Canceled or data-less results are ignored, so backing out of
        // the picker or camera leaves every list unchanged.
        if (resultCode == -1 && data != null) {
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                case 4:
                // Gallery results from the three grids and the nine-grid all share this path. The
                // request code is passed through to upload, which uses it to pick the target list.
                // An empty or null pick uploads nothing.
                case 55: {
                    ArrayList<ImageItem> images = ImagePicker.onActivityResult(resultCode, data);
                    if (images != null && !images.isEmpty()) {
                        ArrayList<String> mList = new ArrayList<>();
                        for (int i = 0; i < images.size(); i++) {
                            mList.add(images.get(i).path);
                        }
                        upload(mList, requestCode);
                        return;
                    }
                    return;
                }
                case 102: {
                    // OCR runs only when the camera reports the IDCardFront content type. The
                    // image is read from the path FileUtil.getSaveFile gives now, so it must
                    // return the same file used when the camera was launched.
                    String contentType = data.getStringExtra("contentType");
                    String filePath = FileUtil.getSaveFile(SubmitCarInfo4sStep1Activity.this.mContext).getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType) && "IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    }
                }
                break;
                case 103: {
                    // The bank card result is sent to OCR without checking contentType; the
                    // request code alone decides the path.
                    String filePath = FileUtil.getSaveFile(SubmitCarInfo4sStep1Activity.this.mContext).getAbsolutePath();
                    recBankCard(filePath);
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Flags any in-flight upload as canceled when the fragment is destroyed.
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
    }

    /**
     * Sets up the three photo grids in the same way, each starting with one null placeholder, then
     * sets up the nine-grid view with a limit of 9 and request code 55. The column count is
     * (screen width − 40dp) / 75dp with integer division. At 1080px and density 3 that is (1080 −
     * 120) / 225 = 4 columns. Each call appends another placeholder, so this relies on running
     * once per fragment instance.
     */
    public void initView() {
        //身份证图片
        mBinding.recycler1.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler1.setHasFixedSize(true);
        // The placeholder gives the grid an add cell even when no photo has been uploaded.
        photoUrls1.add(null);
        mAdapter1 = new ImageAdapter(photoUrls1);
        mAdapter1.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler1.setAdapter(mAdapter1);
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Tapping the placeholder records its position as the upload target and opens the
                // picker with limit 3 − size. A list of [null] allows 2 picks; [A, null] allows 1.
                if (photoUrls1.get(position) == null) {//点击上传照片
                    mUploadIndex1 = position;
                    new Bundle();
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(3 - photoUrls1.size()).start(SubmitCarInfo4sStep1Activity.this, null, 1);// 启动相册浏览

                } else {
                    // Tapping a filled cell offers view or delete. position is captured at tap
                    // time, so it indexes the list as it was when tapped.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {//查看
                                checkPic(null, photoUrls1, position);
                            } else if (which == 1) {//删除
                                // After a delete a placeholder is restored only if the last entry
                                // is a URL. [A, B] with 0 deleted becomes [B, null]; [A, null]
                                // with 0 deleted becomes [null] with nothing added.
                                photoUrls1.remove(position);
                                if (photoUrls1.get(photoUrls1.size() - 1) != null) {
                                    photoUrls1.add(null);
                                }
                                mAdapter1.notifyDataSetChanged();
                            }
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
        //银行卡图片
        mBinding.recycler2.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth()
                - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler2.setHasFixedSize(true);
        // Bank card grid: same placeholder, pick and delete rules as grid 1, using request code 2
        // and mUploadIndex2.
        photoUrls2.add(null);
        mAdapter2 = new ImageAdapter(photoUrls2);
        mAdapter2.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler2.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls2.get(position) == null) {//点击上传照片
                    mUploadIndex2 = position;
                    new Bundle();
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(3 - photoUrls2.size()).start(SubmitCarInfo4sStep1Activity.this, null, 2);// 启动相册浏览

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {//查看
                                checkPic(null, photoUrls2, position);
                            } else if (which == 1) {//删除
                                photoUrls2.remove(position);
                                if (photoUrls2.get(photoUrls2.size() - 1) != null) {
                                    photoUrls2.add(null);
                                }
                                mAdapter2.notifyDataSetChanged();
                            }
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
        //驾驶证图片
        mBinding.recycler3.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth()
                - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler3.setHasFixedSize(true);
        // Driving licence grid: same rules again, using request code 3 and mUploadIndex3.
        photoUrls3.add(null);
        mAdapter3 = new ImageAdapter(photoUrls3);
        mAdapter3.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler3.setAdapter(mAdapter3);
        mAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls3.get(position) == null) {//点击上传照片
                    mUploadIndex3 = position;
                    new Bundle();
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(3 - photoUrls3.size()).start(SubmitCarInfo4sStep1Activity.this, null, 3);// 启动相册浏览

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {//查看
                                checkPic(null, photoUrls3, position);
                            } else if (which == 1) {//删除
                                photoUrls3.remove(position);
                                if (photoUrls3.get(photoUrls3.size() - 1) != null) {
                                    photoUrls3.add(null);
                                }
                                mAdapter3.notifyDataSetChanged();
                            }
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

        // Request code 55 passed here is the one onActivityResult and upload treat as the
        // hand-held photo set.
        CommonUtils.initNineGridView(SubmitCarInfo4sStep1Activity.this, mBinding.nineGridView0, mImages0, 9, 55);

    }

    private void checkPic(ArrayList<String> titlelist, ArrayList<String> list, int position) {
        // Opens the image viewer at the tapped index. Titles are always null from the shown
        // callers, and a list containing the null placeholder is passed as is.
        ImagePicker.getInstance().startDisplay(mContext, list, titlelist, position);
    }

    //带进度，列表上传
    private void upload(final ArrayList<String> urlList, final int requestCode) {
        // Uploads urlList head-first and calls itself again after each success, so files go up
        // strictly one at a time and the caller's list is consumed in place. Empty entries at the
        // head are dropped with no network call, and an empty list just closes the waiting dialog.
        if (urlList.isEmpty()) {
            mContext.dismissWaitingDialog();
            return;
        } else if (TextUtils.isEmpty(urlList.get(0))) {
            urlList.remove(0);
            upload(urlList, requestCode);
            return;
        }
        // Any task still running is canceled before the field is replaced, so only the newest
        // task's callbacks are expected to matter.
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
        mQiNiuUploadTask = new QiNiuUploadTask();
        // The percent pattern multiplies by 100; a progress of 0.456 is shown as 45.6%.
        final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        df.applyPattern("##.0%");
        // The listener reads the field when the dialog is canceled, so it cancels whichever task
        // is current at that moment, then clears it.
        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mQiNiuUploadTask.setCanceled(true);
                mQiNiuUploadTask = null;
            }
        };
        mQiNiuUploadTask.uploadImage(urlList.get(0), true, false, new UploadCallBack() {
            @Override
            public void onStart(String key, int flag) {
                // Flags 0, 1 and 2 are the compress, token and upload stages; any other flag shows
                // nothing. Once the activity is finishing, all UI updates are skipped.
                if (!mContext.isFinishing()) {
                    if (flag == 0) {
                        mContext.showWaitingDialog("压缩图片中...", cancelListener);
                    } else if (flag == 1) {
                        mContext.showWaitingDialog("获取上传凭证...", cancelListener);
                    } else if (flag == 2) {
                        mContext.showWaitingDialog("上传中...", cancelListener);
                    }
                }
            }

            @Override
            public void onError(String key, String msg) {
                // An error ends the chain: the remaining entries in urlList are not uploaded and
                // the slot index is not advanced.
                if (!mContext.isFinishing()) {
                    mContext.showToastMsg(msg);
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;
                }
            }

            @Override
            public void onUploadProgress(String key, double percent) {
                if (!mContext.isFinishing()) {
                    mContext.showWaitingDialog("上传中：" + df.format(percent), cancelListener);
                }
            }

            @Override
            public void onSuccess(String key, String url) {
                // If the activity is finishing, the URL is discarded and the chain stops with no
                // further uploads.
                if (!mContext.isFinishing()) {
                    mContext.dismissWaitingDialog();
                    mQiNiuUploadTask = null;
                    // Trace from [null] with index 0 and two picks. URL A is added at 0 giving [A,
                    // null]; size 2 is not above 2, so nothing is removed, and the index becomes
                    // 1. URL B is added at 1 giving [A, B, null]; size 3 triggers removal of index
                    // 2, leaving [A, B] with no add cell. A non-null slot is replaced in place
                    // instead.
                    if (requestCode == 1) {
                        if (photoUrls1.get(mUploadIndex1) == null) {
                            photoUrls1.add(mUploadIndex1, url);
                            if (photoUrls1.size() > 2) {
                                photoUrls1.remove(mUploadIndex1 + 1);
                            }
                            mAdapter1.notifyDataSetChanged();
                        } else {
                            photoUrls1.remove(mUploadIndex1);
                            photoUrls1.add(mUploadIndex1, url);
                            mAdapter1.notifyDataSetChanged();
                        }
                        mUploadIndex1 += 1;
                    }
                    // Same slot rule as above, applied to the bank card list.
                    if (requestCode == 2) {
                        if (photoUrls2.get(mUploadIndex2) == null) {
                            photoUrls2.add(mUploadIndex2, url);
                            if (photoUrls2.size() > 2) {
                                photoUrls2.remove(mUploadIndex2 + 1);
                            }
                            mAdapter2.notifyDataSetChanged();
                        } else {
                            photoUrls2.remove(mUploadIndex2);
                            photoUrls2.add(mUploadIndex2, url);
                            mAdapter2.notifyDataSetChanged();
                        }
                        mUploadIndex2 += 1;
                    }
                    // Same slot rule, applied to the driving licence list.
                    if (requestCode == 3) {
                        if (photoUrls3.get(mUploadIndex3) == null) {
                            photoUrls3.add(mUploadIndex3, url);
                            if (photoUrls3.size() > 2) {
                                photoUrls3.remove(mUploadIndex3 + 1);
                            }
                            mAdapter3.notifyDataSetChanged();
                        } else {
                            photoUrls3.remove(mUploadIndex3);
                            photoUrls3.add(mUploadIndex3, url);
                            mAdapter3.notifyDataSetChanged();
                        }
                        mUploadIndex3 += 1;
                    }
                    if (requestCode == 55) {
                        // The URL fills both fields of the bean, and the whole list is pushed to
                        // the view again on each success.
                        NineGridBean bean = new NineGridBean(url, url);
                        mImages0.add(bean);
                        mBinding.nineGridView0.setDataList(mImages0);
                    }
                    // The head is removed only after success, so the recursive call starts on the
                    // next file.
                    urlList.remove(0);
                    if (urlList.isEmpty()) {
                        mContext.dismissWaitingDialog();
                    } else {
                        upload(urlList, requestCode);
                    }
                }
            }
        });
    }

    /**
     * Toasts the message of the first failing check and returns false; returns true only if every
     * check passes. The order is: name, ID number present and 18 characters, two ID photos,
     * hand-held photo, bank card number, phone of 11 characters, two bank card photos, two licence
     * photos. Only lengths are checked, not digits. Empty entries are skipped when counting, so
     * placeholders never count; with at most two URLs per list, "< 2" means both sides must be
     * uploaded.
     */
    public boolean checkInput() {
        if (TextUtils.isEmpty(mBinding.nameEdx.getText().toString().trim())) {
            showToastMsg("请输入姓名");
            return false;
        } else if (TextUtils.isEmpty(mBinding.IDCardNumEdx.getText().toString().trim())) {
            showToastMsg("请输入身份证号码");
            return false;
        } else if (mBinding.IDCardNumEdx.getText().toString().trim().length() != 18) {
            showToastMsg("请输入18位身份证号码");
            return false;
        }
        ArrayList<String> photoUrls = new ArrayList<>();
        photoUrls.clear();
        for (int i = 0; i < photoUrls1.size(); i++) {
            if (!TextUtils.isEmpty(photoUrls1.get(i))) {
                photoUrls.add(photoUrls1.get(i));
            }
        }
        if (photoUrls.size() < 2) {
            showToastMsg("请上传身份证正反面照片");
            return false;
        } else if (mImages0.isEmpty()) {
            showToastMsg("请上传手持身份证照片");
            return false;
        } else if (TextUtils.isEmpty(mBinding.bankCardNumEdx.getText().toString().trim())) {
            showToastMsg("请输入银行卡号");
            return false;
        } else if (TextUtils.isEmpty(mBinding.phonenumEdx.getText().toString().trim()) || mBinding.phonenumEdx.getText().toString().trim().length() != 11) {
            showToastMsg("请输入实名认证手机号码");
            return false;
        }
        photoUrls.clear();
        for (int i = 0; i < photoUrls2.size(); i++) {
            if (!TextUtils.isEmpty(photoUrls2.get(i))) {
                photoUrls.add(photoUrls2.get(i));
            }
        }
        if (photoUrls.size() < 2) {
            showToastMsg("请上传银行卡正反面照片");
            return false;
        }
        photoUrls.clear();
        for (int i = 0; i < photoUrls3.size(); i++) {
            if (!TextUtils.isEmpty(photoUrls3.get(i))) {
                photoUrls.add(photoUrls3.get(i));
            }
        }
        if (photoUrls.size() < 2) {
            showToastMsg("请上传驾驶证正副本照片");
            return false;
        }
        return true;
    }

    /**
     * Writes this step's values into the host's getParams_2 map, replacing the same keys on each
     * call; it does no validation of its own. The bank card number has every space removed rather
     * than trimmed, so "1234 5678" becomes "12345678".
     */
    public void initParams() {
        ArrayList<String> list = new ArrayList<>();
        ((SubmitCarInfo4sActivity) getActivity()).getParams_2().put("customerName", mBinding.nameEdx.getText().toString().trim());
        ((SubmitCarInfo4sActivity) getActivity()).getParams_2().put("customerPhone", mBinding.phonenumEdx.getText().toString().trim());
        ((SubmitCarInfo4sActivity) getActivity()).getParams_2().put("customerIdCardNum", mBinding.IDCardNumEdx.getText().toString().trim());
        ((SubmitCarInfo4sActivity) getActivity()).getParams_2().put("customerBankCardNum", mBinding.bankCardNumEdx.getText().toString().replace(" ", ""));

        // Null placeholders are dropped and the URLs are serialized by fastjson as a JSON string
        // array. The same local list is cleared and reused for each photo group.
        list.clear();
        for (int i = 0; i < photoUrls1.size(); i++) {
            if (photoUrls1.get(i) != null) {
                list.add(photoUrls1.get(i));
            }
        }
        ((SubmitCarInfo4sActivity) getActivity()).getParams_2().put("customerIdCardImg", JSON.toJSONString(list));
        ((SubmitCarInfo4sActivity) getActivity()).getParams_2().put("idCardHandImg", CommonUtils.toImageStrings(mImages0));
        list.clear();
        for (int i = 0; i < photoUrls2.size(); i++) {
            if (photoUrls2.get(i) != null) {
                list.add(photoUrls2.get(i));
            }
        }
        ((SubmitCarInfo4sActivity) getActivity()).getParams_2().put("customerBankCardImg", JSON.toJSONString(list));
        list.clear();
        for (int i = 0; i < photoUrls3.size(); i++) {
            if (photoUrls3.get(i) != null) {
                list.add(photoUrls3.get(i));
            }
        }
        ((SubmitCarInfo4sActivity) getActivity()).getParams_2().put("customerDrivingLicenceImg", JSON.toJSONString(list));
    }

    /**
     * Clears name and ID number before recognition so a failed scan leaves them empty rather than
     * stale. On success both fields are filled from the result's word values, and direction
     * detection lets a rotated photo be read.
     */
    private void recIDCard(String idCardSide, String filePath) {
        mBinding.nameEdx.setText("");
        mBinding.IDCardNumEdx.setText("");
        //身份证信息
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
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
                // On failure only a toast is shown; the fields stay cleared.
                showToastMsg("扫描身份证失败，请重新扫描");
            }
        });
    }

    private void recBankCard(String filePath) {
        // Cleared first for the same reason as in recIDCard. The recognized number is written as
        // returned, without removing spaces.
        mBinding.bankCardNumEdx.setText("");
        //银行卡信息
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                mBinding.bankCardNumEdx.setText(result.getBankCardNumber());
            }

            @Override
            public void onError(OCRError error) {
                // On failure the SDK's own error message is toasted.
                showToastMsg(error.getMessage());
            }
        });
    }
}
