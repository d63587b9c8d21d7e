/*
 * Declares the two sides of the login screen: the presenter handles the remembered account, login,
 * code requests and the resend countdown, and the view reports login success, the seconds left and
 * a sent code.
 */
package com.lanmerio.three.ui.login;

import com.trello.rxlifecycle2.LifecycleTransformer;

import weltato.framework.mvp.BasePresenter;
import weltato.framework.mvp.BaseView;
import weltato.framework.page.BaseActivity;

public interface LoginContract extends BasePresenter{
	
	interface Presenter extends BasePresenter {
		void saveCache(String name);

        String getCache();

        void login(String mobile, String code);

        void getCode(String phone);

        void startTimer();

        void ondestory();
	}

	interface View extends BaseView<Presenter>{

	    BaseActivity getContext();

        LifecycleTransformer getLifecycleTransformer();

		void loginSuccess();

		void setCodeSecond(int second);

        void sendCodeSuccess(String code);
	}

}
