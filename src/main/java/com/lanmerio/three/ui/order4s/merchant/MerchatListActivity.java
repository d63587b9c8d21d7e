/*
 * Screen that hosts MerchatListFragment under a header with a back button, passing the intent
 * extras to the fragment as its arguments.
 */
package com.lanmerio.three.ui.order4s.merchant;

import android.os.Bundle;
import android.view.View;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;

import weltato.framework.page.BaseActivity;

/**
 * "其他商家线索": hosts MerchatListFragment, the list of second-level merchants.
 */
public class MerchatListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        setHeader(0, "其他商家线索", null, this);
        String tag = getClass().getSimpleName();
        // The fragment is first looked up by the class's simple name, so one restored after
        // recreation is reused instead of being added a second time.
        MerchatListFragment fragment = (MerchatListFragment) getFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new MerchatListFragment();
            // The extras pass unchanged, so whatever the caller put into the intent reaches the
            // fragment.
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.xlistWrap, fragment, tag).commit();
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
