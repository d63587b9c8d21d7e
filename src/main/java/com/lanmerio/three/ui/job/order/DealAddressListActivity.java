/*
 * Hosts DealAddressListFragment in xlistWrap and passes the intent extras on as its arguments. The
 * add button opens AddDealAddressActivity with request code 1, and a RESULT_OK reply carrying data
 * makes the fragment clear and reload its list.
 */
package com.lanmerio.three.ui.job.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;

import weltato.framework.page.BaseActivity;

/**
 * 选择交车地点列表
 */
public class DealAddressListActivity extends BaseActivity {


    private DealAddressListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate( savedInstanceState );
        setContentView( R.layout.xlist_fragment_layout );
        setHeader( 0,"选择交车地点", null, this );
        initView();
    }

    private void initView() {
        String TAG = getClass().getSimpleName();
        // The tag is the class's simple name, so after recreation the restored fragment is found
        // and reused instead of a second one being added.
        mFragment = (DealAddressListFragment)getFragmentManager().findFragmentByTag( TAG );
        if(mFragment==null){
            mFragment = new DealAddressListFragment();
            mFragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction()
                    .add( R.id.xlistWrap,mFragment,TAG )
                    .commit();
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
    public int getFrameWorkLayout() {
        return R.layout.activity_framework_dealaddress;
    }

    @Override
    public void onClick(View v) {

        super.onClick( v );
        switch (v.getId()){
            case R.id.banner_back:
                ActivityUtil.goBack( mContext );
                break;
            case R.id.add_btn:
                // Request code 1 must match the check in onActivityResult, or the list will not
                // refresh after an add.
                ActivityUtil.next( this, AddDealAddressActivity.class,null, 1);
                break;

            default:
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A refresh needs both RESULT_OK and a non-null data intent. mFragment is assigned in
        // onCreate, so it is set by the time a result arrives.
        if(resultCode==RESULT_OK&&data!=null) {
            if (requestCode == 1) {
                mFragment.clearAndRefresh();


            }


        }

    }
}
