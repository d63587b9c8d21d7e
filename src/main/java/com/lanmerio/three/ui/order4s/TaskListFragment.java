/*
 * Shows an order's tasks as a server-loaded list. It POSTs the order id, order type, merchant id
 * and an optional push flag to b4s/order/orderTasks. The data array is parsed into TaskItem
 * objects and rendered through TaskListAdapter. setData must be called before a load, because the
 * request parameters and the item click bundle read the fields it fills. Tapping a row's name area
 * opens SelectEmployeeActivity for that task, and tapping the empty-state image reloads.
 */
package com.lanmerio.three.ui.order4s;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.entity.TaskItem;
import com.lanmerio.three.ui.adapter.TaskListAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.Group;
import com.weltato.data.parser.BaseParser;

import java.util.HashMap;
import java.util.List;

import weltato.framework.list.xlist.DefaultXListViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskListFragment extends DefaultXListViewFragment implements View.OnClickListener {
    private String orderId;// 订单id
    private int orderType;
    private int isPush;
    private TaskListAdapter adapter;
    private String merchantId;

    @Override
    public boolean hasCache() {
        return false;
    }


    /**
     * Called by the host activity; the values stay until the next call.
     */
    public void setData(String orderId, int orderType, int isPush, String merchantId){
        this.orderId = orderId;
        this.orderType = orderType;
        this.isPush = isPush;
        this.merchantId = merchantId;
    }

    @Override
    public BaseParser GetBaseParser() {
        // Captured once so the parser reuses the class, which is TaskItem here.
        final Class aClass = getMessageClass();
        return new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject)
                    throws JSONException {
                Group list = new Group();
                // getString returns the text "null" for a JSON null, so a null data field gives an
                // empty Group and no parse error. A missing data key still throws JSONException.
                if (!jsonObject.getString("data").equals("null")) {
                    List temp = JSON.parseArray(jsonObject.getString("data"), aClass);
                    list.addAll(temp);
                }
                return list;
            }
        };
    }

    @Override
    public BaseAdapter getAdapter() {
        adapter = new TaskListAdapter(mContext, mList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                switch (v.getId()) {
                    case R.id.name_ll:
                        // The cast assumes the adapter stored the row's TaskItem as this view's
                        // tag.
                        bundle.putString("taskId", ((TaskItem) v.getTag()).getTaskId());
                        bundle.putString("orderId", orderId);
                        // Sent as a String here, although the list request sends orderType as an
                        // int.
                        bundle.putString("orderType", String.valueOf(orderType));
                        bundle.putString("merchantId", merchantId);
                        ActivityUtil.nextFromFragment(TaskListFragment.this, SelectEmployeeActivity.class, bundle, 1);
                        break;
                }
            }
        }, orderId);
        return adapter;
    }

    @Override
    public void getRequestParams(HashMap requestParams) {
        requestParams.put("orderId", orderId);
        requestParams.put("orderType", orderType);
        requestParams.put("merchantId", merchantId);
        // Sent only when isPush is 1; for 0 or any other value the key is left out entirely.
        if (isPush == 1) {
            requestParams.put("isPush", 1);
        }
    }

    @Override
    public boolean getIsPost() {
        return true;
    }

    @Override
    public String getUrl() {
        return "b4s/order/orderTasks";
    }

    @Override
    public Class getMessageClass() {
        return TaskItem.class;
    }

    @Override
    public void onClick(View v) {
        // The guard stops a quick second tap from starting a second reload.
        if (!UiUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.emptyImg:
                    clearAndRefresh();
                    break;
            }
        }
    }


    @Override
    public View getEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(
                R.layout.global_empty, null);
        ((ImageView) emptyView.findViewById(R.id.emptyImg))
                .setImageResource(R.drawable.icon_customer_empty);
        // Makes the empty image a retry button, handled by onClick above.
        emptyView.findViewById(R.id.emptyImg).setOnClickListener(this);
        ((TextView) emptyView.findViewById(R.id.emptyMessage))
                .setTextColor(getResources().getColor(R.color.gray_b1b1b1));
        ((TextView) emptyView.findViewById(R.id.emptyMessage)).setText("暂无数据~");
        return emptyView;
    }

}
