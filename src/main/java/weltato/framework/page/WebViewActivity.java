/*
 * Shows one web page in a full-screen WebView, with the page address and an optional title read
 * from the intent extras. When no title is given, the chrome client copies each title the page
 * reports into the banner. Back, from the banner or the system, first steps back through the page
 * history, and the WebView is destroyed with the screen.
 */
package weltato.framework.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanmerio.three.R;

/**
 * Plain web page: loads URL_KEY under the title TITLE_KEY, or under the page's own title when no
 * title is given. No JS bridge (that is WebView4sActivity).
 */
public class WebViewActivity extends BaseActivity {
    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String URL_KEY = "URL_KEY";

    private WebView mWebView;
    private String mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        Bundle bd = getIntent().getExtras();
        // A missing extras bundle is treated like a missing title, and it also leaves the URL null
        // below.
        mTitleText = bd == null ? null : bd.getString(TITLE_KEY);
        setHeader(0, TextUtils.isEmpty(mTitleText) ? "" : mTitleText, null, this);

        WebSettings settings = mWebView.getSettings();
        // JavaScript is turned on for the loaded page.
        settings.setJavaScriptEnabled(true);
        // Together with the next setting, the page's viewport is honoured and it is zoomed out to
        // fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Skipped once the screen is finishing, and whenever a title came from the intent,
                // so a given title is never overwritten.
                if (!isFinishing() && TextUtils.isEmpty(mTitleText)) {
                    findViewById(R.id.banner_title).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.banner_title)).setText(title);
                }
            }
        });
        String url = bd == null ? null : bd.getString(URL_KEY);
        // Without a URL nothing is loaded and the screen stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The banner's back button goes through onBackPressed so it walks the page history
            // too.
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, then leaves.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, releasing its resources while the
        // activity still exists.
        mWebView.destroy();
        super.onDestroy();
    }
}
