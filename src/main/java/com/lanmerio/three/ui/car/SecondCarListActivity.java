/*
 * Hosts SecondCarListFragment under a search bar and hands the fragment this activity's intent
 * extras as its arguments. A search starts from the keyboard's done or search action, or from the
 * enter key. It stores the text on the fragment with setQueryString, reloads the list with
 * clearAndRefresh and hides the keyboard.
 */
package com.lanmerio.three.ui.car;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.core.util.ActivityUtil;

import weltato.framework.page.BaseActivity;

/**
 * Second-hand car list (SecondCarListFragment) under a search bar; the search text is the car
 * name filter of the list.
 */
public class SecondCarListActivity extends BaseActivity {

    private EditText mSearch;

    private SecondCarListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        initView();
    }

    private void initView() {
        mSearch = (EditText) findViewById(R.id.search);
        // The back arrow is shown and wired here, and onClick routes it to goBack.
        findViewById(R.id.banner_back).setVisibility(View.VISIBLE);
        findViewById(R.id.banner_back).setOnClickListener(this);
        String tag = getClass().getSimpleName();
        // A fragment restored under this tag after recreation is reused instead of a second one
        // being added.
        mFragment = (SecondCarListFragment) getFragmentManager().findFragmentByTag(tag);
        if (mFragment == null) {
            mFragment = new SecondCarListFragment();
            mFragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.xlistWrap, mFragment, tag).commit();
        }
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_SEARCH:
                        search();
                        break;
                }
                // Returns true for every action, so the editor runs its own handling for none of
                // them.
                return true;
            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of an enter press is handled here, so one press leads to
                // one search from this listener.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                }
                // Returning false lets the key go on to the EditText's own handling.
                return false;
            }
        });
        mSearch.setHint("搜索二手车");
    }

    private void search() {
        // The text is passed exactly as typed, without trimming.
        mFragment.setQueryString(mSearch.getText().toString());
        mFragment.clearAndRefresh();
        hideSoftInput();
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                ActivityUtil.goBack(mContext);
                break;
        }
    }
}
