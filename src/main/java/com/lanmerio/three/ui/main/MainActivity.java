package com.lanmerio.three.ui.main;

import android.os.Bundle;

import com.lanmerio.three.MyApplication;
import com.lanmerio.three.R;

import java.util.Date;

import weltato.framework.page.BaseActivity;

/**
 * Main screen of the commercial (car dealer) side, sysType 1: the car mall home, MainFragment.
 * Hosted here, the fragment keeps its logo and the buy bar of the car pages (jumpType 0).
 */
public class MainActivity extends BaseActivity {

    private Date mLastCloseTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        String tag = getClass().getSimpleName();
        MainFragment fragment = (MainFragment) getFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new MainFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.xlistWrap, fragment, tag).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // As on MainActivity_4s: a second press within 2 s leaves the app.
        Date now = new Date();
        if (mLastCloseTime != null && now.getTime() - mLastCloseTime.getTime() < 2000) {
            MyApplication.getInstance().exit();
        } else {
            showToastMsg("再按一次退出程序");
        }
        mLastCloseTime = now;
    }

    @Override
    protected boolean isApplyFramework() {
        return false;
    }
}
