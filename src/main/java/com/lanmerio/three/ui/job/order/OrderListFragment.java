/*
 * Shows a paged list of orders from the order-list endpoint by filling in the hooks of the
 * framework list fragment. getUrl and getRequestParams build each request, GetBaseParser turns the
 * response's data.list into a Group of Order, and getAdapter renders mList. The filters come from
 * the hosting OrderListActivity (time range index, status list, commercial id) and from an
 * optional query string, so the fragment only works inside that activity. Tapping a row opens
 * OrderDetailActivity, and an OK result clears and reloads the list; caching is off, so every load
 * goes to the server.
 */
package com.lanmerio.three.ui.job.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.ui.adapter.OrderListAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.Group;
import com.weltato.data.entity.Order;
import com.weltato.data.parser.BaseParser;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import weltato.framework.list.xlist.DefaultXListViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends DefaultXListViewFragment implements View.OnClickListener {

    /**
     * Order tapped most recently; it is set in onItemClick just before the detail screen opens.
     */
    private Order mOrder;
    /**
     * Optional free-text filter; null or empty means no queryStr parameter is sent.
     */
    private String queryString = null;

    /**
     * Only stores the value; it takes effect when getRequestParams builds the next request.
     */
    public void setQueryString(String string) {
        queryString = string;
    }

    @Override
    public boolean hasCache() {
        return false;
    }

    @Override
    public BaseParser GetBaseParser() {
        final Class messageClass = getMessageClass();
        return new BaseParser() {
            @Override
            public Object parseIType(JSONObject json) throws JSONException {
                Group list = new Group();
                // A JSON null list comes back from getString as the text "null", so that case is
                // skipped and an empty Group is returned instead of a parse error; a missing data
                // or list key still throws JSONException.
                if (!json.getJSONObject("data").getString("list").equals("null")) {
                    Log.i("josn",json.toString());
                    // fastjson parses the list string into instances of getMessageClass(), which
                    // is Order here.
                    List temp = JSON.parseArray(json.getJSONObject("data").getString("list"), messageClass);
                    list.addAll(temp);
                }
                return list;
            }
        };
    }

    @Override
    public BaseAdapter getAdapter() {
        // The cast holds because the parser above fills mList only with Order objects.
        return new OrderListAdapter(mContext, (Group<Order>) mList);
    }

    @Override
    public void getRequestParams(HashMap requestParams) {
        if (!TextUtils.isEmpty(queryString)) {
            requestParams.put("queryStr", queryString);
        }


        // The filter state lives on the activity, so the fragment throws ClassCastException if
        // hosted by any other context.
        OrderListActivity activity = (OrderListActivity) mContext;
        Calendar calendar = Calendar.getInstance();
        // mTimeIndex 0 means no time limit and sends 0 for both bounds. Otherwise endTime is now
        // in milliseconds and startTime is moved back one day (1), one week (2) or one month (3).
        // Any other index leaves the calendar unchanged, so startTime equals endTime.
        if (activity.mTimeIndex == 0) {
            requestParams.put("startTime", 0);
            requestParams.put("endTime", 0);
        } else {
            requestParams.put("endTime", calendar.getTime().getTime());
            if (activity.mTimeIndex == 1) {
                calendar.add(Calendar.DATE, -1);
            } else if (activity.mTimeIndex == 2) {
                calendar.add(Calendar.WEEK_OF_MONTH, -1);
            } else if (activity.mTimeIndex == 3) {
                calendar.add(Calendar.MONTH, -1);
            }
            requestParams.put("startTime", calendar.getTime().getTime());
        }

        // Statuses go out as a JSON array string, and only when at least one is selected.
        if (activity.mStateList.size() > 0) {
            requestParams.put("orderStatusString", JSON.toJSONString(activity.mStateList));
        }

        // -1 means no commercial filter, so commercialId is left out.
        if(activity.mId!=-1)
            requestParams.put("commercialId",activity.mId);
    }

    @Override
    public String getUrl() {
        return "b/goodsOrder/goodsOrderListPage";
    }

    @Override
    public Class getMessageClass() {
        return Order.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position) {
        super.onItemClick(parent, view, position);
        Bundle bundle = new Bundle();
        mOrder = (Order) mList.get(position);
        bundle.putSerializable("orderId",mOrder.getId());
        // The order id is passed as "orderId"; 80 is the request code for the detail screen.
        ActivityUtil.nextFromFragment(this,OrderDetailActivity.class,bundle,80);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only resultCode is checked, so an OK result from any activity started here triggers
        // clearAndRefresh.
        if(resultCode== mContext.RESULT_OK){
            clearAndRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        // isFastDoubleClick filters out rapid repeated taps before the view id is looked at.
        if (!UiUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id. emptyImg:

                    break;
            }
        }
    }

    @Override
    public View getEmptyView() {
        // Shown when the list is empty; the image click is routed to onClick above, and the
        // message text means "no orders yet".
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.global_empty, null);
        ((ImageView) emptyView.findViewById(R.id.emptyImg)).setImageResource(R.drawable.icon_customer_empty);
        emptyView.findViewById(R.id.emptyImg).setOnClickListener(this);
        ((TextView) emptyView.findViewById(R.id.emptyMessage)).setTextColor(getResources().getColor(R.color.gray_b1b1b1));
        ((TextView) emptyView.findViewById(R.id.emptyMessage)).setText("暂无订单~");
        return emptyView;
    }
}
