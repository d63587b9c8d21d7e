package com.lanmerio.three.ui.login;

import android.os.Bundle;

import com.lanmerio.three.R;

import weltato.framework.page.BaseActivity;

/**
 * Hosts LoginFragment with its presenter. The launch extras (a push deep link passed on by the
 * splash) are handed on through getBundle() to the screen opened after login.
 */
public class LoginActivity extends BaseActivity {

    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        // This is null when the activity starts without extras, and getBundle() then returns null.
        mBundle = getIntent().getExtras();
        String tag = getClass().getSimpleName();
        // The fragment is looked up by tag first, so a recreated activity reuses the restored
        // fragment instead of adding a second one.
        LoginFragment fragment = (LoginFragment) getFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = LoginFragment.newInstance();
            getFragmentManager().beginTransaction().add(R.id.xlistWrap, fragment, tag).commit();
        }
        // The presenter registers itself on the fragment before the fragment's view is created.
        new LoginPresenter(fragment);
    }

    public Bundle getBundle() {
        return mBundle;
    }

    @Override
    protected boolean isApplyFramework() {
        return false;
    }
}
