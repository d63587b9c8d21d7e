/*
 * Shows a paged agent list that can be filtered by a query string. Each row can call the agent,
 * edit it or open its orders. Row buttons carry their Agent in the view tag; onClick reads it into
 * mAgent, which onActivityResult later uses to find the row to update. A return with request code
 * 80 swaps that row for the Agent sent back, while request code 1 reloads the whole list.
 */
package com.lanmerio.three.ui.job.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.entity.Agent;
import com.lanmerio.three.ui.adapter.AgentListAdapter;
import com.lanmerio.three.ui.job.order.OrderListActivity;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.core.util.Utils;
import com.weltato.data.Group;
import com.weltato.data.parser.BaseParser;

import java.util.HashMap;
import java.util.List;

import weltato.framework.list.xlist.DefaultXListViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentListFragment extends DefaultXListViewFragment implements View.OnClickListener {

    /**
     * Sent as "queryStr" only when non-empty; the hosting activity sets it right before
     * clearAndRefresh.
     */
    private String queryString = null;

    public void setQueryString(String query) {
        queryString = query;
    }

    @Override
    public boolean hasCache() {
        return false;
    }

    @Override
    public BaseParser GetBaseParser() {
        final Class demoClass = getMessageClass();
        return new BaseParser() {
            @Override
            public Object parseIType(JSONObject json) throws JSONException {
                Group data = new Group();
                // A JSON null list comes back from getString as the text "null", which leaves the
                // Group empty.
                if (!json.getJSONObject("data").getString("list").equals("null")) {
                    List temp = JSON.parseArray(json.getJSONObject("data").getString("list"), demoClass);
                    data.addAll(temp);
                }
                return data;
            }
        };
    }

    @Override
    public BaseAdapter getAdapter() {
        // Passing this fragment as listener routes the adapter's row button clicks back to
        // onClick.
        AgentListAdapter adapter = new AgentListAdapter(mContext, mList, this);
        return adapter;
    }

    @Override
    public void getRequestParams(HashMap requestParams) {
        if (!TextUtils.isEmpty(queryString)) {
            requestParams.put("queryStr", queryString);
        }
    }

    @Override
    public String getUrl() {
        return "b/goodsCommercial/getTwoAgentPage";
    }

    @Override
    public Class getMessageClass() {
        return Agent.class;
    }

    /**
     * Agent of the last tapped row button; the request-code-80 branch relies on the look button
     * having set it first.
     */
    private Agent mAgent;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 80 && resultCode == mContext.RESULT_OK) {
            // Linear search by id; e.g. with ids [5, 7, 9] and mAgent id 7, index 1 is removed and
            // the returned Agent is inserted at index 1, so the order is kept. The loop stops at
            // the first match, and nothing changes if no id matches.
            for (int i = 0; i < mList.size(); i++) {
                if (mAgent.getId().equals(((Agent) mList.get(i)).getId())) {
                    mList.remove(i);
                    mList.add(i, (Agent) (data.getSerializableExtra("data")));
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (requestCode == 1) {
            clearAndRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        if (UiUtils.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.agent_phone_img:
                mAgent = (Agent) view.getTag();
                if (!TextUtils.isEmpty(mAgent.getPhone()))
                    Utils.callPhone(mContext, mAgent.getPhone());
                break;
            case R.id.edit_btn:
                mAgent = (Agent) view.getTag();
                bundle.putString("id", mAgent.getId());
                bundle.putSerializable("isUpdateAgent", true);
                ActivityUtil.next(mContext, AddSecondAgentActivity.class, bundle, 1);
                break;
            case R.id.look_btn:
                mAgent = (Agent) view.getTag();
                // The id string is parsed to a long, and a non-numeric id throws
                // NumberFormatException; request code 80 routes the result to the row-replacement
                // branch.
                bundle.putLong("id", Long.valueOf(mAgent.getId()));
                ActivityUtil.next(mContext, OrderListActivity.class, bundle, 80);
                break;
        }
    }

    @Override
    public View getEmptyView() {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.global_empty, null);
        ((ImageView) view.findViewById(R.id.emptyImg)).setImageResource(R.drawable.icon_customer_empty);
        view.findViewById(R.id.emptyImg).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.emptyMessage)).setTextColor(getResources().getColor(R.color.gray_b1b1b1));
        ((TextView) view.findViewById(R.id.emptyMessage)).setText("暂无代理商~");
        return view;
    }


}
