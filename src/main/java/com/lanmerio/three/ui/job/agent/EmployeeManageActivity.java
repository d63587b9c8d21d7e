/*
 * Hosts the employee management screen by attaching one EmployeeManageFragment to the xlistWrap
 * container. Search-field submissions become a filtered reload of that fragment. The share view,
 * shown with an add-employee icon, opens AddEmployeeActivity with request code 1, and a successful
 * result for that code reloads the list. initView looks up views in the inflated layout, so it
 * runs after setContentView.
 */
package com.lanmerio.three.ui.job.agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;

import weltato.framework.page.BaseActivity;

public class EmployeeManageActivity extends BaseActivity {

    @Bind(R.id.search)
    EditText mSearch;
    @Bind(R.id.share)
    ImageView share;


    private EmployeeManageFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        initView();
    }

    private void initView() {
        findViewById(R.id.banner_back).setVisibility(View.VISIBLE);
        findViewById(R.id.banner_back).setOnClickListener(this);
        share.setImageResource(R.drawable.icon_add_employee);
        share.setVisibility(View.VISIBLE);
        String tag = getClass().getSimpleName();
        // Reusing the fragment found under the class-name tag, as after recreation, avoids
        // stacking a second one over the restored copy.
        mFragment = (EmployeeManageFragment) getFragmentManager().findFragmentByTag(tag);
        if (mFragment == null) {
            mFragment = new EmployeeManageFragment();
            mFragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.xlistWrap, mFragment, tag).commit();
        }
        mSearch.setHint("搜索员工");
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_DONE:
                        // The query is stored before clearAndRefresh so the reload already uses
                        // it.
                        mFragment.setQueryString(mSearch.getText().toString());
                        mFragment.clearAndRefresh();
                        hideSoftInput();
                        break;
                    default:
                        break;
                }
                // Every editor action is consumed, even those that do not submit.
                return true;
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    mFragment.setQueryString(mSearch.getText().toString());
                    mFragment.clearAndRefresh();
                    hideSoftInput();
                }
                // Returning false lets the Enter key event continue past this listener.
                return false;
            }
        });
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
    public int getFrameWorkLayout() {
        return R.layout.activity_framework_search;
    }

    /**
     * Share clicks reach this method through the view binder's listener and back clicks through
     * the listener set in initView; both are told apart by view id below.
     */
    @OnClick(R.id.share)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                ActivityUtil.goBack(mContext);
                break;
            case R.id.share:
                ActivityUtil.next(mContext, AddEmployeeActivity.class, null, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result carrying an Intent is handled; request code 1, from the
        // add-employee screen, reloads the list.
        if(resultCode != RESULT_OK || data == null)
            return;
        switch (requestCode) {
            case 1:
                mFragment.clearAndRefresh();
                break;
        }
    }
}
