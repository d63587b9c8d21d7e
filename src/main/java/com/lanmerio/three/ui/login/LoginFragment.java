/*
 * Login screen view for code-based sign-in: it checks the entered phone number and code, passes
 * requests to the presenter, and shows what the presenter reports back. The presenter arrives
 * through setPresenter and must be set before onActivityCreated, which reads the remembered
 * account from it. After login it routes the user by which of two account kinds the stored user
 * has, and it stops the presenter's countdown when its view is destroyed.
 */
package com.lanmerio.three.ui.login;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanmerio.three.R;
import com.lanmerio.three.ui.main.MainActivity;
import com.lanmerio.three.ui.main.MainActivity_4s;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.CheckUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.UserManager;
import com.weltato.data.cache.CacheManager;
import com.weltato.data.http.DataConfig;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import weltato.framework.page.BaseActivity;
import weltato.framework.page.BaseFragment;

public class LoginFragment extends BaseFragment implements LoginContract.View,View.OnClickListener {

    @Bind(R.id.name)
    EditText mNameEditText;

    @Bind(R.id.code)
    EditText mCodeEditText;

    @Bind(R.id.getCode)
    Button mGetCodeButton;

    @Bind(R.id.closeLogin)
    View closeLogin;

    private LoginContract.Presenter mPresenter;

    public static LoginFragment newInstance(){
        return new LoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Prefills the last successfully used mobile number, empty on first run, and moves the
        // cursor to its end.
        mNameEditText.setText(mPresenter.getCache());
        mNameEditText.setSelection(mNameEditText.getText().length());
        // From KITKAT on, the close button's top margin grows by the status bar height reported by
        // the activity's tint manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) closeLogin.getLayoutParams();
            lp.topMargin += mContext.mSystemBarTintManager.getConfig().getStatusBarHeight();
            closeLogin.setLayoutParams(lp);
        }
    }

    @OnClick(R.id.login)
    public void login(View v){
        if (UiUtils.isFastDoubleClick()) {
            return;
		}
        // Only checks that both fields are non-empty; the phone-format check lives in getCode.
        String nameStr = mNameEditText.getText().toString();
        String passStr = mCodeEditText.getText().toString();
        if (TextUtils.isEmpty(nameStr)) {
            showToastMsg("请输入您的账号");
        } else if (passStr.length() == 0) {
            showToastMsg("请输入验证码");
        } else {
            mPresenter.login(nameStr, passStr);
        }
    }

    @OnClick(R.id.getCode)
    public void getCode(View v){
        if (UiUtils.isFastDoubleClick()) {
            return;
        }
        String phone = mNameEditText.getText().toString();
        // Requests a code only for a number that passes CheckUtil.checkPhone; otherwise a toast
        // asks for an 11-digit mobile number.
        if(!CheckUtil.checkPhone(phone)){
            showToastMsg("请输入11位手机号");
        }else{
            mPresenter.getCode(phone);
        }
    }

    @OnClick(R.id.closeLogin)
    public void closeLogin(View v){
        if (UiUtils.isFastDoubleClick()) {
            return;
        }
        ActivityUtil.goBack(mContext, R.anim.fade_in, R.anim.fade_out);
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        if (UiUtils.isFastDoubleClick()) {
            return;
        }
        Bundle b = new Bundle();
        switch (v.getId()) {

		default:
			break;
		}
    }

    @Override
    public void loginSuccess() {
        // A user with both merchant and commercial info picks a system in SelectSysActivity; only
        // commercial info stores sysType "1" and opens MainActivity; only merchant info stores "2"
        // and opens MainActivity_4s; with neither, nothing happens. Every route passes on the
        // hosting LoginActivity's bundle, so this fragment must be hosted by LoginActivity.
        if(UserManager.getUser().getMerchantMsg() != null && UserManager.getUser().getCommercialMsg() != null){
            ActivityUtil.next(mContext, SelectSysActivity.class, ((LoginActivity)getActivity()).getBundle(), 0,
                    R.anim.fade_in, R.anim.fade_out,true);
        }else if(UserManager.getUser().getCommercialMsg() != null){
            CacheManager.getInstance().put(true,"sysType","1");
            ActivityUtil.next(mContext, MainActivity.class, ((LoginActivity)getActivity()).getBundle(), 0,
                    R.anim.fade_in, R.anim.fade_out,true);
        }else if(UserManager.getUser().getMerchantMsg() != null){
            CacheManager.getInstance().put(true,"sysType","2");
            ActivityUtil.next(mContext, MainActivity_4s.class, ((LoginActivity)getActivity()).getBundle(), 0,
                    R.anim.fade_in, R.anim.fade_out,true);
        }
    }

    @Override
    public LifecycleTransformer getLifecycleTransformer() {
        // Requests composed with this transformer are disposed when the fragment's view is
        // destroyed, so their callbacks stop with the view.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public BaseActivity getContext() {
        return mContext;
    }

    @Override
    public void setCodeSecond(int second) {
        // Zero means the countdown is over and the button is enabled again; any other value is
        // shown as seconds remaining, for example 45 reads "45秒后重新获取", with the button not
        // clickable.
        if(second == 0){
            mGetCodeButton.setClickable(true);
            mGetCodeButton.setText("获取验证码");
        }else{
            mGetCodeButton.setText(second +"秒后重新获取");
            mGetCodeButton.setClickable(false);
        }
    }

    @Override
    public void sendCodeSuccess(String code) {
        showToastMsg("短信验证码已发送");
        // The returned code fills the code field only when DataConfig.isTest is set and the code
        // is non-empty.
        if(DataConfig.isTest && !TextUtils.isEmpty(code)){
            mCodeEditText.setText(code);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the presenter's timer; the send time is static in the presenter, so its start()
        // can resume a running countdown later.
        mPresenter.ondestory();
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
