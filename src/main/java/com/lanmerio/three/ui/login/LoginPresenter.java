/*
 * Drives the login screen: posts login and code requests, keeps the last used mobile number in the
 * cache, and runs the sixty-second resend countdown. The countdown is a Timer ticking every second
 * into a Handler, which computes the seconds left from the static send time and pushes them to the
 * view; because that time is static it outlives this presenter, and start() can resume a running
 * countdown. A successful login stores the user before anything reads it, then registers the push
 * id and notifies the view.
 */
package com.lanmerio.three.ui.login;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.weltato.data.UserManager;
import com.weltato.data.cache.CacheManager;
import com.weltato.data.entity.User;
import com.weltato.data.http.HttpClientApi;

import io.reactivex.annotations.NonNull;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.http.ProgressHttpObserver;

public class LoginPresenter implements LoginContract.Presenter {

    private final LoginContract.View mLoginView;
    private Timer mTimer;
    /**
     * Null when no code request is pending or the last one failed.
     */
    private static Calendar sendTime;

    public LoginPresenter(LoginContract.View view) {
        this.mLoginView = view;
        this.mLoginView.setPresenter(this);
    }

    @Override
    public void login(final String mobile, String code) {
        Map<String,Object> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("captcha",code);
        HttpClientApi.post("b/common/login", params,User.class,false,new ProgressHttpObserver<User>(mLoginView.getContext()) {
            @Override
            public void onSuccess(User user) {
                // The user must be stored first: jpushUserRegist reads its mobile and the view's
                // loginSuccess routes on its merchant and commercial info.
                UserManager.setUser(user);
                saveCache(mobile);
                jpushUserRegist();
                mLoginView.loginSuccess();
            }
        }, mLoginView.getLifecycleTransformer());
    }

    @Override
    public void saveCache(String name) {
        CacheManager.getInstance().put(false,"LAST_LOGIN_KEY",name);
    }

    @Override
    public String getCache() {
        return CacheManager.getInstance().get(false,"LAST_LOGIN_KEY","");
    }

    @Override
    public void getCode(String phone) {
        // The send time is set and the timer started before the request, so the countdown begins
        // at once; on error both are undone and the button is reset.
        sendTime = Calendar.getInstance();
        startTimer();
        Map<String,Object> params = new HashMap<>();
        params.put("mobile",phone);
        HttpClientApi.post("b/common/verificationCode", params,String.class,false,new ProgressHttpObserver<String>(mLoginView.getContext()) {
            @Override
            public void onSuccess(String code) {
                mLoginView.sendCodeSuccess(code);
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isLocalError) {
                super.onError(e, isLocalError);
                if(mTimer != null){
                    mTimer.cancel();
                }
                mLoginView.setCodeSecond(0);
                sendTime = null;
            }
        }, mLoginView.getLifecycleTransformer());
    }

    @Override
    public void startTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread, so each tick is posted to the
                // handler, which updates the view on the handler's thread.
                mHandler.sendEmptyMessage(0);
            }
        },0,1000);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int dif;
            // Elapsed whole seconds since the send time; sent at 12.0 s and ticking at 27.4 s
            // gives 27 - 12 = 15, so the view shows 45. At 60 or more elapsed, or a negative
            // difference, the button is reset and the timer cancelled.
            if(sendTime != null && (dif = (int) ((Calendar.getInstance().getTimeInMillis() / 1000) - (sendTime.getTimeInMillis() / 1000))) < 60 && dif >= 0){
                dif = 60 - dif;
                mLoginView.setCodeSecond(dif);
            }else{
                mLoginView.setCodeSecond(0);
                if(mTimer != null){
                    mTimer.cancel();
                }
            }
        }
    };

    @Override
    public void ondestory() {
        if(mTimer != null){
            mTimer.cancel();
        }
    }

    @Override
    public void start() {
        if(sendTime == null){
            mLoginView.setCodeSecond(0);
        }else{
            int dif = (int) ((Calendar.getInstance().getTimeInMillis() / 1000) - (sendTime.getTimeInMillis() / 1000));
            // Unlike the handler this accepts exactly 60 elapsed seconds; the first tick then sees
            // 60 and resets the button.
            if(dif <= 60 && dif >= 0){
                // 60s内
                startTimer();
            }else{
                mLoginView.setCodeSecond(0);
            }
        }
    }

    public void jpushUserRegist() {
        String jpushId = null;
        try {
            jpushId = JPushInterface.getRegistrationID(mLoginView.getContext());
            // Without a registration id, or if looking it up throws, registration is skipped
            // silently.
            if (null == jpushId) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("registerId", jpushId);
        params.put("fromType", 1);
        params.put("deviceType", 0);
        params.put("mobile", UserManager.getUser().getMobile());
        HttpClientApi.post("goodsOrder/jpushUserRegist", params, null, new DefaultHttpObserver<String>(null) {

            @Override
            public void onSuccess(String o) {

            }
        }, null);
    }
}
