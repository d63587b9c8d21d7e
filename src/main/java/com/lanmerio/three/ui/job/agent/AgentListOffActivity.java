/*
 * Hosts the account-disable screen by setting the header title, with this activity as click
 * listener, and then attaching one AgentListOffFragment under the class-name tag. An existing
 * fragment is reused after recreation so it is not added twice. The back button returns to the
 * previous screen.
 */
package com.lanmerio.three.ui.job.agent;

import android.os.Bundle;
import android.view.View;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;

import weltato.framework.page.BaseActivity;

public class AgentListOffActivity extends BaseActivity {


    private AgentListOffFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        setHeader(0, "帐号禁用", null, this);
        initView();
    }

    private void initView() {
        String tag = getClass().getSimpleName();
        mFragment = (AgentListOffFragment) getFragmentManager().findFragmentByTag(tag);
        if (mFragment == null) {
            mFragment = new AgentListOffFragment();
            mFragment.setArguments(getIntent().getExtras());
            // The add targets xlistWrap, which exists only once setContentView has inflated the
            // layout.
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                ActivityUtil.goBack(mContext);
                break;
        }
    }

}
