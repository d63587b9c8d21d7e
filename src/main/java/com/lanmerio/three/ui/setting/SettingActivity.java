/*
 * Settings screen with a back button and a logout row; tapping logout hands over to
 * MyApplication.logout with false and this activity.
 */
package com.lanmerio.three.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.lanmerio.three.MyApplication;
import com.lanmerio.three.R;

import weltato.framework.page.BaseActivity;

/**
 * System settings ("系统设置" on MainActivity_4s): logging out.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setHeader(0, "系统设置", null, this);
        // Only the logout row gets a listener here; the back button is handled under banner_back
        // in onClick.
        findViewById(R.id.logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            case R.id.logout:
                MyApplication.getInstance().logout(false, this);
                break;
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
}
