/*
 * Base activity for pages. onCreate registers the activity with ActivityManager, builds a
 * LoadingDialog and, when isImmersiveMode is true, makes the status bar translucent; onDestroy
 * unregisters it. Every setContentView overload funnels into init. When isApplyFramework is true,
 * init wraps the page view in a framework layout whose ViewAnimator holds content, loading, error
 * and empty views at indices 0 to 3 for showLoadingPage and its siblings. init also adjusts banner
 * heights for the status bar and binds ButterKnife, while the remaining methods are helpers for
 * the header bar, a reused toast, a cancellable waiting dialog and hiding the keyboard.
 */
package weltato.framework.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.chad.library.R;
import com.lanmerio.three.MyApplication;
import com.weltato.core.util.ActivityManager;
import com.weltato.core.util.UiUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.trello.rxlifecycle2.components.RxActivity;

import io.reactivex.disposables.Disposable;

import weltato.framework.widget.LoadingDialog;

/**
 * 基本type
 * <br>内带简单函数，基本全部实现了OnClickListener接口
 */
public abstract class BaseActivity extends RxActivity implements View.OnClickListener {

    /**
     * Holds the four page states; only init sets it, and only when isApplyFramework is true, so
     * otherwise it stays null and the show methods refuse to use it.
     */
    private ViewAnimator mViewAnimator;

    /**
     * Created once in onCreate and reused by every waiting-dialog call.
     */
    public LoadingDialog mProgressDialog;
    /**
     * Only created when isImmersiveMode returns true; init reads its status-bar height only under
     * the same check.
     */
    public SystemBarTintManager mSystemBarTintManager;

    /**
     * Always this activity, assigned in onCreate.
     */
    public BaseActivity mContext;
    public Toast msgToast;
    protected boolean isRefresh = false;
    /**
     * Text shown by showWaitingDialog when it is given a null message.
     */
    private String mDefaultLoadingString;

    /**
     * if true apply base layout  true为使用getFrameWorkLayout()布局 false为使用子类布局文件作为contentView
     */
    protected abstract boolean isApplyFramework();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        mDefaultLoadingString = getString(R.string.loading);
        mProgressDialog = new LoadingDialog(this, mDefaultLoadingString);
        mContext = this;
        // init depends on this order, because the tint manager must exist before setContentView
        // reaches the banner adjustment.
        if (isImmersiveMode()) {
            initSystemBar(mContext);
        }
    }


    public void initSystemBar(Activity activity) {
        // 设置状态栏透明 仅仅对4.4及以上版本有效
        if (Build.VERSION.SDK_INT >= 19) {
            // A translucent status bar lets content draw under the bar, which is why init may grow
            // bannerExpandView by the bar height.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mSystemBarTintManager = new SystemBarTintManager(activity);
        mSystemBarTintManager.setStatusBarTintEnabled(true); //启用状态栏着色
        // 设置状态栏的颜色
        mSystemBarTintManager.setStatusBarTintResource(com.lanmerio.three.R.color.transparent);
    }

    /**
     * 是否是沉浸模式 true全透明半透明  false 普通模式
     *
     * @return
     */
    public boolean isImmersiveMode() {
        // Subclasses override this to return false, which skips the translucent status bar and all
        // banner height changes in init.
        return true;
    }


    /**
     * 是否支持状态栏的拓展（拓展View的高度加上状态栏高度）
     *
     * @return
     */
    public boolean hasExtendView() {
        // When true on API 19 or higher, init adds the status-bar height to the view with id
        // bannerExpandView, which the content must then contain.
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the file's root layout attributes are not applied as layout
        // params; the view then goes through init like the other overloads.
        init(getLayoutInflater().inflate(layoutResID, null), null);
    }

    @Override
    public void setContentView(View view) {
        init(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        init(view, params);
    }

    /**
     * Children are added to the ViewAnimator in a fixed order (content, loading, error, empty),
     * and the indices 0, 1, 2 and 3 in the show methods rely on that order. A view returned by
     * getLoadingView, getErrorView or getEmptyView takes its slot; otherwise the matching global
     * layout is inflated.
     */
    private void init(View view, ViewGroup.LayoutParams params) {
        if (isApplyFramework()) {
            View root = getLayoutInflater().inflate(getFrameWorkLayout(), null);
            mViewAnimator = (ViewAnimator) root.findViewById(com.lanmerio.three.R.id.pageViewAnimator);
            mViewAnimator.addView(view);
            View loadingView = getLoadingView();
            if (loadingView == null) {
                loadingView = getLayoutInflater().inflate(com.lanmerio.three.R.layout.global_loading, null);
                mViewAnimator.addView(loadingView);
            } else {
                mViewAnimator.addView(loadingView);
            }

            View error = getErrorView();
            if (error == null) {
                error = getLayoutInflater().inflate(com.lanmerio.three.R.layout.global_error, null);
                mViewAnimator.addView(error);
            } else {
                mViewAnimator.addView(error);
            }

            View emptyView = getEmptyView();
            if (emptyView == null) {
                emptyView = getLayoutInflater().inflate(com.lanmerio.three.R.layout.global_empty, null);
                mViewAnimator.addView(emptyView);
            } else {
                mViewAnimator.addView(emptyView);
            }

            // The retry hook is attached to whichever error view was chosen, custom or default,
            // and replaces any click listener already set on it.
            error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onErrorRetry();
                }
            });
            // The framework root replaces the page view, so any layout params passed in apply to
            // the root.
            view = root;
        }
        if (params != null) {
            super.setContentView(view, params);
        } else {
            super.setContentView(view);
        }

        if (isImmersiveMode()) {
            // From API 19 the bar is translucent and the expand view grows by its height, e.g. 100
            // px plus a 24 px bar gives 124 px. Below that, banner_bar, if present, is reset to
            // the banner_height dimension.
            if (Build.VERSION.SDK_INT >= 19) {
                //拓展View的高度加上状态栏高度
                if (hasExtendView()) {
                    final View expandView = findViewById(com.lanmerio.three.R.id.bannerExpandView);
                    ViewGroup.LayoutParams params2 = expandView.getLayoutParams();
                    params2.height += mContext.mSystemBarTintManager.getConfig().getStatusBarHeight();
                    expandView.setLayoutParams(params2);
                }
            } else {
                final View banner_bar = findViewById(com.lanmerio.three.R.id.banner_bar);
                if (banner_bar != null) {
                    ViewGroup.LayoutParams params2 = banner_bar.getLayoutParams();
                    params2.height = getResources().getDimensionPixelOffset(com.lanmerio.three.R.dimen.banner_height);
                    banner_bar.setLayoutParams(params2);
                }
            }
        }
        // Bound after the final hierarchy is set, so annotated views are also found inside the
        // framework wrapper; each setContentView call binds again.
        ButterKnife.bind(this);
    }

    /**
     * 返回错误布局
     *
     * @return
     */
    protected View getErrorView() {
        return null;
    }

    /**
     * 返回空布局
     *
     * @return
     */
    protected View getEmptyView() {
        return null;
    }

    /**
     * 返回loading布局
     *
     * @return
     */
    protected View getLoadingView() {
        return null;
    }


    /**
     * 显示loading布局 正在获取数据
     */
    public void showLoadingPage() {
        // Index 1 is the loading view; without the framework layout there is no ViewAnimator, so
        // the call throws instead.
        if (isApplyFramework()) {
            mViewAnimator.setDisplayedChild(1);
        } else {
            throw new RuntimeException("isApplyFramework is false");
        }
    }

    /**
     * 显示空布局 无数据
     */
    public void showEmptyPage() {
        if (isApplyFramework()) {
            // Index 3 is the empty view.
            mViewAnimator.setDisplayedChild(3);
        } else {
            throw new RuntimeException("isApplyFramework is false");
        }
    }

    /**
     * 显示错误布局
     */
    public void showErrorPage() {
        if (isApplyFramework()) {
            // Index 2 is the error view.
            mViewAnimator.setDisplayedChild(2);
        } else {
            throw new RuntimeException("isApplyFramework is false");
        }
    }

    /**
     * 显示正常内容界面
     */
    public void showContentPage() {
        if (isApplyFramework()) {
            // Index 0 is the page's own content.
            mViewAnimator.setDisplayedChild(0);
        } else {
            throw new RuntimeException("isApplyFramework is false");
        }
    }

    public int getFrameWorkLayout() {
        // The layout must contain a ViewAnimator with id pageViewAnimator, which init looks up and
        // fills.
        return com.lanmerio.three.R.layout.activity_framework;
    }

    @Override
    public void onClick(View view) {
        if (UiUtils.isFastDoubleClick()) {

        }
    }

    /**
     * Called when the error view is clicked; does nothing unless a subclass overrides it.
     */
    public void onErrorRetry() {
    }

    /**
     * 兼容图标或文字类型
     *
     * @param backImage
     * @param title
     * @param operate1Image
     * @param listener
     */
    public void setHeader(int backImage, String title, int operate1Image, View.OnClickListener listener) {
        // -1 hides the back button, 0 shows the default back icon, and any other value is used as
        // a drawable resource id. The same listener serves the back button and the right image, so
        // it must tell them apart by view id.
        if (backImage == -1) {
            findViewById(com.lanmerio.three.R.id.banner_back).setVisibility(View.GONE);
        } else if (backImage == 0) {  //默认返回
            ((ImageView) findViewById(com.lanmerio.three.R.id.banner_back)).setImageResource(com.lanmerio.three.R.drawable.back_icon);
            findViewById(com.lanmerio.three.R.id.banner_back).setVisibility(View.VISIBLE);
            findViewById(com.lanmerio.three.R.id.banner_back).setOnClickListener(listener);
        } else {
            ((ImageView) findViewById(com.lanmerio.three.R.id.banner_back)).setImageResource(backImage);
            findViewById(com.lanmerio.three.R.id.banner_back).setVisibility(View.VISIBLE);
            findViewById(com.lanmerio.three.R.id.banner_back).setOnClickListener(listener);
        }
        // A null or empty title hides the title view.
        if (!TextUtils.isEmpty(title)) {
            findViewById(com.lanmerio.three.R.id.banner_title).setVisibility(View.VISIBLE);
            ((TextView) findViewById(com.lanmerio.three.R.id.banner_title)).setText(title);
        } else {
            findViewById(com.lanmerio.three.R.id.banner_title).setVisibility(View.GONE);
        }
        // -1 hides the right image; any other value is set as its drawable resource.
        if (operate1Image != -1) {
            findViewById(com.lanmerio.three.R.id.banner_right_image).setVisibility(View.VISIBLE);
            findViewById(com.lanmerio.three.R.id.banner_right_image).setOnClickListener(listener);
            ((ImageView) findViewById(com.lanmerio.three.R.id.banner_right_image)).setImageResource(operate1Image);
        } else {
            findViewById(com.lanmerio.three.R.id.banner_right_image).setVisibility(View.GONE);
        }
    }

    /**
     * 兼容图标、文字
     *
     * @param backImage
     * @param title
     * @param rightStr
     * @param listener
     */
    public void setHeader(int backImage, String title, String rightStr, View.OnClickListener listener) {
        // Same back-button and title rules as the image variant. Here the right side is text,
        // hidden when rightStr is null or empty, and it shares the listener with the back button.
        if (backImage == -1) {
            findViewById(com.lanmerio.three.R.id.banner_back).setVisibility(View.GONE);
        } else if (backImage == 0) {  //默认返回
            ((ImageView) findViewById(com.lanmerio.three.R.id.banner_back)).setImageResource(com.lanmerio.three.R.drawable.back_icon);
            findViewById(com.lanmerio.three.R.id.banner_back).setVisibility(View.VISIBLE);
            findViewById(com.lanmerio.three.R.id.banner_back).setOnClickListener(listener);
        } else {
            ((ImageView) findViewById(com.lanmerio.three.R.id.banner_back)).setImageResource(backImage);
            findViewById(com.lanmerio.three.R.id.banner_back).setVisibility(View.VISIBLE);
            findViewById(com.lanmerio.three.R.id.banner_back).setOnClickListener(listener);
        }
        if (!TextUtils.isEmpty(title)) {
            findViewById(com.lanmerio.three.R.id.banner_title).setVisibility(View.VISIBLE);
            ((TextView) findViewById(com.lanmerio.three.R.id.banner_title)).setText(title);
        } else {
            findViewById(com.lanmerio.three.R.id.banner_title).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rightStr)) {
            findViewById(com.lanmerio.three.R.id.banner_right_text).setVisibility(View.VISIBLE);
            findViewById(com.lanmerio.three.R.id.banner_right_text).setOnClickListener(listener);
            ((TextView) findViewById(com.lanmerio.three.R.id.banner_right_text)).setText(rightStr);
        } else {
            findViewById(com.lanmerio.three.R.id.banner_right_text).setVisibility(View.GONE);
        }
    }

    public void showToastMsg(String msg) {
        // One toast is created lazily with the application instance and then reused, so a new
        // message replaces the text of the shown toast rather than queuing another.
        if (msgToast == null) {
            msgToast = Toast.makeText(MyApplication.getInstance(), "", Toast.LENGTH_LONG);
        }
        // Null or empty messages show an empty toast.
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        msgToast.setText(msg);
        msgToast.show();
    }

    /**
     * 显示等待dialog
     *
     * @param msg 提示文字
     */
    public void showWaitingDialog(final String msg) {
        // The empty cancel listener also replaces any listener an earlier call left on the shared
        // dialog.
        showWaitingDialog(msg, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    /**
     * 显示能取消的等待框，会在取消后调用disposable.dispose()方法
     *
     * @param msg
     * @param disposable
     */
    public void showWaitingDialog(final String msg, final Disposable disposable) {
        showWaitingDialog(msg, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling disposes the subscription once; a null or already disposed one is
                // left alone.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });

    }

    /**
     * 显示等待框
     *
     * @param msg
     * @param cancelListener
     */
    public void showWaitingDialog(final String msg,
                                  DialogInterface.OnCancelListener cancelListener) {
        // A null message falls back to the default loading text; an empty string is shown as is.
        final String text = msg == null ? mDefaultLoadingString
                : msg;
        // The listener is set on the shared dialog each time, so only the latest call's listener
        // fires on cancel.
        mProgressDialog.setOnCancelListener(cancelListener);
        mProgressDialog.show();
        mProgressDialog.setText(text);
    }

    /***
     * 取消等待框
     */
    public void dismissWaitingDialog() {
        mProgressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the framework teardown in super.onDestroy.
        ActivityManager.getInstance().removeActivity(this);
        System.gc();
        super.onDestroy();
    }

    public void hideSoftInput() {
        // Acts only when a focused view is attached to a window; HIDE_NOT_ALWAYS leaves open a
        // keyboard that was shown with SHOW_FORCED.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
