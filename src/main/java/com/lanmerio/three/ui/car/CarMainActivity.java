package com.lanmerio.three.ui.car;

import android.os.Bundle;

import com.lanmerio.three.R;
import com.lanmerio.three.ui.main.MainFragment;

import weltato.framework.page.BaseActivity;

/**
 * The car mall (MainFragment) opened from the 4S side ("找新车", jumpType 1). MainFragment sees
 * this host and turns its logo into a back button and hides the buy bar of the car pages.
 */
public class CarMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        String tag = getClass().getSimpleName();
        MainFragment fragment = (MainFragment) getFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new MainFragment();
            // The intent extras, such as jumpType, become the fragment's arguments. They are set
            // only when the fragment is new, since a restored one keeps its own.
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.xlistWrap, fragment, tag).commit();
        }
    }

    @Override
    protected boolean isApplyFramework() {
        return false;
    }
}
