/*
 * Shows a list of addresses loaded from the server and hands the tapped one back to the calling
 * screen. The inherited list fragment is set up through the overridden hooks: the request path, no
 * extra request parameters, no cache, a parser that turns the reply's "data" field into Address
 * objects, and an adapter over the shared mList. A result for request code 1 clears and reloads
 * the list.
 */
package com.lanmerio.three.ui.job.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.entity.Address;
import com.lanmerio.three.ui.adapter.DealAddressListAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.Group;
import com.weltato.data.parser.BaseParser;

import java.util.HashMap;
import java.util.List;

import weltato.framework.list.xlist.DefaultXListViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class DealAddressListFragment extends DefaultXListViewFragment implements View.OnClickListener {
    @Override
    public boolean hasCache() {
        return false;
    }

    @Override
    public BaseParser GetBaseParser() {
        // The element class is read once, before the anonymous parser is built, so that parser
        // turns each array element into an Address.
        Class messageClass = getMessageClass();
        return new BaseParser() {

            @Override
            public Object parseIType(JSONObject json) throws JSONException {
                Group< Address > list = new Group<>();
                // the server sends the literal string "null" when there are no addresses
                if ( !json.getString("data").equals("null")) {
                    // org.json's getString throws JSONException if "data" is absent; otherwise the
                    // value is parsed as a JSON array, and its elements are appended in order.
                    List< Address > temp = JSON.parseArray(json.getString("data"), messageClass);
                    list.addAll(temp);
                }
                return list;
            }
        };
    }

    @Override
    public BaseAdapter getAdapter() {
        // The adapter and onItemClick both use mList, so a row's position picks out the same
        // Address shown in that row.
        return new DealAddressListAdapter(mContext, mList);
    }

    @Override
    public void getRequestParams(HashMap requestParams) {

    }

    @Override
    public String getUrl() {
        return "b/goodsCommercial/getTakeCarAreas";
    }

    @Override
    public Class getMessageClass() {
        return Address.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 80:

                break;
            case 1:
                // The list reloads whenever request code 1 comes back, whatever the result code
                // is.
                clearAndRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if ( !UiUtils.isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.emptyImg:
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position) {
        super.onItemClick(parent, view, position);
        Bundle bundle = new Bundle();
        // The cast holds because the parser puts only Address objects into the list.
        Address addressInfo=(Address) mList.get(position);
        bundle.putSerializable("data", addressInfo);
	    // The caller receives the chosen Address as a Serializable under the key "data", together
	    // with RESULT_OK.
	    ActivityUtil.goBackWithResult(mContext, Activity.RESULT_OK, bundle);
    }

    @Override
    public View getEmptyView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.global_empty, null);
        ((ImageView)view.findViewById(R.id.emptyImg)).setImageResource(R.drawable.icon_customer_empty);
        // Taps on the empty-state image go to this fragment's onClick.
        view.findViewById(R.id.emptyImg).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.emptyMessage)).setTextColor(getResources().getColor(R.color.gray_b1b1b1));
        ((TextView)view.findViewById(R.id.emptyMessage)).setText("暂无交车地址~");
        return view;
    }
}
