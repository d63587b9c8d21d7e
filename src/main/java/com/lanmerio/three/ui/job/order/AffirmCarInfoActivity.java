/*
 * Screen where a user confirms a vehicle for an order by entering body colour and a memo and
 * attaching four photo groups, then posting them. onCreate reads an OrderDetail from the intent.
 * If that order already carries check-car info (isHasMsg == 1), the form is filled from it for
 * editing. Otherwise a VIN is taken from the intent and order info is fetched by VIN. Each group
 * keeps URLs with a trailing null "add" slot: tapping the slot opens ImagePicker with the group
 * number as request code, onActivityResult hands the chosen paths to upload(), and upload()
 * uploads them one by one and writes each URL at that group's mUploadIndex. Submit runs
 * checkInput, then submitInfo posts and opens a success screen; that screen's OK result on request
 * 110 closes this one with OK.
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
import com.lanmerio.three.databinding.ActivityAffirmcarinfoBinding;
import com.lanmerio.three.entity.AffirmCarInfo;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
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

public class AffirmCarInfoActivity extends BaseActivity {

    private ActivityAffirmcarinfoBinding mBinding;

    /**
     * Group 1 photo URLs, sent as frontWindShieldCarVinPhoto and required by checkInput. A
     * trailing null is the add tile while the group is below GlobalConfig.MAX_IMAGE.
     */
    private ArrayList<String> photoUrls1 = new ArrayList<>();

    /**
     * Group 2 photo URLs, sent as carNameplatePhoto and required by checkInput; same trailing-null
     * rule as photoUrls1.
     */
    private ArrayList<String> photoUrls2 = new ArrayList<>();

    /**
     * Group 4 photo URLs, sent as checklistPDI and required by checkInput; same trailing-null
     * rule.
     */
    private ArrayList<String> photoUrls4 = new ArrayList<>();

    /**
     * Group 5 photo URLs, sent as otherPic; checkInput does not require them.
     */
    private ArrayList<String> photoUrls5 = new ArrayList<>();

    /**
     * Grid adapter for photoUrls1; every change to that list is followed by notifyDataSetChanged
     * on it.
     */
    private ImageAdapter mAdapter1;

    private ImageAdapter mAdapter2;

    private ImageAdapter mAdapter4;

    private ImageAdapter mAdapter5;

    /**
     * Slot in photoUrls1 that the next uploaded URL is written to. It is set to the tapped null
     * slot and incremented after each success, so a multi-image pick fills consecutive slots.
     */
    private int mUploadIndex1 = 0;

    private int mUploadIndex2 = 0;

    private int mUploadIndex4 = 0;

    private int mUploadIndex5 = 0;

    /**
     * Order passed under the "data" extra. When it is null or has no check-car info, the
     * new-record path runs.
     */
    private OrderDetail mOrder;

    /**
     * The single running upload. Starting a new one cancels it, and error, success and dialog
     * cancel set it back to null.
     */
    private QiNiuUploadTask mQiNiuUploadTask;

    /**
     * Set only on the new-record path, from the "Vin" extra; getDetail and the new-record branch
     * of submitInfo both use it.
     */
    private String vin;

    /**
     * True when an existing record is edited; passed to the success screen as "isUpdate".
     */
    private boolean isUpdate = false;

    /**
     * Result of getDetail. It stays null until that response arrives, and submitInfo asks for it
     * again while it is null.
     */
    private AffirmCarInfo affirmCarInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first so setContentView can take its root and later calls can
        // reach views through mBinding.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_affirmcarinfo, null, false);
        setContentView(mBinding.getRoot());
        setHeader(0, "确认车辆信息", null, this);
        mOrder = (OrderDetail) getIntent().getSerializableExtra("data");
        initView();
        // Same test as in submitInfo, so the way the form is filled and the way it is submitted
        // always agree.
        if(mOrder!=null&&mOrder.getCheckCarInfoMsg()!=null&&mOrder.getCheckCarInfoMsg().getIsHasMsg()==1){
            // Edit path: fields and photo groups come from the order itself, and vin stays null.
            isUpdate=true;
            initData();
        } else{
            // The VIN is shown right away, before getDetail returns.
            vin = getIntent().getStringExtra("Vin");
            mBinding.carVin.setText(vin);
            getDetail(vin);
        }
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
    @OnClick({R.id.submit_btn,R.id.question1,R.id.question2})
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle =new Bundle();
        switch (v.getId()){
            case R.id.banner_back:
                onBackPressed();
                break;
            case R.id.submit_btn:
                // checkInput shows its own toast when it fails, so nothing is posted on invalid
                // input.
                if (checkInput()) {
                    submitInfo();
                }
                break;
            case R.id.question1:
                bundle.putSerializable("TITLE_KEY","车架号照片示范");
                // Each help link opens a WebViewActivity page built from DataConfig.BASE_WEB_URL,
                // with the title and URL passed in the Bundle and request code -1.
                bundle.putSerializable("URL_KEY",DataConfig.BASE_WEB_URL+"app/sample/vin");
                ActivityUtil.next(mContext, WebViewActivity.class,bundle, -1);
                break;
            case R.id.question2:
                bundle.putSerializable("TITLE_KEY","铭牌照片示范");
                bundle.putSerializable("URL_KEY",DataConfig.BASE_WEB_URL+"app/sample/nameplate");
                ActivityUtil.next(mContext, WebViewActivity.class,bundle, -1);
                break;
        }
    }

    /**
     * Posts the VIN to getOrderByVin and parses the reply as AffirmCarInfo. The observer is bound
     * to DESTROY, so no result is delivered after the activity is destroyed.
     */
    private void getDetail(String vin){
        HashMap<String, Object> params = new HashMap<>();
        params.put("carVin", vin);
        HttpClientApi.post("b/goodsOrder/getOrderByVin", params,AffirmCarInfo.class, false, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object object) {
                affirmCarInfo =(AffirmCarInfo)object;
                // Only the text fields are filled here; colour and photos are left for the user.
                initData1();
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    /**
     * Builds four grids that work the same way, one per photo group. Groups 1, 2, 4 and 5 use
     * request codes 1, 2, 4 and 5.
     */
    public void initView() {
        //第一个图片上传
        mBinding.recycler1.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        mBinding.recycler1.setHasFixedSize(true);
        // Seeding one null gives the empty group its add tile.
        photoUrls1.add(null);
        mAdapter1= new ImageAdapter(photoUrls1);
        mAdapter1.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler1.setAdapter(mAdapter1);
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // A null item is the add tile; any other item is a real photo and opens the
                // view/delete dialog.
                if (photoUrls1.get(position)==null) {
                    // Remembers the slot so upload() writes the first new URL there.
                    mUploadIndex1=position;
                    Bundle bundle=new Bundle();
                        // The limit adds 1 because the null slot counts in size. If MAX_IMAGE were
                        // 9 with three photos plus the null (size 4), 9 − 4 + 1 = 6 more could be
                        // picked.
                        ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE - photoUrls1.size() + 1).start(mContext,null,1);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    final String[] options = {"查看", "删除"};
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // which follows the options array: 0 opens the viewer and 1 deletes.
                            if (which == 0) {
                                //查看图片
                                checkPic(null,photoUrls1, position);
                            } else if (which == 1) {
                                // After removing, if the last item is not null, the group was full
                                // and had no add tile, so a null is appended to bring it back.
                                photoUrls1.remove(position);
                                if (photoUrls1.get(photoUrls1.size()-1)!=null) {//保持最后一位为空，用于添加图片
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


//第二个图片上传
        mBinding.recycler2.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        // Group 2 repeats the group 1 flow with photoUrls2, mAdapter2, mUploadIndex2 and request
        // code 2.
        mBinding.recycler2.setHasFixedSize(true);
        photoUrls2.add(null);
        mAdapter2 = new ImageAdapter(photoUrls2);
        mAdapter2.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler2.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls2.get(position) == null) {
                    mUploadIndex2 = position;
                    Bundle bundle = new Bundle();
                    ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE - photoUrls2.size() + 1).start(mContext, null, 2);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    final String[] options = { "查看", "删除"};
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                //查看图片
                                checkPic(null,photoUrls2, position);
                            } else if (which == 1) {
                                photoUrls2.remove(position);
                                if (photoUrls2.get(photoUrls2.size()-1)!=null) {//保持最后一位为空，用于添加图片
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


        //第4个图片上传
        mBinding.recycler4.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        // Group 4 repeats the group 1 flow with its own list, adapter and index and request code
        // 4.
        mBinding.recycler4.setHasFixedSize(true);
        photoUrls4.add(null);
        mAdapter4= new ImageAdapter(photoUrls4);
        mAdapter4.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler4.setAdapter(mAdapter4);
        mAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls4.get(position)==null) {
                    mUploadIndex4=position;
                    Bundle bundle=new Bundle();
                        ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE - photoUrls4.size() + 1).start(mContext,null,4);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    final String[] options = {"查看", "删除"};
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                //查看图片
                                checkPic(null,photoUrls4, position);
                            } else if (which == 1) {
                                photoUrls4.remove(position);
                                if (photoUrls4.get(photoUrls4.size()-1)!=null) {//保持最后一位为空，用于添加图片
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

        //第5个图片上传
        mBinding.recycler5.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        // Group 5 repeats the group 1 flow with its own list, adapter and index and request code
        // 5.
        mBinding.recycler5.setHasFixedSize(true);
        photoUrls5.add(null);
        mAdapter5= new ImageAdapter(photoUrls5);
        mAdapter5.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mBinding.recycler5.setAdapter(mAdapter5);
        mAdapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (photoUrls5.get(position)==null) {
                    mUploadIndex5=position;
                    Bundle bundle=new Bundle();
                        ImagePicker.getInstance().reset().setCrop(false).setSelectLimit(GlobalConfig.MAX_IMAGE - photoUrls5.size() + 1).start(mContext,null,5);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.My_dialog);
                    final String[] options = {"查看", "删除"};
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                //查看图片
                                checkPic(null,photoUrls5, position);
                            } else if (which == 1) {
                                photoUrls5.remove(position);
                                if (photoUrls5.get(photoUrls5.size()-1)!=null) {//保持最后一位为空，用于添加图片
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

    private void checkPic(ArrayList<String> titlelist,ArrayList<String> list,int position){
        // Hands the whole list and tapped position to ImagePicker's viewer; the list may still end
        // with the null add slot.
        ImagePicker.getInstance().startDisplay(mContext,list,titlelist,position);
    }

    /**
     * Recursive and destructive: it consumes urlList from the head, one upload per call, and the
     * next call starts from that upload's onSuccess. An empty list just closes the waiting dialog.
     */
    private void upload(final ArrayList<String> urlList, final int type) {
        if (urlList.isEmpty()) {
            mContext.dismissWaitingDialog();
        } else {
            // Null or empty paths are dropped without an upload, so the chain moves on to the next
            // path.
            if (TextUtils.isEmpty(urlList.get(0))) {
                urlList.remove(0);
                upload(urlList, type);
            } else {
                // Cancels any earlier task before replacing it, so only one upload reports at a
                // time.
                if (mQiNiuUploadTask != null) {
                    mQiNiuUploadTask.setCanceled(true);
                }
                mQiNiuUploadTask = new QiNiuUploadTask();
                final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
                // Percent pattern: if percent is a 0–1 fraction, 0.456 is shown as "45.6%".
                df.applyPattern("##.0%");
                // Cancelling the waiting dialog stops this task, and the paths left in urlList are
                // never uploaded.
                final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mQiNiuUploadTask.setCanceled(true);
                        mQiNiuUploadTask = null;
                    }
                };
                mQiNiuUploadTask.uploadImage(urlList.get(0), true, false, new UploadCallBack() {

                    @Override
                    public void onStart(String fromUrl, int state) {
                        // Every callback checks isFinishing, so dialogs and toasts are not shown
                        // on a closing screen.
                        if (!isFinishing()) {
                            // States 0, 1 and 2 each pick their own waiting message; other states
                            // show nothing.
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
                    public void onError(String fromUrl, String errorMsg) {
                        // An error ends the chain, so the remaining paths are not uploaded.
                        if (!isFinishing()) {
                            mContext.showToastMsg(errorMsg);
                            mContext.dismissWaitingDialog();
                            mQiNiuUploadTask = null;
                        }
                    }

                    @Override
                    public void onUploadProgress(String fromUrl, double percent) {
                        if (!isFinishing()) {
                            mContext.showWaitingDialog("上传中：" + df.format(percent), cancelListener);
                        }
                    }

                    @Override
                    public void onSuccess(String fromUrl, String toUrl) {
                        // The four type checks are separate ifs with one per group; only the one
                        // equal to type takes effect.
                        if (!isFinishing()) {
                            mContext.dismissWaitingDialog();
                            mQiNiuUploadTask = null;
                            if (type == 1){
                                // If the target slot is the null add tile, the URL is inserted
                                // before it, which pushes the null to index + 1. If that grows the
                                // list past MAX_IMAGE, the null is removed. For example, with
                                // MAX_IMAGE 9 and eight photos plus a null at 8, inserting at 8
                                // gives size 10, so index 9 (the null) is dropped.
                                if (photoUrls1.get(mUploadIndex1)==null) {
                                    photoUrls1.add(mUploadIndex1, toUrl);
                                    if( photoUrls1.size()>GlobalConfig.MAX_IMAGE){
                                        photoUrls1.remove(mUploadIndex1+1);
                                    }
                                    mAdapter1.notifyDataSetChanged();
                                } else {
                                    // A non-null slot is replaced in place.
                                    photoUrls1.remove(mUploadIndex1);
                                    photoUrls1.add(mUploadIndex1, toUrl);
                                    mAdapter1.notifyDataSetChanged();
                                }
                                // Moves to the next slot, which after an insert is again the null
                                // add tile.
                                mUploadIndex1++;
                                // Drops the finished path and either ends or uploads the next one.
                                urlList.remove(0);
                                if (urlList.isEmpty()) {
                                    mContext.dismissWaitingDialog();
                                } else {
                                    upload(urlList, type);
                                }
                            }
                            // Group 2 branch: the same insert, replace and advance steps on
                            // photoUrls2 and mUploadIndex2.
                            if (type == 2){
                                if (photoUrls2.get(mUploadIndex2)==null) {
                                    photoUrls2.add(mUploadIndex2, toUrl);
                                    if( photoUrls2.size()>GlobalConfig.MAX_IMAGE){
                                        photoUrls2.remove(mUploadIndex2+1);
                                    }
                                    mAdapter2.notifyDataSetChanged();
                                } else {
                                    photoUrls2.remove(mUploadIndex2);
                                    photoUrls2.add(mUploadIndex2, toUrl);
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
                            // Group 4 branch: the same steps on photoUrls4 and mUploadIndex4.
                            if (type == 4){
                                if (photoUrls4.get(mUploadIndex4)==null) {
                                    photoUrls4.add(mUploadIndex4, toUrl);
                                    if( photoUrls4.size()>GlobalConfig.MAX_IMAGE){
                                        photoUrls4.remove(mUploadIndex4+1);
                                    }
                                    mAdapter4.notifyDataSetChanged();
                                } else {
                                    photoUrls4.remove(mUploadIndex4);
                                    photoUrls4.add(mUploadIndex4, toUrl);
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
                            // Group 5 branch: the same steps on photoUrls5 and mUploadIndex5.
                            if (type == 5){
                                if (photoUrls5.get(mUploadIndex5)==null) {
                                    photoUrls5.add(mUploadIndex5, toUrl);
                                    if( photoUrls5.size()>GlobalConfig.MAX_IMAGE){
                                        photoUrls5.remove(mUploadIndex5+1);
                                    }
                                    mAdapter5.notifyDataSetChanged();
                                } else {
                                    photoUrls5.remove(mUploadIndex5);
                                    photoUrls5.add(mUploadIndex5, toUrl);
                                    mAdapter5.notifyDataSetChanged();
                                }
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
        }
    }

    /**
     * Fills model, customer name, ID number, mobile and remark from the getDetail response, which
     * must already be set.
     */
    public void initData1(){
        mBinding.modleName.setText(affirmCarInfo.getModleName());
        mBinding.customName.setText(affirmCarInfo.getCustomName());
        mBinding.customIDCardNum.setText(affirmCarInfo.getCustomIDCardNum());
        mBinding.customMobile.setText(affirmCarInfo.getCustomMobile());
        mBinding.remark1.setText(affirmCarInfo.getRemark());
    }

    /**
     * Edit path: fills every field, including colour and memo, from mOrder and needs
     * getInStorageMsg and getCheckCarInfoMsg to be non-null.
     */
    public void initData() {
        mBinding.modleName.setText(mOrder.getGoodsName());
        mBinding.customName.setText(mOrder.getCommercialName());
        mBinding.carVin.setText(mOrder.getInStorageMsg().getCarVin());
        mBinding.customIDCardNum.setText(mOrder.getCustomIDCardNum());
        mBinding.customMobile.setText(mOrder.getCustomMobile());
        mBinding.remark1.setText(mOrder.getRemark());
        mBinding.carColor.setText(mOrder.getCheckCarInfoMsg().getCarColor());
        mBinding.remark.setText(mOrder.getCheckCarInfoMsg().getMemo());
        // A saved group replaces the seeded list only when the server returned one. The add slot
        // is appended only while the group is below MAX_IMAGE, so a full group opens with no add
        // tile.
        if(mOrder.getCheckCarInfoMsg().getFrontWindShieldCarVinPhoto()!=null) {
            photoUrls1.clear();
            photoUrls1.addAll(mOrder.getCheckCarInfoMsg().getFrontWindShieldCarVinPhoto());
            if (mOrder.getCheckCarInfoMsg().getFrontWindShieldCarVinPhoto().size() < GlobalConfig.MAX_IMAGE) {
                photoUrls1.add(null);
            }
            mAdapter1.notifyDataSetChanged();
        }
        if(mOrder.getCheckCarInfoMsg().getCarNameplatePhoto()!=null) {
            photoUrls2.clear();
            photoUrls2.addAll(mOrder.getCheckCarInfoMsg().getCarNameplatePhoto());
            if (mOrder.getCheckCarInfoMsg().getCarNameplatePhoto().size() < GlobalConfig.MAX_IMAGE) {
                photoUrls2.add(null);
            }
            mAdapter2.notifyDataSetChanged();
        }
        if(mOrder.getCheckCarInfoMsg().getChecklistPDI()!=null) {
            photoUrls4.clear();
            photoUrls4.addAll(mOrder.getCheckCarInfoMsg().getChecklistPDI());
            if (mOrder.getCheckCarInfoMsg().getChecklistPDI().size() < GlobalConfig.MAX_IMAGE) {
                photoUrls4.add(null);
            }
            mAdapter4.notifyDataSetChanged();
        }
        if(mOrder.getCheckCarInfoMsg().getOtherPic()!=null) {
            photoUrls5.clear();
            photoUrls5.addAll(mOrder.getCheckCarInfoMsg().getOtherPic());
            if (mOrder.getCheckCarInfoMsg().getOtherPic().size() < GlobalConfig.MAX_IMAGE) {
                photoUrls5.add(null);
            }
            mAdapter5.notifyDataSetChanged();
        }
    }

    /**
     * Checks run in order: colour, group 1, group 2, group 4. The first failure shows a toast and
     * returns false, and group 5 is never checked.
     */
    private boolean checkInput() {
        boolean state = false;
        if (TextUtils.isEmpty(mBinding.carColor.getText().toString().trim())) {
            showToastMsg("请输入车身颜色");
        } else {
            ArrayList<String> photoUrls = new ArrayList<>();
            // Null and empty entries are skipped, so a group holding only its add slot counts as
            // empty.
            for (int i = 0; i < photoUrls1.size(); i++) {
                if (!TextUtils.isEmpty(photoUrls1.get(i))) {
                    photoUrls.add(photoUrls1.get(i));
                }
            }
            if (photoUrls.size() == 0) {
                showToastMsg("请上传车前挡风玻璃（车架号）照");
            } else {
                photoUrls.clear();
                for (int i = 0; i < photoUrls2.size(); i++) {
                    if (!TextUtils.isEmpty(photoUrls2.get(i))) {
                        photoUrls.add(photoUrls2.get(i));
                    }
                }
                if (photoUrls.size() == 0) {
                    showToastMsg("请上传车辆铭牌照");
                } else {
                    photoUrls.clear();
                    for (int i = 0; i < photoUrls4.size(); i++) {
                        if (!TextUtils.isEmpty(photoUrls4.get(i))) {
                            photoUrls.add(photoUrls4.get(i));
                        }
                    }
                    if (photoUrls.size() == 0) {
                        showToastMsg("请上传交接PDI检查表");
                    } else {
                        state = true;
                    }
                }
            }
        }
        return state;
    }

    private void submitInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // The update path identifies the record by id and takes the VIN from the order. A new
        // record uses affirmCarInfo from getDetail(), which is asked for again while it is
        // missing.
        if(mOrder!=null&&mOrder.getCheckCarInfoMsg()!=null&&mOrder.getCheckCarInfoMsg().getIsHasMsg()==1){
            params.put("id", mOrder.getCheckCarInfoMsg().getId());
            params.put("orderCarInfoId", mOrder.getCheckCarInfoMsg().getOrderCarInfoId());
            params.put("carVin", mOrder.getInStorageMsg().getCarVin());
        }else {
            if (affirmCarInfo == null) {
                getDetail(vin);
                return;
            }
            params.put("orderCarInfoId", affirmCarInfo.getOrderCarInfoId());
            params.put("carVin", vin);
        }
        // Colour is trimmed the same way checkInput tested it.
        params.put("carColor", mBinding.carColor.getText().toString().trim());
        ArrayList<String> list = new ArrayList<>();
        // Each group is sent as a JSON array string with the null add slot left out. The list is
        // reused, and clearing it after put does not change the string already stored.
        for (int i=0;i<photoUrls1.size();i++){//图片上传
            if(photoUrls1.get(i)!=null){
                list.add(photoUrls1.get(i));
            }
        }
            params.put("frontWindShieldCarVinPhoto",JSON.toJSONString(list));//车架号照
            list.clear();
        for (int i=0;i<photoUrls2.size();i++){//图片上传
            if(photoUrls2.get(i)!=null){
                list.add(photoUrls2.get(i));
            }
        }
            params.put("carNameplatePhoto", JSON.toJSONString(list));//铭牌照
            list.clear();
        for (int i=0;i<photoUrls4.size();i++){//图片上传
            if(photoUrls4.get(i)!=null){
                list.add(photoUrls4.get(i));
            }
        }
            params.put("checklistPDI",JSON.toJSONString(list));//检查表照
            list.clear();
        for (int i=0;i<photoUrls5.size();i++){//图片上传
            if(photoUrls5.get(i)!=null){
                list.add(photoUrls5.get(i));
            }
        }
            params.put("otherPic",JSON.toJSONString(list));//其他照
        params.put("memo", mBinding.remark.getText().toString().trim());
        // Posts everything to takeCar with no result class; the observer is tied to DESTROY like
        // getDetail's.
        HttpClientApi.post("b/goodsOrder/takeCar", params, null, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object object) {
                // On success the photo lists are emptied, and the success screen opens with
                // successType 3 and isUpdate on request code 110.
                photoUrls1.clear();
                photoUrls2.clear();
                photoUrls4.clear();
                photoUrls5.clear();
                Bundle bundle = new Bundle();
                bundle.putInt("successType", 3);
                bundle.putBoolean( "isUpdate",isUpdate);
                ActivityUtil.next(mContext, SubmitCarInfoSuccessActivity.class, bundle,110);
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker or success screen changes nothing.
        if (resultCode == RESULT_OK) {
            // The success screen returned OK, so this screen also closes with OK for its caller.
            if(requestCode==110){
                ActivityUtil.goBackWithResult(this, RESULT_OK, null);
            }
            // Request codes 1–5 are treated as picker results, and the code is passed on as the
            // upload type, which picks the target group.
            if (data!=null&&(requestCode == 1||requestCode == 2||requestCode == 3||requestCode == 4||requestCode == 5) ) {
                // ImagePicker turns the result intent into ImageItems; only their local paths are
                // sent to upload().
                ArrayList<ImageItem> images = ImagePicker.onActivityResult(resultCode, data);
                if (images != null&&!images.isEmpty()) {
                    ArrayList<String> list = new ArrayList<String>();
                    for (int j = 0; j < images.size(); j++) {
                        list.add(images.get(j).path);
                    }
                    upload(list, requestCode);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any upload still running when the screen is destroyed.
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
    }
}
