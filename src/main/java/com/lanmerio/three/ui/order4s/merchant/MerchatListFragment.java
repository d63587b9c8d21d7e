/*
 * Lists merchants in a pull-to-refresh list whose loading is handled by DefaultXListViewFragment.
 * This class supplies the endpoint, the POST method, fixed filters, a parser and an adapter over
 * the shared mList. Tapping a row opens MerchantDetailActivity with that item's id under request
 * code 9, and a result for that code clears and reloads the list. Caching and load-more are both
 * turned off.
 */
package com.lanmerio.three.ui.order4s.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.entity.MerchatItem;
import com.lanmerio.three.ui.adapter.MerchatAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.data.Group;
import com.weltato.data.parser.BaseParser;

import java.util.HashMap;
import java.util.List;

import weltato.framework.list.xlist.DefaultXListViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchatListFragment extends DefaultXListViewFragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is set before super.onCreate runs, so it is already in place during the base
        // setup.
        setLoadMorePullLoadEnable(false);
        super.onCreate(savedInstanceState);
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
                // org.json's getString returns the text "null" for a JSON null. That case yields
                // an empty Group instead of passing "null" to parseArray and adding its result.
                if (!json.getString("data").equals("null")) {
                    List temp = JSON.parseArray(json.getString("data"), messageClass);
                    list.addAll(temp);
                }
                return list;
            }
        };
    }

    @Override
    public BaseAdapter getAdapter() {
        return new MerchatAdapter(mContext, mList);
    }

    @Override
    public void getRequestParams(HashMap requestParams) {
        // Both filter values are sent with every request.
        requestParams.put("isNeedFirstAgent", 2);
        requestParams.put("isDisabled", 2);
    }

    @Override
    public String getUrl() {
        return "b4s/merchant/twoAgents";
    }

    @Override
    public Class getMessageClass() {
        return MerchatItem.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index) {
        super.onItemClick(parent, view, index);
        Bundle bundle = new Bundle();
        // index goes straight into mList. The cast relies on the parser filling the list with
        // MerchatItem objects, as getMessageClass specifies.
        bundle.putString("id", ((MerchatItem) mList.get(index)).getId());
        ActivityUtil.nextFromFragment(this, MerchantDetailActivity.class, bundle, 9);
    }

    @Override
    public View getEmptyView() {
        // Shown when the list is empty. The image gets this fragment as its click listener.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.global_empty, null);
        ((ImageView) view.findViewById(R.id.emptyImg)).setImageResource(R.drawable.icon_customer_empty);
        view.findViewById(R.id.emptyImg).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.emptyMessage)).setTextColor(getResources().getColor(R.color.gray_b1b1b1));
        ((TextView) view.findViewById(R.id.emptyMessage)).setText("暂无数据~");

        return view;
    }

    @Override
    public boolean getIsPost() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return from the detail screen reloads the list
        // from the start.
        if (requestCode == 9) {
            clearAndRefresh();
        }
    }
}
