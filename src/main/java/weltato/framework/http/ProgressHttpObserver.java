/*
 * Shows a waiting dialog for the length of a request and closes it when the request ends, whether
 * it succeeds or fails. The subscription's Disposable is handed to the dialog when it opens. Each
 * step prefers mBaseActivity; if it is null, the step falls back to ActivityManager's current
 * activity, stores that activity and skips the step if none exists. Errors also show the message
 * as a toast.
 */
package weltato.framework.http;

import com.weltato.core.util.ActivityManager;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import weltato.framework.page.BaseActivity;

/**
 * 请求开始时打开进度框，结束后关闭进度框。
 */
public abstract class ProgressHttpObserver<T> extends DefaultHttpObserver<T> {
    public ProgressHttpObserver(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void onStart(Disposable d) {
        super.onStart(d);
        if (mBaseActivity != null) {
            // The Disposable from onSubscribe goes to the dialog together with a null first
            // argument.
            mBaseActivity.showWaitingDialog(null, d);
        } else {
            mBaseActivity = (BaseActivity) ActivityManager.getInstance().getCurrentActivity();
            if (mBaseActivity != null) {
                mBaseActivity.showWaitingDialog(null, d);
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e, boolean isLocalError) {
        super.onError(e,isLocalError);
        if (mBaseActivity != null) {
            mBaseActivity.showToastMsg(e.getMessage());
            // The toast is shown before the dialog is dismissed, on the same activity.
            mBaseActivity.dismissWaitingDialog();
        } else {
            mBaseActivity = (BaseActivity) ActivityManager.getInstance().getCurrentActivity();
            if (mBaseActivity != null) {
                mBaseActivity.showToastMsg(e.getMessage());
                mBaseActivity.dismissWaitingDialog();
            }
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (mBaseActivity != null) {
            // Only one of onError and onComplete runs, so the dialog is dismissed once per
            // request.
            mBaseActivity.dismissWaitingDialog();
        } else {
            mBaseActivity = (BaseActivity) ActivityManager.getInstance().getCurrentActivity();
            if (mBaseActivity != null) {
                mBaseActivity.dismissWaitingDialog();
            }
        }
    }
}
