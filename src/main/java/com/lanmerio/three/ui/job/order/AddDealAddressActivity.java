/*
 * Collects a handover location and a contact phone, then posts them to one endpoint for both
 * adding and editing, returning RESULT_OK to the caller on success. onCreate reads the "isUpdate"
 * extra to pick the title and button label and to decide whether an id goes with the request. On
 * submit, checkInput copies the trimmed fields into the shared address object and addDealAddress
 * sends them.
 */
package com.lanmerio.three.ui.job.order;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ActivityAddDealaddressBinding;
import com.lanmerio.three.entity.Address;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;

/**
 * 新增交车地点
 */
public class AddDealAddressActivity extends BaseActivity {

    private ActivityAddDealaddressBinding mBinding;
    /**
     * Read from the intent extra, defaulting to false; it drives the title, the button text and
     * whether "id" is added to the request.
     */
    private boolean isUpdate;
    /**
     * Shared between checkInput, which fills address and mobile, and addDealAddress, which reads
     * them back into the request map.
     */
    private Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate( savedInstanceState );
        mBinding=DataBindingUtil.inflate( getLayoutInflater(), R.layout.activity_add_dealaddress, null, false );
        setContentView( mBinding.getRoot() );
        isUpdate=getIntent().getBooleanExtra( "isUpdate",false );
        setHeader( 0,isUpdate?"修改交车地点":"新增交车地点", null, this );
        mBinding.submitBtn.setText(isUpdate?"确认修改":"确认添加");
        // Both modes create the address here; update mode keeps the id passed in the intent.
        if(isUpdate){

            String id= getIntent().getStringExtra( "id" );
            address=new Address();
            address.setId(id);

        }else {
            address=new Address();
            initView();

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
    public void onClick(View v) {
        super.onClick( v );
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.banner_back:
                this.onBackPressed();
                break;

            case R.id.submit_btn:
                // The request is sent only after both fields pass validation; a failed check has
                // already shown its toast.
                if(checkInput()){

                    addDealAddress();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Checks the location first and then the phone, showing a toast for the first empty field
     * only. Each passing value is written into address straight away, so after a missing phone the
     * address text is already stored. Returns true only when both trimmed fields are non-empty.
     */
    private boolean checkInput() {
        boolean isValid = false;

        if(TextUtils.isEmpty(mBinding.name.getText().toString().trim())){
            showToastMsg("请输入交车地点");
        }else {
            address.setAddress( mBinding.name.getText().toString().trim() );
            if(TextUtils.isEmpty(mBinding.phonenum.getText().toString().trim())){
                showToastMsg("请输入联系电话");
            }else {
                address.setMobile( mBinding.phonenum.getText().toString().trim() );
                isValid = true;
            }

        }
        return isValid;
    }

    /**
     * The same path is posted in both modes; only the presence of "id" in the map differs between
     * add and edit.
     */
    private void addDealAddress() {

        HashMap<String, String> mHashMap = new HashMap<String, String>();
        if(isUpdate){
            mHashMap.put("id",address.getId());
        }
        mHashMap.put("mobile",address.getMobile());
        mHashMap.put("address",address.getAddress());



        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so
        // onSuccess cannot run on a finished screen.
        HttpClientApi.post("b/goodsCommercial/newTakeCarArea", mHashMap, null, new ProgressHttpObserver(mContext) {

            @Override
            public void onSuccess(Object o) {
                // Closes this screen with RESULT_OK and no extra bundle.
                ActivityUtil.goBackWithResult( AddDealAddressActivity.this,Activity.RESULT_OK,null );

            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    public void initView() {

    }


}
