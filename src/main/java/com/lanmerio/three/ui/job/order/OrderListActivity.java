/*
 * Hosts a searchable order list. onCreate reads the "id" and "mStateList" extras, then initView
 * reuses or adds an OrderListFragment that gets all intent extras as its arguments. Submitting the
 * search box passes its text to the fragment and calls clearAndRefresh. The right button opens
 * FilterActivity with the current time index, state list and id. The filter's result replaces
 * those fields before the fragment is refreshed.
 */
package com.lanmerio.three.ui.job.order;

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

import java.util.ArrayList;

import weltato.framework.page.BaseActivity;

public class OrderListActivity extends BaseActivity {
    /**
     * Filled by the view binder from R.id.search; initView uses it, so binding must already have
     * happened by then.
     */
    @Bind(R.id.search)
    EditText mSearch;
    private OrderListFragment mFragment;
    /**
     * Filter state shared with FilterActivity: sent when the filter opens and replaced from its
     * result.
     */
    public int mTimeIndex = 0;
    ArrayList<String> mStateList = new ArrayList<>();
    /**
     * Stays -1 when no id extra is given, both at start and when the filter result carries none.
     */
    public long mId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getIntent().getLongExtra("id", -1);
        ArrayList<String> mlist = getIntent().getStringArrayListExtra("mStateList");
        if(mlist!=null){
            mStateList.addAll(mlist);
        }
        setContentView(R.layout.xlist_fragment_layout);
        initView();
    }

    private void initView() {
        findViewById(R.id.banner_back).setVisibility(View.VISIBLE);
        findViewById(R.id.banner_back).setOnClickListener(this);
        findViewById(R.id.right).setOnClickListener(this);
        String tag = getClass().getSimpleName();
        // Looking the fragment up by the class name as tag reuses one the framework restored after
        // recreation, instead of adding a second one.
        mFragment = (OrderListFragment) getFragmentManager().findFragmentByTag(tag);
        if (mFragment == null) {
            mFragment = new OrderListFragment();
            mFragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.xlistWrap, mFragment, tag).commit();
        }
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search and done actions submit the query, and the listener returns true
                // for every action, consuming it.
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter submits, not the key-up; returning false lets other
                // handlers still receive the event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mFragment.setQueryString(mSearch.getText().toString());
                    mFragment.clearAndRefresh();
                    hideSoftInput();
                }
                return false;
            }
        });
        mSearch.setHint("搜索销售订单");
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
        return R.layout.activity_framework_search_order;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.banner_back:
                ActivityUtil.goBack(mContext);
                break;
            case R.id.right:
                bundle.putInt("time", mTimeIndex);
                bundle.putStringArrayList("state", mStateList);
                bundle.putLong("id",mId);
                // onActivityResult checks for request code 55 before applying the filter result.
                ActivityUtil.next(mContext, FilterActivity.class, bundle, 55);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are applied only when the filter returns RESULT_OK with data; a cancelled filter
        // leaves the fields and the list unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 55:
                    mTimeIndex = data.getIntExtra("time", 0);
                    mStateList = data.getStringArrayListExtra("state");
                    mId = data.getLongExtra("id",-1);
                    // The new fields are stored first in every case, but the fragment is refreshed
                    // only if it exists and is attached.
                    if (mFragment != null && !mFragment.isDetached()) {
                        mFragment.clearAndRefresh();
                    }
                    break;
            }
        }
    }
}
