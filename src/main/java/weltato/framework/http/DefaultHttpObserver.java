/*
 * Turns RxJava observer callbacks into a success callback and a single error callback that sorts
 * every failure into one shape. onSubscribe stores the Disposable and then calls the onStart hook.
 * onNext maps a NoDataResponse to null before it reaches onSuccess. onError splits failures into
 * local errors (IOException, or a ParseException coded "local") and server errors. Anything that
 * is not a ParseException is wrapped in one carrying a generic network message. Subclasses
 * override onStart, onError(Throwable, boolean) and onComplete to drive the UI.
 */
package weltato.framework.http;

import com.lanmerio.three.MyApplication;
import com.weltato.core.util.ActivityManager;
import com.weltato.data.http.HttpObserver;
import com.weltato.data.http.NoDataResponse;
import com.weltato.data.parser.ParseException;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import weltato.framework.page.BaseActivity;

import retrofit2.HttpException;

/**
 * 默认请求开始，存储Disposable，根据异常做统一操作。
 */
public abstract class DefaultHttpObserver<T> implements HttpObserver<T> {
    /**
     * Null until onSubscribe runs.
     */
    public Disposable mDisposable;
    /**
     * May be null; subclasses fill it lazily from ActivityManager's current activity and keep it.
     */
    public BaseActivity mBaseActivity;

    public DefaultHttpObserver(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    public void onStart(Disposable d) {
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.mDisposable = d;
        this.onStart(d);
    }

    @Override
    public final void onNext(T response) {
        // A NoDataResponse reaches onSuccess as null, so onSuccess implementations must accept
        // null.
        if (response != null && response instanceof NoDataResponse){
            onSuccess(null);
        }else {
            onSuccess(response);
        }
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        // Both local cases reach the hook with isLocalError set to true.
        if (e instanceof IOException || (e instanceof ParseException && "local".equals(((ParseException) e).SERVER_ERROR_CODE))) {
            if (e instanceof ParseException){
                onError(e,true);
            }else {
                // The raw IOException is replaced, so e.getMessage() in hooks is always display
                // text.
                onError(new ParseException("local", "网络无法连接，请稍后重试"), true);
            }
        } else if (e instanceof ParseException) {
            onError(e,false);
            // Code "201" runs the hook, shows the server message and calls logout, possibly with a
            // null activity if none is current.
            if ("201".equals(((ParseException) e).SERVER_ERROR_CODE)) {
                if (mBaseActivity != null) {
                    mBaseActivity.showToastMsg(e.getMessage());
                } else {
                    mBaseActivity = (BaseActivity) ActivityManager.getInstance().getCurrentActivity();
                    if (mBaseActivity != null) {
                        mBaseActivity.showToastMsg(e.getMessage());
                    }
                }
                MyApplication.getInstance().logout(false, mBaseActivity);
            }
        } else if(e instanceof HttpException){
            // For example, HTTP status 500 becomes code "500".
            onError(new ParseException(String.valueOf(((HttpException) e).code()), "网络无法连接，请稍后重试"),false);
        } else {
            onError(new ParseException("unknow", "网络无法连接，请稍后重试"),false);
        }
    }

    /**
     * Receives a ParseException in every branch of onError; does nothing by default.
     */
    public void onError(@NonNull Throwable e,boolean isLocalError) {
    }

    public abstract void onSuccess(T response);

    @Override
    public void onComplete() {
    }
}
