// Stand-in for lzy ImagePicker (com.lzy.imagepicker): base of the picker's screens, with a tinted
// status bar that ImagePagerFragment switches.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.lzy.imagepicker.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class ImageBaseActivity extends Activity {

    public SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.status_bar);
    }
}
