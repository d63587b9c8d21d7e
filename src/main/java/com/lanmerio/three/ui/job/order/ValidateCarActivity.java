/*
 * Lets the user verify a car against an order, one checklist item at a time. It fetches the
 * order's check data and builds rows into two layouts. Confirming a row stores 1 in mMap under the
 * item id, and a photo row stores the uploaded image URL instead. On submit, checkInput requires
 * every id to be present before the signing screen starts with request 99. A result of 1002 from
 * that screen posts the whole checklist. Photo rows start the image picker with request 20, and
 * the picked file is uploaded. The success callback writes the URL under mTakeId, the id of the
 * photo row tapped last.
 */
package com.lanmerio.three.ui.job.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.controller.QiNiuUploadTask;
import com.lanmerio.three.controller.UploadCallBack;
import com.lanmerio.three.databinding.ValidateCarItem0Binding;
import com.lanmerio.three.databinding.ValidateCarItem1Binding;
import com.lanmerio.three.databinding.ValidateCarItem2Binding;
import com.lanmerio.three.databinding.ValidateCarLayoutBinding;
import com.lanmerio.three.entity.CustomerCheckCArMsg;
import com.lanmerio.three.entity.OrderDetail;
import com.lanmerio.three.entity.ValidateInitInfo;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sysaza.zqsignlibrary.ui.SignLibraryActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import weltato.framework.GlobalConfig;
import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;

public class ValidateCarActivity extends BaseActivity{
    private ValidateCarLayoutBinding mBinding;
    private ValidateInitInfo mValidateInitInfo;
    /**
     * Item id to check result. Confirmed rows hold Integer 1, and photo rows hold a URL String.
     * submitInfo casts every non-photo entry to int, so those ids must only ever hold integers.
     */
    private HashMap<Integer,Object> mMap = new HashMap<>();
    private OrderDetail orderDetail;

    /**
     * Both are set when a photo row is tapped and read back in the upload success callback, which
     * learns from them which row and id the URL belongs to.
     */
    private ImageView mTakeImageView;
    private int mTakeId;
    private QiNiuUploadTask mQiNiuUploadTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.validate_car_layout,null,false);
        // Read before getInfo, because getInfo sends this order's id.
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("data");
        setContentView(mBinding.getRoot());
        setHeader(0,"验证车辆信息",null,this);
        getInfo();
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    private void getInfo(){
        HashMap map=new HashMap();
        map.put("goodsOrderId",orderDetail.getId());
        // Rows are only built once this request succeeds. onErrorRetry repeats the same request
        // after a failure.
        HttpClientApi.get("b/goodsOrder/getCheckCarInfo", map, ValidateInitInfo.class, false, new ProgressHttpObserver(mContext){
            @Override
            public void onSuccess(Object o) {
                mValidateInitInfo = (ValidateInitInfo) o;
                initView();

            }
        },bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    public void onErrorRetry() {
        super.onErrorRetry();
        getInfo();
    }

    private void initView(){
        // These ids must match those tested in checkInput and read in submitInfo. Id 6 is not
        // used. Ids 13 and 131 are the two vehicle-licence photos, and submitInfo sends them
        // together under id 13.
        addItem(1,0,"品牌型号：",mValidateInitInfo.getGoodsName(),mBinding.wrap0);
        addItem(2,0,"车辆VIN码：",mValidateInitInfo.getCarVin(),mBinding.wrap0);
        addItem(3,2,"请上传车辆铭牌照片：",null,mBinding.wrap0);
        addItem(4,0,"车牌号：",mValidateInitInfo.getLicenseNum(),mBinding.wrap0);
        addItem(5,0,"车身颜色：",mValidateInitInfo.getCarColor(),mBinding.wrap0);
        addItem(7,3,"汽车钥匙1把",null,mBinding.wrap1);
        addItem(8,3,"汽车商业险保单复印件1份",null,mBinding.wrap1);
        addItem(9,3,"交强险保单复印件1份",null,mBinding.wrap1);
        addItem(10,3,"行驶证原件1份 ",null,mBinding.wrap1);
        addItem(11,3,"保险、年检标志各1份",null,mBinding.wrap1);
        addItem(12,3,"国家强制性认证一致性证书1份",null,mBinding.wrap1);
        addItem(13,2,"请上传车辆行驶证原件照片(正本)：",null,mBinding.wrap1);
        addItem(131,2,"请上传车辆行驶证原件照片(副本)：",null,mBinding.wrap1);


    }

    /**
     * Type 0 is a title/value row, shown only when value is non-empty. Type 3 uses the same layout
     * but is always shown. Type 1 is a value-only layout, and type 2 is a photo row. Tapping a
     * result icon switches it to the agree image and stores 1; a second tap stores 1 again and
     * cannot undo the check.
     */
    private void addItem(int id,int type,String title,String value,LinearLayout wrap){

        // When the value is empty no row is added, and the id is recorded at once so checkInput
        // does not stop at that item.
        if(type == 0){
            if (!TextUtils.isEmpty(value)){
                ValidateCarItem0Binding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.validate_car_item0,null,false);
                binding.title.setText(title);
                binding.value.setText(value);
                binding.result.setOnClickListener(v -> {
                    binding.result.setImageResource(R.drawable.auth_agree);
                    mMap.put(id,1);
                });
                wrap.addView(binding.getRoot());
            }else{
                mMap.put(id,1);
            }

        }else if(type == 3){
            ValidateCarItem0Binding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.validate_car_item0,null,false);
            binding.title.setText(title);
            binding.value.setText(value);
            binding.result.setOnClickListener(v -> {
                binding.result.setImageResource(R.drawable.auth_agree);
                mMap.put(id,1);
            });
            wrap.addView(binding.getRoot());

        }else if (type == 1){
            ValidateCarItem1Binding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.validate_car_item1,null,false);
            binding.value.setText(value);
            binding.result.setOnClickListener(v -> {
                binding.result.setImageResource(R.drawable.auth_agree);
                mMap.put(id,1);
            });
            wrap.addView(binding.getRoot());
        }else if(type == 2){
            ValidateCarItem2Binding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.validate_car_item2,null,false);
            binding.title.setText(title);
            binding.takePic.setOnClickListener(v -> {
                mTakeId = id;
                mTakeImageView = binding.takePic;
                // One image, no crop. Request code 20 is what onActivityResult matches to route
                // the picked image to upload.
                ImagePicker.getInstance().reset()
                        .setSelectLimit(1)
                        .setCrop(false).start(mContext,null,20);

            });
            wrap.addView(binding.getRoot());
        }

    }

    /**
     * Skips leading items whose path is empty, then uploads only the first remaining one; the
     * success callback does not go on to the rest. An empty list just closes the waiting dialog.
     */
    private void upload(ArrayList<ImageItem> urlList,int type) {

        if(urlList.isEmpty()){
            mContext.dismissWaitingDialog();
            return;
        }
        if(TextUtils.isEmpty(urlList.get(0).path)){
            urlList.remove(0);
            upload(urlList,type);
            return;
        }
        // A task already in flight is marked canceled before the field is replaced, so only the
        // newest upload owns mQiNiuUploadTask.
        if (mQiNiuUploadTask != null) {
            mQiNiuUploadTask.setCanceled(true);
        }
        mQiNiuUploadTask = new QiNiuUploadTask();
        final DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        // The percent sign in the pattern multiplies by 100, so a progress value of 0.456 is shown
        // as 45.6%.
        df.applyPattern("##.0%");
        // Cancelling the waiting dialog cancels the upload and drops the reference, so a later
        // upload starts clean.
        DialogInterface.OnCancelListener cancelListener=new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mQiNiuUploadTask.setCanceled(true);
                mQiNiuUploadTask=null;
            }
        };
        mQiNiuUploadTask.uploadImage(urlList.get(0).path, true, false, new UploadCallBack() {
            @Override
            public void onStart(String key, int type) {
                // Each callback returns early once the activity is finishing, so it does not touch
                // dialogs or views after leaving.
                if (isFinishing()) {
                    return;
                }
                // Stage codes, judging by the messages: 0 is compressing, 1 is fetching the upload
                // credential, 2 is uploading.
                if (type == 0) {

                    mContext.showWaitingDialog("压缩图片中...",cancelListener);
                } else if (type == 1) {
                    mContext.showWaitingDialog("获取上传凭证...",cancelListener);
                } else if (type == 2) {
                    mContext.showWaitingDialog("上传中...",cancelListener);
                }
            }

            @Override
            public void onError(String key, String str) {
                if (isFinishing()) {
                    return;
                }
                mContext.showToastMsg(str);
                mContext.dismissWaitingDialog();
                mQiNiuUploadTask = null;
            }

            @Override
            public void onUploadProgress(String key, double percent) {
                if (isFinishing()) {
                    return;
                }
                mContext.showWaitingDialog("上传中：" + df.format(percent),cancelListener);
            }

            @Override
            public void onSuccess(String key, String url) {
                if (isFinishing()) {
                    return;
                }
                // The URL is stored under the id captured at tap time, which is how checkInput
                // later sees ids 3, 13 or 131 as done.
                if(mTakeImageView!=null){
                    CommonUtils.loadAdapterImage(url,mTakeImageView,R.drawable.default_image_bg);
                    mMap.put(mTakeId,url);
                }
                mContext.dismissWaitingDialog();
                mQiNiuUploadTask = null;
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;

            case R.id.submit_btn:
                // The signing screen is only started once every item is confirmed or uploaded.
                if(checkInput()){
                    startSignContract(GlobalConfig.SIGN_PRIVATE_KEY, GlobalConfig.SIGN_ZQID, mValidateInitInfo.getUserCode(),
                            mValidateInitInfo.getCarUseContractNo(), 1, 2);
                }

                break;
            default:
                break;
        }
    }

    //开始合同签章
    private void startSignContract(String privatekey, String zqid, String user_code, String no, int signtype, int authenticateType) {
        Intent intent = new Intent(mContext, SignLibraryActivity.class);
        intent.putExtra("privatekey", privatekey);
        intent.putExtra("zqid", zqid);
        intent.putExtra("user_code", user_code);
        intent.putExtra("no", no);
        intent.putExtra("signType", signtype);
        intent.putExtra("authenticateType", authenticateType);
        // Request 99 is matched in onActivityResult, where only result code 1002 leads to
        // submission.
        startActivityForResult(intent, 99);
    }

    /**
     * Checks ids in display order and shows the message for the first missing one. A photo id is
     * present only after its upload succeeded.
     */
    private boolean checkInput(){
        if(!mMap.containsKey(1)){
            showToastMsg("请检查品牌型号是否正确");
            return false;
        }
        if(!mMap.containsKey(2)){
            showToastMsg("请检查车辆VIN码是否正确");
            return false;
        }
        if(!mMap.containsKey(3)){
            showToastMsg("请上传车辆铭牌照片");
            return false;
        }
        if(!mMap.containsKey(4)){
            showToastMsg("请检查车牌号是否正确");
            return false;
        }if(!mMap.containsKey(5)){
            showToastMsg("请检查车身颜色是否正确");
            return false;
        }
        if(!mMap.containsKey(7)){
            showToastMsg("请检查是否含有汽车钥匙1把");
            return false;
        }
        if(!mMap.containsKey(8)){
            showToastMsg("请检查是否含有汽车商业险保单复印件1份");
            return false;
        }
        if(!mMap.containsKey(9)){
            showToastMsg("请检查是否含有交强险保单复印件1份");
            return false;
        }
        if(!mMap.containsKey(10)){
            showToastMsg("请检查是否含有行驶证原件1份");
            return false;
        }
        if(!mMap.containsKey(11)){
            showToastMsg("请检查是否含有保险、年检标志各1份");
            return false;
        }
        if(!mMap.containsKey(12)){
            showToastMsg("请检查是否含有国家强制性认证一致性证书1份");
            return false;
        }
        if(!mMap.containsKey(13)){
            showToastMsg("请上传车辆行驶证原件照片(正本)");
            return false;
        }
        if(!mMap.containsKey(131)){
            showToastMsg("请上传车辆行驶证原件照片(副本)");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 99){
            if(resultCode == 1002){
                // Set before posting, so backing out later returns RESULT_OK even if the post does
                // not succeed.
                isRefresh=true;
                submitInfo();
            }
        }else if(requestCode == 20){
            ArrayList<ImageItem> pathList = ImagePicker.onActivityResult(resultCode, data);
            if (pathList != null && !pathList.isEmpty()) {
                upload(pathList, requestCode);
            }

        }
    }

    /**
     * Builds the checklist payload. Ids 1, 2, 4 and 5 resend the fetched values with their stored
     * result. Ids 7 to 12 carry their text as the value with a null title. Photo items are sent
     * with result 0 and their URLs as a JSON array.
     */
    private void submitInfo(){
        HashMap map=new HashMap();
        map.put("id",mValidateInitInfo.getId());
        map.put("goodsOrderId",orderDetail.getId());
        ArrayList<CustomerCheckCArMsg> customerCheckCArMsgs = new ArrayList<>();
        customerCheckCArMsgs.add(new CustomerCheckCArMsg(1,"品牌型号",mValidateInitInfo.getGoodsName(),(int)mMap.get(1)));
        customerCheckCArMsgs.add(new CustomerCheckCArMsg(2,"车辆VIN码",mValidateInitInfo.getCarVin(),(int)mMap.get(2)));
        List pic = new ArrayList();
        pic.add(mMap.get(3));
        // For example, a single nameplate URL u is sent as the string ["u"].
        customerCheckCArMsgs.add(new CustomerCheckCArMsg(3,"车辆铭牌照片", JSON.toJSONString(pic),0));
        customerCheckCArMsgs.add(new CustomerCheckCArMsg(4,"车牌号",mValidateInitInfo.getLicenseNum(),(int)mMap.get(4)));
        customerCheckCArMsgs.add(new CustomerCheckCArMsg(5,"车身颜色",mValidateInitInfo.getCarColor(),(int)mMap.get(5)));
        customerCheckCArMsgs.add(new CustomerCheckCArMsg(7,null,"汽车钥匙1把",(int)mMap.get(7)));
        customerCheckCArMsgs.add(new CustomerCheckCArMsg(8,null,"汽车商业险保单复印件1份",(int)mMap.get(8)));
        customerCheckCArMsgs.add(new CustomerCheckCArMsg(9,null,"交强险保单复印件1份",(int)mMap.get(9)));
        customerCheckCArMsgs.add(new CustomerCheckCArMsg(10,null,"行驶证原件1份",(int)mMap.get(10)));
        customerCheckCArMsgs.add(new CustomerCheckCArMsg(11,null,"保险、年检标志各1份",(int)mMap.get(11)));
        customerCheckCArMsgs.add(new CustomerCheckCArMsg(12,null,"国家强制性认证一致性证书1份",(int)mMap.get(12)));
        List jsonMapList = new ArrayList();
        // Both licence photos go into one entry under id 13 as a two-element array, in the order
        // 13 then 131.
        jsonMapList.add(mMap.get(13));
        jsonMapList.add(mMap.get(131));
        customerCheckCArMsgs.add(new CustomerCheckCArMsg(13,"车辆行驶证原件照片", JSON.toJSONString(jsonMapList),0));
        map.put("takeCarConfirms",customerCheckCArMsgs);

        HttpClientApi.post("b/goodsOrder/checkCarInfo", map, null, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                // Closes with RESULT_OK so the caller can react to the completed check.
                ActivityUtil.goBackWithResult(mContext, Activity.RESULT_OK, null);
            }
        },bindUntilEvent(ActivityEvent.DESTROY));

    }

    @Override
    public void onBackPressed() {
        // After a successful signing, leaving by back still reports RESULT_OK.
        if(isRefresh){
            ActivityUtil.goBackWithResult(mContext, Activity.RESULT_OK, null);
        }else{
            super.onBackPressed();
        }
    }
}
