/*
 * Pages through used-car orders from b4s/usedCar/order/getPageList with a POST, filtered by text,
 * search type, order type, time range and owner. The host OrderList4sActivity sets the text, types
 * and custom times through setQueryString. It also exposes mTimeIndex and userId, which
 * getRequestParams reads on each request, so the fragment must live in that activity. A custom
 * parser reads responses from data.list, and tapping an order opens TaskListActivity. A result
 * with request code 10 updates one task's assignee in place and refreshes the adapter.
 */
package com.lanmerio.three.ui.order4s;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.entity.Order4s;
import com.lanmerio.three.ui.adapter.OrderList4sAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.Group;
import com.weltato.data.UserManager;
import com.weltato.data.parser.BaseParser;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import weltato.framework.list.xlist.DefaultXListViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表
 */
public class OrderList4sFragment extends DefaultXListViewFragment implements
        View.OnClickListener
{
    /**
     * Filters set by setQueryString; a value of 0 for searchType or orderType, or 0 for both
     * times, means that filter is not sent.
     */
    private String queryString = null;
    private int searchType;
    private int orderType;
    private long startTime=0;
    private long endTime=0;
    /**
     * Set to 10 once a task-assignee result has been applied, and exposed through getRequestCode.
     */
    private int requestCode;
    private OrderList4sAdapter adapter;

    /**
     * Only stores the filters; they take effect on the next request built by getRequestParams.
     */
    public void setQueryString(String queryString,int searchType,int orderType,long startTime,long endTime){
        this.queryString = queryString;
        this.searchType = searchType;
        this.orderType = orderType;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
    /**
     * Orders are never read from the cache.
     */
    @Override
    public boolean hasCache() {
        return false;
    }

    @Override
    public BaseParser GetBaseParser() {
        // The message class is captured once, so the parser turns each element of data.list into
        // an Order4s.
        final Class clazz = getMessageClass();
        return new BaseParser() {
            @Override
            public Object parseIType(JSONObject json)
                    throws JSONException
            {
                Group list = new Group();
                // A JSON null list comes back from getString as the string "null" and yields an
                // empty Group; a missing data object makes getJSONObject throw JSONException.
                if(!json.getJSONObject("data").getString("list").equals("null")){
                    List<Order4s> temp = JSON.parseArray(json.getJSONObject("data").getString("list"),
                            clazz);
                    list.addAll(temp);
                }
                return list;
            }
        };
    }

    @Override
    public BaseAdapter getAdapter()
    {
        // Kept in a field so onActivityResult can refresh the rows after editing a task.
        adapter = new OrderList4sAdapter(this, mList);
        return adapter;
    }

    @Override
    public void getRequestParams(HashMap requestParams)
    {
        if(!TextUtils.isEmpty(queryString)) {
            requestParams.put("queryStr", queryString);
        }
        if(searchType!=0){
            requestParams.put("searchType", searchType);
        }
        if(orderType!=0){
            requestParams.put("orderType", orderType);
        }
        // mContext is cast to OrderList4sActivity, so requests can only be built while the
        // fragment is in that activity.
        OrderList4sActivity activity = (OrderList4sActivity)mContext;
        Calendar ca = Calendar.getInstance();
        // mTimeIndex -1 sends the custom range only if either bound is set; 1, 2 and 3 send only a
        // startTime for today, this week's Monday or the month's first day, with hour, minute and
        // second zeroed; any other value sends no time filter.
        if(activity.mTimeIndex == -1) {//自定义时间
            if(startTime!=0||endTime!=0){
                requestParams.put("startTime", startTime);
                requestParams.put("endTime", endTime);
            }
        }else if(activity.mTimeIndex == 1) {//今天
            ca.set(Calendar.SECOND, 0);
            ca.set(Calendar.MINUTE, 0);
            ca.set(Calendar.HOUR_OF_DAY, 0);
            requestParams.put("startTime",ca.getTime().getTime());
        }else if(activity.mTimeIndex == 2) {//本周
            // On a Sunday the date first steps back a day, so weeks run Monday to Sunday: in a
            // locale whose weeks start on Sunday, Sunday the 14th becomes Saturday the 13th, and
            // setting MONDAY then gives the 8th rather than the 15th.
            if(ca.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
                ca.add(Calendar.DAY_OF_WEEK,-1);
            }
            ca.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
            ca.set(Calendar.SECOND, 0);
            ca.set(Calendar.MINUTE, 0);
            ca.set(Calendar.HOUR_OF_DAY, 0);
            requestParams.put("startTime",ca.getTime().getTime());
        }else if(activity.mTimeIndex == 3) {//本月
            ca.set(Calendar.SECOND, 0);
            ca.set(Calendar.MINUTE, 0);
            ca.set(Calendar.HOUR_OF_DAY, 0);
            ca.set(Calendar.DAY_OF_MONTH, 1);
            requestParams.put("startTime", ca.getTime().getTime());
        }
        // orderOwnerId is left out when userId is empty or "-1".
        if(!TextUtils.isEmpty(activity.userId)&&!("-1").equals(activity.userId)){
            requestParams.put("orderOwnerId", activity.userId);
        }
    }

    @Override
    public String getUrl()
    {
        return "b4s/usedCar/order/getPageList";
    }

    @Override
    public Class getMessageClass() {
        return Order4s.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index) {
        // Passes the order id, its type and the user's merchant id, using request code 1;
        // onActivityResult acts only on code 10.
        super.onItemClick(parent, view, index);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", ((Order4s)mList.get(index)).getId());
        bundle.putInt("orderType", ((Order4s)mList.get(index)).getOrderType());
        bundle.putString("merchantId", UserManager.getUser().getMerchantMsg().getId());
        ActivityUtil.nextFromFragment(this, TaskListActivity.class, bundle, 1);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, and no view id is handled otherwise.
        if (UiUtils.isFastDoubleClick()) {
            return;
        }
        v.getId();
    }

    @Override
    public boolean getIsPost() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            if(data!=null){
                if(requestCode==10){
                    setRequestCode(10);
                    // Missing positions default to -1 and stop the update; valid positions index
                    // the current mList and that order's tasks, and the matching task takes the
                    // new user id and name.
                    int orderPosition = data.getIntExtra("orderPosition",-1);
                    int taskPosition = data.getIntExtra("taskPosition",-1);
                    String userId = data.getStringExtra("userId");
                    String username = data.getStringExtra("username");
                    if(orderPosition==-1||taskPosition==-1){
                        return;
                    }
                    ((Order4s)mList.get(orderPosition)).getTasks().get(taskPosition).setUserId(userId);
                    ((Order4s)mList.get(orderPosition)).getTasks().get(taskPosition).setUsername(username);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
