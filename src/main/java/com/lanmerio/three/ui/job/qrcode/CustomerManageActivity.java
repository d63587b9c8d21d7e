/*
 * Hosts the customer list fragment and opens the add-customer screen from the header's right image
 * or text. When that screen returns a matching result, the list is cleared and reloaded.
 */
package com.lanmerio.three.ui.job.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;

import weltato.framework.page.BaseActivity;

/**
 * @类名描述: 客户管理
 */
public class CustomerManageActivity extends BaseActivity {
    private CustomerManageFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        initView();
    }


    private void initView() {
        findViewById(R.id.banner_back).setVisibility(View.VISIBLE);
        findViewById(R.id.banner_back).setOnClickListener(this);
        String tag = getClass().getSimpleName();
        // Looking the fragment up by the class-name tag first reuses one the fragment manager has
        // already restored, so recreation does not add a second copy. The intent extras become its
        // arguments only when it is newly created.
        mFragment = (CustomerManageFragment) getFragmentManager().findFragmentByTag(tag);
        if (mFragment == null) {
            mFragment = new CustomerManageFragment();
            mFragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction()
                    .add(R.id.xlistWrap, mFragment, tag).commit();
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
        return R.layout.activity_framework_customer;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                ActivityUtil.goBack(mContext);
                break;
            case R.id.banner_right_image:
            case R.id.banner_right_text:
                // Request code 1 is the value onActivityResult checks to tell this launch apart.
                ActivityUtil.next(this, AddCustomerActivity.class, null, 1);
                break;
        }
    }

    /**
     * Refreshes only when all three hold: result OK, a non-null data intent and request code 1.
     * mFragment is set in initView during onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 新增成功
        if (resultCode == RESULT_OK && data != null && requestCode == 1)
            mFragment.clearAndRefresh();
    }
}
