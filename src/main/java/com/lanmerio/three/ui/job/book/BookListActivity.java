/*
 * Hosts BookListFragment under a search bar. The fragment is added once into xlistWrap, with the
 * launch intent's extras as its arguments. After recreation it is found again by tag, so no second
 * copy is added. Submitting the search field, through an IME action or the Enter key, passes the
 * text to the fragment as its query, clears and reloads the list, and hides the keyboard. The
 * banner's back button leaves the screen.
 */
package com.lanmerio.three.ui.job.book;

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

public class BookListActivity extends BaseActivity {

    private BookListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_fragment_layout);
        initView();
    }

    private void initView(){

        findViewById(R.id.banner_back).setVisibility(View.VISIBLE);
        findViewById(R.id.banner_back).setOnClickListener(this);

        // The class's simple name is a stable tag, which lets findFragmentByTag recover a fragment
        // the FragmentManager has restored.
        final String FRAGMENT_TAG = getClass().getSimpleName();

        mFragment = (BookListFragment) getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if(mFragment==null){
            mFragment = new BookListFragment();
            mFragment.setArguments(getIntent().getExtras());

            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.xlistWrap, mFragment, FRAGMENT_TAG)
                    .commit();
        }
        // mSearch is set by the generated ViewBinder, so binding must have happened before
        // initView runs or this line throws.
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId){
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_SEARCH:
                        mFragment.setQueryString(mSearch.getText().toString());
                        mFragment.clearAndRefresh();
                        hideSoftInput();
                        break;
                }
                // Returning true for every action consumes even the actions this switch does not
                // handle.
                return true;
            }
        });
        //防止输入法无搜索键
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mFragment.setQueryString(mSearch.getText().toString());
                    mFragment.clearAndRefresh();
                    hideSoftInput();
                }
                // Returning false lets the key event continue to the field's default handling.
                return false;
            }
        });
        mSearch.setHint("搜索手机号");
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    /**
     * Written by BookListActivity$$ViewBinder, so it cannot be private.
     */
    @Bind(R.id.search) EditText mSearch;

    @Override
    protected boolean isApplyFramework(){
        return true;
    }

    @Override
    public int getFrameWorkLayout(){
        return R.layout.activity_framework_search;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.banner_back:
                ActivityUtil.goBack(mContext);
                break;
        }

    }
}
