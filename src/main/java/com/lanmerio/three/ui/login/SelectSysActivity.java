package com.lanmerio.three.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanmerio.three.R;
import com.lanmerio.three.ui.main.MainActivity;
import com.lanmerio.three.ui.main.MainActivity_4s;
import com.weltato.data.cache.CacheManager;

import weltato.framework.page.BaseActivity;
import weltato.framework.widget.SelsectSysDialog;

/**
 * Lets a user who has both a commercial and a merchant record pick the system to enter. The
 * choice is cached under "sysType" ("1" commercial, "2" merchant), which SplashActivity reads on
 * the next start. Launch extras are passed on to the chosen main screen.
 */
public class SelectSysActivity extends BaseActivity {

    private SelsectSysDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog sends its taps to this activity's onClick, which acts only on sys1 and sys2.
        mDialog = new SelsectSysDialog(this, this);
        // Backing out of the choice leaves this screen.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys1:
                CacheManager.getInstance().put(true, "sysType", "1");
                enter(MainActivity.class);
                break;
            case R.id.sys2:
                CacheManager.getInstance().put(true, "sysType", "2");
                enter(MainActivity_4s.class);
                break;
            default:
                break;
        }
    }

    /**
     * The chosen main screen starts a new task, so a main screen of the other system (when
     * switching from MainActivity_4s) does not stay underneath.
     */
    private void enter(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // Extras are copied only when present, so a plain launch opens the main screen without
        // any.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * A dialog still showing is dismissed before the activity goes, so its window is not left
     * attached to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isApplyFramework() {
        return false;
    }
}
