package com.lanmerio.three;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.iflytek.cloud.SpeechUtility;
import com.lanmerio.three.ui.login.LoginActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obrafen.ninegridview.INineGridImageLoader;
import com.obrafen.ninegridview.NineGridView;
import com.weltato.core.util.ActivityManager;
import com.weltato.data.UserManager;
import com.weltato.data.http.DataConfig;

import weltato.framework.util.CommonUtils;

/**
 * The app's Application: gives the data layer its context and sets up the libraries the screens
 * use (image loading, the update download, OCR). Logout and exit work on the activities that
 * ActivityManager holds.
 */
public class MyApplication extends Application {

    /**
     * The app id is sent to SpeechUtility as "appid=" plus this value.
     */
    private static final String IFLYTEK_APPID = "YOUR_IFLYTEK_APPID";

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the library setups below can already reach getInstance().
        instance = this;
        // CacheManager (and with it UserManager) opens its database with this context.
        DataConfig.context = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The photo grids show their pictures as the app's lists do.
        NineGridView.setImageLoader(new INineGridImageLoader() {
            @Override
            public void displayNineGridImage(Context context, String url, ImageView imageView) {
                CommonUtils.loadAdapterImage(url, imageView, 0);
            }

            @Override
            public void displayNineGridImage(Context context, String url, ImageView imageView, int width, int height) {
                // Width and height are not passed on, so both overloads load the picture the same
                // way.
                CommonUtils.loadAdapterImage(url, imageView, 0);
            }
        });
        FileDownloader.setup(this);
        // Debug output follows the test flag and is set before init.
        JPushInterface.setDebugMode(DataConfig.isTest);
        JPushInterface.init(this);
        SDKInitializer.initialize(this);
        SpeechUtility.createUtility(this, "appid=" + IFLYTEK_APPID);
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
            }

            @Override
            public void onError(OCRError error) {
                // A failed token request is only logged, and startup carries on.
                Log.w("MyApplication", "OCR token: " + error.getMessage());
            }
        }, this);
    }

    /**
     * Always shows the expiry toast.
     */
    public void logout(Activity activity) {
        logout(true, activity);
    }

    /**
     * Forgets the user, closes every screen and opens the login screen.
     *
     * @param showTip false when the caller has already told the user why (e.g. the server's
     *                session-expired message)
     * @param activity screen to start the login from; may be null
     */
    public void logout(boolean showTip, Activity activity) {
        // A failed request may log out twice (its screen and DefaultHttpObserver): only the first
        // call, which still finds the user, goes on to the login screen.
        if (!UserManager.isLogin()) {
            return;
        }
        UserManager.logoutUser();
        if (showTip) {
            // Uses the application context, so the toast shows even when there is no activity.
            Toast.makeText(this, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
        }
        // A missing or finishing activity can't host the start. The application context is used
        // then, and it needs FLAG_ACTIVITY_NEW_TASK.
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Login is started before the screens close, so the task never runs empty. startActivity
        // returns before the login screen exists, so that screen is not among those finished here.
        finishAll();
        // The caller may not be held by ActivityManager, so it is finished here as well.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Closes every screen, which ends the app.
     */
    public void exit() {
        finishAll();
    }

    private void finishAll() {
        Activity activity;
        // The loop ends only when ActivityManager reports no current activity, so each pass must
        // remove the activity it finishes.
        while ((activity = ActivityManager.getInstance().getCurrentActivity()) != null) {
            ActivityManager.getInstance().removeActivity(activity);
            activity.finish();
        }
    }
}
