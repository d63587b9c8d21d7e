/*
 * Shows car details in a WebView, with the URL and the visible controls chosen from intent extras.
 * A fragmentType of 1 loads a used-car page by string id and hides the buy bar and both header
 * icons. Any other value takes a HotCar from the "data" extra, which then drives the page URL, the
 * buy button, sharing and the poster viewer. The Chrome client reapplies control visibility each
 * time a page title arrives, so in-page navigation can hide or restore the controls. Back walks
 * the web history before leaving the activity.
 */
package com.lanmerio.three.ui.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanmerio.three.R;
import com.lanmerio.three.ui.job.order.SubmitCarInfoActivity;
import com.lanmerio.three.ui.login.LoginActivity;
import com.lzy.imagepicker.ImagePicker;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.FormatUtil;
import com.weltato.core.util.LogTool;
import com.weltato.data.UserManager;
import com.weltato.data.entity.HotCar;
import com.weltato.data.http.DataConfig;

import java.util.ArrayList;

import weltato.framework.page.BaseActivity;
import weltato.framework.util.CommonUtils;
import weltato.framework.widget.ShareDialog;

public class CarDetailWebViewActivity extends BaseActivity {

    /**
     * Set only when fragmentType is not 1. The share, poster and buy actions read it.
     */
    private HotCar mHotCar;
    private String URL;
    /**
     * Read from the extras only when fragmentType is 1.
     */
    private String id;
    /**
     * 1 selects the used-car page. Any other value, including the default 0 when the extra is
     * absent, selects the HotCar page.
     */
    private int fragmentType;
    /**
     * 1 keeps the buy bar hidden, both at start and after every title change.
     */
    private int jumpType;
    /**
     * Read only on the HotCar path, so it stays 0 for used cars. 0 makes the buy button start the
     * submission flow; any other value returns the car to the caller.
     */
    private int businessType;

    @Bind(R.id.webView)
    WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Navigation and the image viewer use mContext later.
        mContext = this;
        setContentView(R.layout.activity_car_detail_web_view);
        setHeader(0, "车辆详情", R.drawable.icon_cardetail_share, this);
        // The poster icon is registered here so that onClick also receives its taps.
        findViewById(R.id.banner_right_image1).setOnClickListener(this);
        fragmentType = getIntent().getIntExtra("fragmentType", 0);
        jumpType = getIntent().getIntExtra("jumpType", 0);
        if (fragmentType == 1) {
            id = getIntent().getStringExtra("id");
            // For example, an id of "42" gives BASE_WEB_URL + "car/used-car-detail?id=42".
            URL = DataConfig.BASE_WEB_URL + "car/used-car-detail?id=" + id ;
            findViewById(R.id.gobuy_ll).setVisibility(View.GONE);
            findViewById(R.id.banner_right_image).setVisibility(View.GONE);
            findViewById(R.id.banner_right_image1).setVisibility(View.GONE);
        } else {
            findViewById(R.id.gobuy_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.banner_right_image).setVisibility(View.VISIBLE);
            findViewById(R.id.banner_right_image1).setVisibility(View.VISIBLE);
            businessType = getIntent().getIntExtra("businessType", 0);
            // The URL built next dereferences this object, so this path needs a HotCar under
            // "data".
            mHotCar = (HotCar) getIntent().getSerializableExtra("data");
            // For example, an id of 7 gives BASE_WEB_URL +
            // "car/detail?id=7&hide=true&from=android".
            URL = DataConfig.BASE_WEB_URL + "car/detail?id=" + mHotCar.getId() + "&hide=true&from=android" ;
        }
        // Runs after both branches, so it overrides the visible state set on the HotCar path.
        if(jumpType==1){
            findViewById(R.id.gobuy_ll).setVisibility(View.GONE);
        }
        LogTool.i("初始链接地址：" + URL);
        // Settings and clients must be in place before loadUrl, so the first page already runs
        // with JavaScript, the changed user agent and the title callback.
        initWebView();
        mWebView.loadUrl(URL);
    }

    /**
     * 点击购买
     */
    @OnClick(R.id.goBuy)
    public void goBuy(View v) {
        // Logged-in users go to the submission page. Otherwise login opens with request code 20,
        // and onActivityResult resumes the flow after a successful login.
        if (businessType == 0) {
            if (UserManager.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mHotCar);
                ActivityUtil.next(mContext, SubmitCarInfoActivity.class, bundle, -1);
            } else {
                ActivityUtil.next(mContext, LoginActivity.class, null, 20, R.anim.fade_in, R.anim.fade_out);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mHotCar);
            // Ends this screen and hands the same car back to the caller as RESULT_OK.
            ActivityUtil.goBackWithResult(mContext, RESULT_OK, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login started with code 20 proceeds, carrying the same
        // mHotCar that goBuy would send.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mHotCar);
            ActivityUtil.next(mContext, SubmitCarInfoActivity.class, bundle, -1);
        }
    }

    @Override
    public int getFrameWorkLayout() {
        return R.layout.activity_framework_cardetail;
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    /**
     * 初始化web view
     */
    private void initWebView() {
        // The label follows the same businessType test that goBuy branches on, so onCreate must
        // read businessType before this runs.
        if (businessType == 0) {
            ((TextView) findViewById(R.id.goBuy)).setText("车商进件");
        } else {
            ((TextView) findViewById(R.id.goBuy)).setText("确定");
        }
        mWebView.getSettings().setJavaScriptEnabled(true);

        //获取系统默认user agent
        String ua = mWebView.getSettings().getUserAgentString();
        // Keeps the default agent and appends the token " webview".
        mWebView.getSettings().setUserAgentString(ua + " webview");

        // 设置 WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogTool.i("请求的地址：" + url);
                // Every link loads inside this same WebView. Returning true marks the URL as
                // handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The view stays blank after the toast until another page loads.
                view.stopLoading();
                view.clearView();
                showToastMsg("连接失败，请稍后再试");
            }
        });

        // 设置 WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Skips the header lookup once the activity is finishing.
                if (!isFinishing())
                    ((TextView) findViewById(R.id.banner_title)).setText(title);
                // A title equal to the initial header title restores the controls, except on the
                // used-car page. jumpType 1 then hides the buy bar again.
                if ("车辆详情".equals(title)) {
                    if (fragmentType != 1) {
                        findViewById(R.id.banner_right_image).setVisibility(View.VISIBLE);
                        findViewById(R.id.banner_right_image1).setVisibility(View.VISIBLE);
                        findViewById(R.id.gobuy_ll).setVisibility(View.VISIBLE);
                    }
                    if(jumpType==1){
                        findViewById(R.id.gobuy_ll).setVisibility(View.GONE);
                    }
                } else if ("乾坤好车".equals(title)) {

                } else {
                    // Any other title hides the share icon, the poster icon and the buy bar.
                    findViewById(R.id.banner_right_image).setVisibility(View.GONE);
                    findViewById(R.id.banner_right_image1).setVisibility(View.GONE);
                    findViewById(R.id.gobuy_ll).setVisibility(View.GONE);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored.
        if (CommonUtils.isSlowDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            case R.id.banner_right_image:
                String goodsName = mHotCar.getGoodsName();
                String title = " ";
                try {
                    // The title is the first space-separated word of the goods name, so "A B C"
                    // gives "A". If the split throws, for example on a null name, the title stays
                    // a single space.
                    title = goodsName.split(" ")[0];
                } catch (Exception e) {

                }
                // The down payment is divided by ten thousand before formatting, so 35000 becomes
                // 3.5.
                String content = title + "，首付" + FormatUtil.formatNumber(mHotCar.getDownAmount() / 10000.00, 4) + "万，月供"
                        + FormatUtil.formatMoney(mHotCar.getPaymentFirst(), 0) + "元，送保险，送购置税【乾坤好车·我要车】";
                String imageUrl = mHotCar.getRecommendImage();

                //拼接商家分享
                String url = "";
                // A logged-in user with commercial info gets a commercialId appended to the link.
                // The shared link never carries hide or from.
                if (UserManager.isLogin() && UserManager.getUser().getCommercialMsg() != null) {
                    url = DataConfig.BASE_WEB_URL + "car/detail?id=" + mHotCar.getId() + "&commercialId="
                            + UserManager.getUser().getCommercialMsg().getId() ;
                } else {
                    url = DataConfig.BASE_WEB_URL + "car/detail?id=" + mHotCar.getId() ;
                }

                ShareDialog shareDialog = new ShareDialog(this, title, content,
                        url, imageUrl, 0);
                shareDialog.show();
                break;
            case R.id.banner_right_image1:
                if (mHotCar.getGoodsPoster() != null && mHotCar.getGoodsPoster().size() > 0) {
                    // Opens the poster list at index 0, with no titles.
                    checkPic(null, mHotCar.getGoodsPoster(), 0);
                } else {
                    showToastMsg("暂无海报");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // If stopping or destroying the WebView throws, a message is printed and super.onDestroy
        // still runs.
        try {
            mWebView.stopLoading();
            mWebView.destroy();
        } catch (Exception e) {
            System.out.println("web后台no kills");
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 查看大图
     */
    private void checkPic(ArrayList<String> titlelist, ArrayList<String> list, int position) {
        // Displays the list starting at position. titlelist may be null, as it is from the poster
        // icon.
        ImagePicker.getInstance().startDisplay(mContext, list, titlelist, position);
    }

}
