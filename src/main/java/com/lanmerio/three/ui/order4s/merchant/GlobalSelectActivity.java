/*
 * Shows a list of strings so the user can pick one or several entries by position, and returns the
 * chosen positions to the caller. start packs the title, mode flag, strings and preselected
 * positions into a bundle and launches this screen for a result. onCreate reads them back and
 * hands mSelected to the adapter, so taps redraw the checks. Single mode returns on the first tap;
 * multi mode toggles positions and returns the list when back is pressed.
 */
package com.lanmerio.three.ui.order4s.merchant;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanmerio.three.R;
import com.lanmerio.three.ui.adapter.GlobalStringListSelectAdapter;
import com.weltato.core.util.ActivityUtil;

import java.util.ArrayList;

import weltato.framework.page.BaseActivity;

public class GlobalSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private BaseAdapter mAdapter;
    private ListView mListView;
    private boolean isSingle = true;
    /**
     * Positions in the data list that are currently chosen. The adapter gets this same list
     * instance, so changes made here show up after notifyDataSetChanged.
     */
    private ArrayList<Integer> mSelected = new ArrayList<Integer>();

    /**
     * data must be non-null, but select may be null. Negative entries in select are dropped, so
     * {-1, 2} becomes [2] and a caller can pass -1 for nothing chosen.
     */
    public static void start(Activity curActivity, String title, boolean isSingle, String[] data, Integer[] select, int reqCode) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("isSingle", isSingle);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            list.add(data[i]);
        }
        bundle.putSerializable("data", list);

        ArrayList<Integer> s = new ArrayList<>();
        if (select != null) {
            for (int i = 0; i < select.length; i++) {
                if (select[i] >= 0)
                    s.add(select[i]);
            }
        }
        bundle.putSerializable("select", s);
        ActivityUtil.next(curActivity, GlobalSelectActivity.class, bundle, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.global_listview);
        setHeader(0, getIntent().getStringExtra("title"), null, this);
        // Falls back to single mode when the extra is absent.
        isSingle = getIntent().getBooleanExtra("isSingle", true);
        ArrayList<Integer> select = (ArrayList<Integer>) getIntent().getSerializableExtra("select");
        if (select != null)
            mSelected.addAll(select);

        mListView = (ListView) findViewById(R.id.list);
        mAdapter = new GlobalStringListSelectAdapter(mContext,
                (ArrayList<String>) getIntent().getSerializableExtra("data"), mSelected, isSingle);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In multi mode, back acts as confirm and sends the current positions, possibly an empty
        // list, with RESULT_OK. In single mode it leaves without a result list.
        if (!isSingle) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mSelected);
            ActivityUtil.goBackWithResult(this, Activity.RESULT_OK, bundle);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isSingle) {
            Bundle bundle = new Bundle();
            // Clearing first keeps exactly one position in the result.
            mSelected.clear();
            mSelected.add(position);
            bundle.putSerializable("data", mSelected);
            ActivityUtil.goBackWithResult(this, Activity.RESULT_OK, bundle);
        } else {
            if (mSelected.contains(position)) {
                // The Integer cast selects remove(Object), which removes the value. Without it, a
                // tap on 3 with [0, 3] would call remove at index 3, which is past the end.
                mSelected.remove((Integer) position);
            } else {
                mSelected.add(position);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
