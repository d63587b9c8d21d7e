/*
 * Drives a BaseActivity's page states across one request: the loading page on subscribe, the error
 * page plus a toast on error, and the content page on complete. Each step uses mBaseActivity; if
 * it is null, the step takes the current activity from ActivityManager and stores it, and skips
 * the UI when there is none. Under the RxJava contract only one of onError and onComplete ends a
 * stream, so a failed request leaves the error page showing.
 */
package weltato.framework.http;

import com.weltato.core.util.ActivityManager;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import weltato.framework.page.BaseActivity;

/**
 * 请求开始时在activity打开Loading页面，完成后显示内容，失败后自动吐司及显示错误页面。
 */
public abstract class ListActivityHttpObserver<T> extends DefaultHttpObserver<T> {
    public ListActivityHttpObserver(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void onStart(Disposable d) {
        // The superclass hook is empty but is still called, keeping it in the chain.
        super.onStart(d);
        if (mBaseActivity != null) {
            mBaseActivity.showLoadingPage();
        } else {
            mBaseActivity = (BaseActivity) ActivityManager.getInstance().getCurrentActivity();
            if (mBaseActivity != null) {
                mBaseActivity.showLoadingPage();
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e, boolean isLocalError) {
        // Runs the subclass's base handling before the page switches.
        super.onError(e,isLocalError);
        if (mBaseActivity != null) {
            mBaseActivity.showErrorPage();
            // The message is the user-facing text set by DefaultHttpObserver.onError.
            mBaseActivity.showToastMsg(e.getMessage());
        } else {
            mBaseActivity = (BaseActivity) ActivityManager.getInstance().getCurrentActivity();
            if (mBaseActivity != null) {
                mBaseActivity.showErrorPage();
                mBaseActivity.showToastMsg(e.getMessage());
            }
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (mBaseActivity != null) {
            // Reached only on success, after every onNext has been delivered.
            mBaseActivity.showContentPage();
        } else {
            mBaseActivity = (BaseActivity) ActivityManager.getInstance().getCurrentActivity();
            if (mBaseActivity != null) {
                mBaseActivity.showContentPage();
            }
        }
    }
}
