/*
 * Edits an order filter given in the intent and returns it as a result. Incoming state codes are
 * mapped to rows of STATE_NAMES. The two lists keep their choices in mTimeSelected and
 * mStateSelected, which their adapters also read, and the confirm button maps the rows back to
 * codes. The time list always holds one choice; the state list holds any number.
 */
package com.lanmerio.three.ui.job.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.FilterHeaderBinding;
import com.lanmerio.three.ui.adapter.GlobalStringListSelectAdapter;
import com.weltato.core.util.ActivityUtil;

import java.util.ArrayList;
import java.util.Arrays;

import weltato.framework.page.BaseActivity;

/**
 * Order list filter: one time range ("time": 0 all, 1 last day, 2 last week, 3 last month, as
 * OrderListFragment reads it) and any number of order states ("state": status codes as strings).
 * "确定" returns both with the "id" it was given; back leaves the filter unchanged.
 */
public class FilterActivity extends BaseActivity {

    /**
     * The row index is the "time" value returned.
     */
    private static final String[] TIMES = {"全部", "最近一天", "最近一周", "最近一月"};
    private static final String[] STATE_NAMES = {"待审核", "审核未通过", "待签约", "待首付", "待财务确认",
            "财务确认未通过", "采购中", "车辆已入库", "提车审核中", "提车申请未通过", "待客户验车",
            "待上传交车资料", "审核首期月供", "待审核交车资料", "交车资料审核未通过", "已提车"};
    /**
     * Status codes of each entry of STATE_NAMES; two labels cover two codes each, as
     * CommonUtils.getOrderText shows them with the same text.
     */
    private static final String[][] STATE_CODES = {{"0"}, {"1"}, {"5"}, {"10"}, {"15"}, {"16"},
            {"20", "50"}, {"60"}, {"80"}, {"81"}, {"90"}, {"100"}, {"105"}, {"110"}, {"106", "112"}, {"120"}};

    private ArrayList<Integer> mTimeSelected = new ArrayList<>();
    private ArrayList<Integer> mStateSelected = new ArrayList<>();
    private BaseAdapter mTimeAdapter, mStateAdapter;
    /**
     * Only echoed back with the result; -1 when absent.
     */
    private long mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        setHeader(0, "筛选", "确定", this);
        mId = getIntent().getLongExtra("id", -1);
        mTimeSelected.add(getIntent().getIntExtra("time", 0));
        ArrayList<String> state = getIntent().getStringArrayListExtra("state");
        // An entry is preselected only when all of its codes arrived. For example, ["20", "50"]
        // selects row 6, while ["20"] alone selects nothing.
        if (state != null) {
            for (int i = 0; i < STATE_CODES.length; i++) {
                if (state.containsAll(Arrays.asList(STATE_CODES[i]))) {
                    mStateSelected.add(i);
                }
            }
        }

        ListView timeList = (ListView) findViewById(R.id.time_list);
        // The non-selectable header takes position 0 and shifts the rows by one, so the handlers
        // read id for the row.
        timeList.addHeaderView(header("下单时间"), null, false);
        mTimeAdapter = new GlobalStringListSelectAdapter(mContext, new ArrayList<>(Arrays.asList(TIMES)), mTimeSelected, true);
        timeList.setAdapter(mTimeAdapter);
        timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTimeSelected.clear();
                mTimeSelected.add((int) id);
                mTimeAdapter.notifyDataSetChanged();
            }
        });

        ListView stateList = (ListView) findViewById(R.id.state_list);
        stateList.addHeaderView(header("订单状态"), null, false);
        mStateAdapter = new GlobalStringListSelectAdapter(mContext, new ArrayList<>(Arrays.asList(STATE_NAMES)), mStateSelected, false);
        stateList.setAdapter(mStateAdapter);
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Boxed on purpose: remove(Object) drops the value, while remove(int) would drop
                // whatever sits at that position.
                Integer index = (int) id;
                if (mStateSelected.contains(index)) {
                    mStateSelected.remove(index);
                } else {
                    mStateSelected.add(index);
                }
                mStateAdapter.notifyDataSetChanged();
            }
        });
    }

    private View header(String title) {
        FilterHeaderBinding binding = FilterHeaderBinding.inflate(getLayoutInflater());
        binding.title.setText(title);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
            case R.id.banner_right_text:
                ArrayList<String> state = new ArrayList<>();
                // Expands rows back to codes in STATE_CODES order. Rows 6 and 14 give "20", "50",
                // "106", "112", and no rows give an empty list.
                for (int i = 0; i < STATE_CODES.length; i++) {
                    if (mStateSelected.contains(i)) {
                        state.addAll(Arrays.asList(STATE_CODES[i]));
                    }
                }
                Bundle bundle = new Bundle();
                // The time list always holds exactly one choice.
                bundle.putInt("time", mTimeSelected.get(0));
                bundle.putStringArrayList("state", state);
                bundle.putLong("id", mId);
                ActivityUtil.goBackWithResult(this, Activity.RESULT_OK, bundle);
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
