/*
 * Shows a splash layout for about two seconds, then routes the user. A user who is not logged in
 * goes to login. For a logged-in user with no cached system type, the user's merchant and
 * commercial data decide between a chooser, one of two main screens, or login, and the choice is
 * cached. When a type is already cached, the session is first rechecked with the server. The
 * launching intent's extras are passed on to whichever screen opens.
 */
package com.lanmerio.three.ui.login;

import android.os.Bundle;
import android.os.Handler;

import com.lanmerio.three.MyApplication;
import com.lanmerio.three.R;
import com.lanmerio.three.ui.main.MainActivity;
import com.lanmerio.three.ui.main.MainActivity_4s;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.UserManager;
import com.weltato.data.cache.CacheManager;
import com.weltato.data.entity.Brand;
import com.weltato.data.entity.User;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.page.BaseActivity;

public class SplashActivity extends BaseActivity {

    /**
     * Minimum time in milliseconds that the splash stays visible.
     */
    private final int SPLASH_DISPLAY_LENGHT = 2000;

    private Calendar mCreateTime;

    Bundle bundle;

    private static String GUIDE_KEY = "guide_";

    private static String GUIDE_VERSION = "1";

    @Override
    protected boolean isApplyFramework() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        // Recorded so goHomeOrGuide can subtract the time already spent from the splash delay.
        mCreateTime = Calendar.getInstance();
        bundle = getIntent().getExtras();
        goHomeOrGuide();
    }

    private void goHomeOrGuide() {
        Calendar now = Calendar.getInstance();
        // The remaining delay is 2000 ms minus the elapsed time, floored at 0. For example, 150 ms
        // elapsed gives an 1850 ms delay, and 2500 ms elapsed gives 0.
        long diff = now.getTime().getTime() - mCreateTime.getTime().getTime();
        diff = SPLASH_DISPLAY_LENGHT - diff;
        diff = diff < 0 ? 0 : diff;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (UserManager.isLogin()) {
                    // sysType "0", which is also the default when nothing is cached, means no
                    // system has been chosen yet.
                    if ("0".equals(CacheManager.getInstance().get(true, "sysType", "0"))) {
                        // If both data sets are present the user chooses. If only one is present,
                        // its type is cached (1 commercial, 2 merchant) and the matching main
                        // screen opens. If neither is present, the user goes back to login.
                        if (UserManager.getUser().getMerchantMsg() != null && UserManager.getUser().getCommercialMsg() != null) {
                            ActivityUtil.next(SplashActivity.this, SelectSysActivity.class, bundle, 0, R.anim.fade_in, R.anim.fade_out, true);
                        } else if (UserManager.getUser().getCommercialMsg() != null) {
                            CacheManager.getInstance().put(true, "sysType", "1");
                            ActivityUtil.next(SplashActivity.this, MainActivity.class, bundle, 0, R.anim.fade_in, R.anim.fade_out, true);
                        } else if (UserManager.getUser().getMerchantMsg() != null) {
                            CacheManager.getInstance().put(true, "sysType", "2");
                            ActivityUtil.next(SplashActivity.this, MainActivity_4s.class, bundle, 0, R.anim.fade_in, R.anim.fade_out, true);
                        } else {
                            ActivityUtil.next(SplashActivity.this, LoginActivity.class, bundle, 0, R.anim.fade_in, R.anim.fade_out, true);
                        }
                    } else {
                        checkUser();
                    }
                } else {

                    ActivityUtil.next(SplashActivity.this, LoginActivity.class, bundle, 0, R.anim.fade_in, R.anim.fade_out, true);
                }
            }
        }, diff);
    }

    /**
     * Re-fetches the user by the stored session id so the session is confirmed before the cached
     * system is entered.
     */
    private void checkUser() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sessionId", UserManager.getUser().getSessionId());
        HttpClientApi.post("b/common/getBySessionId", params, User.class, false, new DefaultHttpObserver<User>(mContext) {

            @Override
            public void onSuccess(User user) {
                // 保存用户信息
                ArrayList<Brand> carBrandList = UserManager.getUser().getBrandList();
                // The fetched user replaces the stored one, so the locally held brand list is
                // copied onto it first to keep it.
                user.setBrandList(carBrandList);
                UserManager.setUser(user);
                // Only the cached types "1" and "2" lead to a main screen here.
                if ("1".equals(CacheManager.getInstance().get(true, "sysType", "0"))) {
                    ActivityUtil.next(SplashActivity.this, MainActivity.class, bundle, 0, R.anim.fade_in, R.anim.fade_out, true);
                } else if ("2".equals(CacheManager.getInstance().get(true, "sysType", "0"))) {
                    ActivityUtil.next(SplashActivity.this, MainActivity_4s.class, bundle, 0, R.anim.fade_in, R.anim.fade_out, true);
                }
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isLocalError) {
                super.onError(e, isLocalError);
                // Any failure, local or from the server, logs the user out through the application
                // object.
                MyApplication.getInstance().logout(SplashActivity.this);
            }

        }, bindUntilEvent(ActivityEvent.DESTROY));

    }
}
