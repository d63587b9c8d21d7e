/*
 * Lists agents from the same endpoint as AgentListFragment, with no request parameters, and lets
 * each row toggle the account's disabled flag. A tap on a row's on_off control reads the Agent
 * from the view tag and asks for confirmation in a dialog. On confirmation it posts the new flag,
 * and a successful post reloads the list with clearAndRefresh. A result for request code 1 also
 * reloads the list.
 */
package com.lanmerio.three.ui.job.agent;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.entity.Agent;
import com.lanmerio.three.ui.adapter.AgentListOffAdapter;
import com.weltato.core.util.UiUtils;
import com.weltato.data.Group;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;

import weltato.framework.http.ProgressHttpObserver;
import weltato.framework.list.xlist.DefaultXListViewFragment;
import weltato.framework.widget.BookDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentListOffFragment extends DefaultXListViewFragment implements View.OnClickListener {

    private String queryString = null;

    public void setQueryString(String query){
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
                // A JSON null list is read by org.json as the text "null" and yields an empty
                // Group; a reply without a "data" object throws JSONException.
                if(!json.getJSONObject("data").getString("list").equals("null")) {
                    List temp = JSON.parseArray(json.getJSONObject("data").getString("list"), demoClass);
                    data.addAll(temp);
                }
                return data;
            }
        };
    }

    @Override
    public BaseAdapter getAdapter() {
        // Passing this fragment as listener routes row clicks such as on_off to onClick.
        AgentListOffAdapter adapter = new AgentListOffAdapter(mContext,mList, this);
        return adapter;
    }

    @Override
    public void getRequestParams(HashMap requestParams) {
    }

    @Override
    public String getUrl() {
        return "b/goodsCommercial/getTwoAgentPage";
    }

    @Override
    public Class getMessageClass() {
        return Agent.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1)
            clearAndRefresh();
    }

    @Override
    public void onClick(View view) {
        // A rapid repeat click, as reported by UiUtils, is dropped before any dialog is built.
        if (UiUtils.isFastDoubleClick()) {return;}
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.on_off:
                // agent and newDisable are final so the dialog listener can still read them after
                // onClick returns.
                final Agent agent = (Agent) view.getTag();
                String title = "";
                final int newDisable;
                // Flips the flag: 0 becomes 1 with the disable prompt, and any other value becomes
                // 0 with the enable prompt; e.g. an agent with isDisable 1 gets the enable prompt
                // and a request with isDisable 0.
                if (agent.getIsDisable() == 0) {
                    title = "是否禁用帐号？";
                    newDisable = 1;
                } else {
                    title = "是否启用帐号？";
                    newDisable = 0;
                }
                BookDialog dialog = new BookDialog(mContext, title, "取消", "确定", new BookDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int which) {
                        // The dialog closes on any button; only a which value of 1 sends the
                        // request.
                        dialog.dismiss();
                        if (which == 1) {
                            onOffAgent(agent.getId(), newDisable);
                        }
                    }
                }, true);
                dialog.show();
                break;

        }
    }

    @Override
    public View getEmptyView() {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.global_empty, null);
        ((ImageView)view.findViewById(R.id.emptyImg)).setImageResource(R.drawable.icon_customer_empty);
        view.findViewById(R.id.emptyImg).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.emptyMessage)).setTextColor(getResources().getColor(R.color.gray_b1b1b1));
        ((TextView)view.findViewById(R.id.emptyMessage)).setText("暂无代理商~");
        return view;
    }

    private void onOffAgent(String id, int isDisable) {
        HashMap params = new HashMap();
        params.put("id", id);
        params.put("isDisable", isDisable);
        // Binding to DESTROY_VIEW ends the subscription once the fragment's view is destroyed.
        // Only onSuccess is overridden here, so the list reloads only after a successful post.
        HttpClientApi.post("b/goodsCommercial/resetIsDisable", params, null, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                clearAndRefresh();
            }
        }, bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }
}
