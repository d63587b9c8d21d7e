/*
 * Hosts the agent list screen by attaching one AgentListFragment to the xlistWrap container.
 * Search-field submissions become a filtered reload of that fragment. Each submit copies the field
 * text into the fragment with setQueryString before calling clearAndRefresh, so the reload already
 * carries the new filter. The add button opens AddSecondAgentActivity with request code 1, and a
 * successful result for that code reloads the list.
 */
package com.lanmerio.three.ui.job.agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;

import weltato.framework.page.BaseActivity;

public class AgentListActivity extends BaseActivity {


    @Bind(R.id.search)
    EditText mSearch;

    private AgentListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        // Must follow setContentView, because initView looks up views in the inflated layout.
        initView();
    }

    private void initView() {
        findViewById(R.id.banner_back).setVisibility(View.VISIBLE);
        findViewById(R.id.banner_back).setOnClickListener(this);
        findViewById(R.id.right).setOnClickListener(this);
        String tag = getClass().getSimpleName();
        // Reuses a fragment already registered under the class-name tag, as after recreation, so a
        // second copy is not added over the restored one.
        mFragment = (AgentListFragment) getFragmentManager().findFragmentByTag(tag);
        if (mFragment == null) {
            mFragment = new AgentListFragment();
            mFragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.xlistWrap, mFragment, tag).commit();
        }
        mSearch.setHint("搜索代理商名称");
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Both the search and done actions submit; returning true consumes every editor
                // action, including those that do nothing here.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_DONE:
                        mFragment.setQueryString(mSearch.getText().toString());
                        mFragment.clearAndRefresh();
                        hideSoftInput();
                        break;
                    default:
                        break;
                }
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
                // Returning false lets the Enter key event continue to other handlers after the
                // search is submitted.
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
        return R.layout.activity_framework_agent;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_agent_btn://添加代理商
                ActivityUtil.next(this, AddSecondAgentActivity.class, null, 1);
                break;
            case R.id.banner_back:
                ActivityUtil.goBack(mContext);
                break;
            case R.id.right:
                ActivityUtil.next(mContext, AgentListOffActivity.class, null, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without an Intent are ignored, so only a successful return
        // with data reaches the switch.
        if(resultCode != RESULT_OK || data == null)
            return;
        switch (requestCode) {
            case 1:
                mFragment.clearAndRefresh();
                break;
        }
    }
}
