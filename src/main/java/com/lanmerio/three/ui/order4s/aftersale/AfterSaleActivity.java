/*
 * Shows a screen titled 跟进提醒 that embeds AfterSaleWrapFragment in the xlistWrap container. The
 * intent extras are passed on as the fragment's arguments. Only the banner back click is handled
 * here.
 */
package com.lanmerio.three.ui.order4s.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;

import weltato.framework.page.BaseActivity;

public class AfterSaleActivity extends BaseActivity {
    private AfterSaleWrapFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        // Passes this activity as the click listener, so header clicks arrive in onClick.
        setHeader(0, "跟进提醒", null, this);
        initView();
    }

    private void initView() {
        String tag = this.getClass().getSimpleName();
        // Reuses a fragment already registered under the class name after recreation instead of
        // adding a duplicate.
        mFragment = (AfterSaleWrapFragment)getFragmentManager().findFragmentByTag(tag);
        if (mFragment == null) {
            mFragment = new AfterSaleWrapFragment();
            mFragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.xlistWrap, mFragment, tag).commit();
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
    public void onClick(View view) {
        super.onClick(view);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.banner_back:
                ActivityUtil.goBack(mContext);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
