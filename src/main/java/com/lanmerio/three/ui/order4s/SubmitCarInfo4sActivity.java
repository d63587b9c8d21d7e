package com.lanmerio.three.ui.order4s;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.lanmerio.three.R;
import com.lanmerio.three.ui.job.order.SubmitCarInfoSuccessActivity;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;
import com.weltato.data.parser.ParseException;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.page.BaseActivity;
import weltato.framework.widget.OrderDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Host of the 4S order wizard ("我要销售"). Page 0 is SubmitCarInfo4sStep3Fragment (merchant,
 * business type, car and loan), page 1 is SubmitCarInfo4sStep1Fragment (customer and papers).
 * The pages write their values into params, and page 0 also sets url, the endpoint of the
 * chosen business type; submitInfo() posts them.
 */
public class SubmitCarInfo4sActivity extends BaseActivity {

    public HashMap<String, Object> params = new HashMap<>();
    public String url;

    private SubmitCarInfo4sStep3Fragment mStep3;
    private SubmitCarInfo4sStep1Fragment mStep1;
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        setHeader(0, "我要销售", null, this);
        // Both pages are looked up by tag so a recreated activity reuses them. If either is
        // missing, both are created with page 1 hidden, so page 0 shows first.
        mStep3 = (SubmitCarInfo4sStep3Fragment) getFragmentManager().findFragmentByTag("step0");
        mStep1 = (SubmitCarInfo4sStep1Fragment) getFragmentManager().findFragmentByTag("step1");
        if (mStep3 == null || mStep1 == null) {
            mStep3 = new SubmitCarInfo4sStep3Fragment();
            mStep1 = new SubmitCarInfo4sStep1Fragment();
            getFragmentManager().beginTransaction()
                    .add(R.id.xlistWrap, mStep3, "step0")
                    .add(R.id.xlistWrap, mStep1, "step1")
                    .hide(mStep1)
                    .commit();
        }
    }

    /**
     * Shows page index. Going on from page 0 first checks that page; its checkInput() toasts what
     * is missing.
     */
    public void showFragment(int index) {
        // Going back needs no check; only moving forward validates page 0.
        if (index == mIndex) {
            return;
        }
        if (index > mIndex && !mStep3.checkInput()) {
            return;
        }
        // The keyboard is closed before the switch so it does not stay over the next page.
        hideSoftInput();
        Fragment show = index == 0 ? mStep3 : mStep1;
        Fragment hide = index == 0 ? mStep1 : mStep3;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.hide(hide).show(show).commit();
        mIndex = index;
    }

    /**
     * Called by the last page. Both pages are checked, their values are collected afresh and the
     * order is posted to url. A 403 answer (order refused) is shown in a dialog.
     */
    public void submitInfo() {
        // The page on screen is checked first. If page 0 then fails, the wizard moves back there
        // so its toast matches what is shown.
        if (!mStep1.checkInput()) {
            return;
        }
        if (!mStep3.checkInput()) {
            showFragment(0);
            return;
        }
        // params is cleared and refilled on every submit, so values from an earlier failed try do
        // not remain. Page 0 fills first, which also sets url before the post. A key set by both
        // pages ends with page 1's value.
        params.clear();
        mStep3.initParams();
        mStep1.initParams();
        // The parser discards the response body; only success or failure is used.
        HttpClientApi.post(url, params, new BaseParser() {
            @Override
            public Object parseIType(JSONObject jo) throws JSONException {
                return null;
            }
        }, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object object) {
                Bundle bundle = new Bundle();
                // successType 20 selects the 4S order text on the success page.
                bundle.putInt("successType", 20);
                ActivityUtil.next(mContext, SubmitCarInfoSuccessActivity.class, bundle, 20, true);
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isLocalError) {
                // The default error handling still runs, and a 403 additionally shows the server's
                // message in a dialog.
                super.onError(e, isLocalError);
                if (e instanceof ParseException && "403".equals(((ParseException) e).SERVER_ERROR_CODE)) {
                    new OrderDialog(SubmitCarInfo4sActivity.this, e.getMessage(), "知道啦", true).show();
                }
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    public void onBackPressed() {
        // Back on the customer page returns to the car page.
        if (mIndex == 1) {
            showFragment(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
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
}
