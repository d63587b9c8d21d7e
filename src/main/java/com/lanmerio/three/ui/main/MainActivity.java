package com.lanmerio.three.ui.main;

import android.os.Bundle;

import com.lanmerio.three.MyApplication;
import com.lanmerio.three.R;
import com.lanmerio.three.ui.job.book.BookListActivity;
import com.lanmerio.three.ui.job.order.OrderDetailActivity;
import com.weltato.core.util.ActivityUtil;

import java.util.Date;

import weltato.framework.page.BaseActivity;
import weltato.framework.page.WebViewActivity;

/**
 * Main screen of the commercial (car dealer) side, sysType 1: the car mall home, MainFragment.
 * Hosted here, the fragment keeps its logo and the buy bar of the car pages (jumpType 0).
 */
public class MainActivity extends BaseActivity {

    private Date mLastCloseTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        String tag = getClass().getSimpleName();
        MainFragment fragment = (MainFragment) getFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new MainFragment();
            // Arguments are set only on first creation, and a restored fragment keeps the extras
            // it was given then.
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.xlistWrap, fragment, tag).commit();
        }

        //跳转: a push tapped while the app was closed, handed on by the splash; opens what MyReceiver opens
        // for these types while the app runs (MainActivity_4s routes its own)
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 for a missing key, so a launch without isSkip opens nothing more. A
        // type other than 1, 2 or 3 also opens nothing.
        if (bundle != null && bundle.getInt("isSkip") == 1) {
            int type = bundle.getInt("type");
            Bundle bundle1 = new Bundle();
            if (type == 1) {
                // Type 1 passes the push "id" on under the key orderId.
                bundle1.putString("orderId", bundle.getString("id"));
                ActivityUtil.next(this, OrderDetailActivity.class, bundle1, -1);
            } else if (type == 2) {
                ActivityUtil.next(this, BookListActivity.class);
            } else if (type == 3) {
                bundle1.putSerializable("TITLE_KEY", "乾坤公告");
                bundle1.putSerializable("URL_KEY", bundle.getString("url"));
                ActivityUtil.next(this, WebViewActivity.class, bundle1, -1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // As on MainActivity_4s: a second press within 2 s leaves the app.
        Date now = new Date();
        // mLastCloseTime is reset on every press, so the window always counts from the last press.
        // Presses at 0 s and 1.5 s exit; presses at 0 s, 2.5 s and 3 s exit on the third.
        if (mLastCloseTime != null && now.getTime() - mLastCloseTime.getTime() < 2000) {
            MyApplication.getInstance().exit();
        } else {
            showToastMsg("再按一次退出程序");
        }
        mLastCloseTime = now;
    }

    @Override
    protected boolean isApplyFramework() {
        return false;
    }
}
