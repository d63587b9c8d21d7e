/*
 * Runs the phone sign-up screen: the user requests an SMS code, then submits phone, code and
 * password. A code request stamps the static sendTime and starts a one-second Timer. Each tick is
 * handed to mHandler on the main thread, which redraws a 60-second countdown on the code button
 * and re-enables the button when time runs out. Because sendTime is static, a reopened screen
 * resumes the countdown in onCreate. The next button runs checkInput, and register posts the form
 * only if it passes; success stores the user, remembers the phone number and closes the screen
 * with RESULT_OK.
 */
package com.lanmerio.three.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.CheckUtil;
import com.weltato.data.UserManager;
import com.weltato.data.cache.CacheManager;
import com.weltato.data.entity.User;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.get_code)
    TextView mGetCodeButton;

    @Bind(R.id.pwd)
    EditText mPwdEditText;

    @Bind(R.id.pwd_sure)
    EditText mPwdSureEditText;

    @Bind(R.id.code)
    EditText mCodeEditText;

    @Bind(R.id.phone)
    EditText mPhoneEditText;

    /**
     * Start of the current countdown, shared by all instances so it outlives the activity; null
     * means no code request is pending, and a failed request resets it to null.
     */
    private static Calendar sendTime;

    /**
     * The running countdown timer; it is cancelled when the countdown ends, when the code request
     * fails, or when the activity is destroyed.
     */
    private Timer mTimer;

    /**
     * Created on the main thread while the activity is constructed, so messages sent from the
     * Timer thread are handled on the main thread, where the button may be touched.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!RegisterActivity.this.isFinishing()) {
                int dif = 60;
                if (sendTime != null) {
                    // Whole seconds since the code was requested. For example, a request sent 12 s
                    // ago gives dif 12, so the label shows 48 and the button stays disabled.
                    dif = (int) (Calendar.getInstance().getTimeInMillis() / 1000 - sendTime.getTimeInMillis() / 1000);
                    if (dif < 60 && dif >= 0) {
                        dif = 60 - dif;
                        mGetCodeButton.setText(dif + "秒后重新获取");
                        mGetCodeButton.setClickable(false);
                        return;
                    }

                }
                // Reached when no request is pending, when 60 or more seconds have passed, or when
                // dif is negative. It restores the button and stops the ticking.
                mGetCodeButton.setClickable(true);
                mGetCodeButton.setText("获取验证码");
                if (mTimer != null) {
                    mTimer.cancel();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setHeader(0, "注册", null, this);
        findViewById(R.id.next).setOnClickListener(this);
        mGetCodeButton.setOnClickListener(this);
        // Restores the button state after recreation: within 60 s of the last request the
        // countdown restarts from the shared sendTime, otherwise the button is ready.
        if (sendTime == null) {
            mGetCodeButton.setClickable(true);
            mGetCodeButton.setText("获取验证码");
        } else {
            int dif = (int) (Calendar.getInstance().getTimeInMillis() / 1000 - sendTime.getTimeInMillis() / 1000);
            if (dif <= 60 && dif >= 0) {
                startTimer();
            } else {
                mGetCodeButton.setClickable(true);
                mGetCodeButton.setText("获取验证码");
            }
        }
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    private void startTimer() {
        // Fires at once and then every 1000 ms. run executes on the Timer's own thread, so it only
        // posts a message and never updates the view itself.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }

        }, 0, 1000);
    }

    private void getCode(String phoneStr) {
        // 发送验证码
        sendTime = Calendar.getInstance();
        // The countdown starts before the request is even sent; onError reverses it and clears
        // sendTime so the user can retry right away.
        startTimer();

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phoneStr);
        // The subscription is bound to the activity lifecycle, so these callbacks stop once the
        // activity is destroyed.
        HttpClientApi.post(null, params, User.class, false, new DefaultHttpObserver<User>(mContext) {


            @Override
            public void onSuccess(User user) {
                showToastMsg("短信验证码已发送");
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isLocalError) {
                super.onError(e, isLocalError);
                showToastMsg(e.getMessage());
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mGetCodeButton.setClickable(true);
                mGetCodeButton.setText("获取验证码");
                sendTime = null;
            }
        },bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;

            case R.id.get_code:
                String phoneStr = mPhoneEditText.getText().toString();
                // 检查手机号
                if (!CheckUtil.checkPhone(phoneStr)) {
                    showToastMsg("请输入11位手机号");
                } else {
                    getCode(phoneStr);
                }
                break;

            case R.id.next:
                // 校验输入后提交注册
                if (checkInput()) {
                    register();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sends the fields as typed and does no validation, so checkInput must pass first. phoneStr is
     * final so the success callback can cache it.
     */
    private void register() {
        final String phoneStr = mPhoneEditText.getText().toString();
        String codeStr = mCodeEditText.getText().toString();
        String pwdStr = mPwdEditText.getText().toString();

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phoneStr);
        params.put("verification", codeStr);
        params.put("encodePwd", pwdStr);
        // No onError override here, so a failed registration is handled only by
        // ProgressHttpObserver's own behaviour and the screen stays open.
        HttpClientApi.post(null, params, User.class, false, new ProgressHttpObserver<User>(mContext) {

            @Override
            public void onSuccess(User user) {
                // 保存用户信息
                UserManager.setUser(user);
                // 记录本次的手机号
                CacheManager.getInstance().put(false, "LAST_LOGIN_KEY", phoneStr);
                // 关闭注册界面
                ActivityUtil.goBackWithResult(mContext, RESULT_OK, null);
            }

        },bindUntilEvent(ActivityEvent.DESTROY));
    }

    /**
     * Checks in a fixed order and stops at the first failure with a single toast: phone format,
     * non-empty code, password length 6 to 20 inclusive, character check, then confirmation match.
     * For example, a 5-character password fails even if the confirmation matches.
     */
    private boolean checkInput() {

        String codeStr = mCodeEditText.getText().toString();
        String pwdStr = mPwdEditText.getText().toString();
        String sureStr = mPwdSureEditText.getText().toString();
        String phoneStr = mPhoneEditText.getText().toString();

        if (!CheckUtil.checkPhone(phoneStr)) {
            showToastMsg("请输入11位手机号");
            return false;
        }

        if (codeStr.isEmpty()) {
            showToastMsg("验证码为空");
            return false;
        }

        if (pwdStr.length() < 6 || pwdStr.length() > 20) {
            showToastMsg("请输入6~20位的登录密码");
            return false;
        }

        // A true result from checkSpecialCharacter rejects the password.
        if (CheckUtil.checkSpecialCharacter(pwdStr)) {
            showToastMsg("密码为字母、数字、符号");
            return false;
        }

        if (!sureStr.equals(pwdStr)) {
            showToastMsg("再次输入的密码不一致");
            return false;
        }

        return true;

    }

    /**
     * Stops the timer so it no longer posts ticks for a finished screen; sendTime stays set, so a
     * new screen still resumes the countdown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
