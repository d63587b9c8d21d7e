/*
 * Loads a paged list of SecondCar records into the base list fragment and opens a detail page when
 * a row is tapped. The base class uses getUrl, getIsPost and getRequestParams to build the
 * request. It parses the reply with the parser from GetBaseParser and fills mList, which
 * SecondCarListAdapter renders. setQueryString has to be called before a refresh for the name
 * filter to be sent.
 */
package com.lanmerio.three.ui.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.ui.adapter.SecondCarListAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.Group;
import com.weltato.data.entity.SecondCar;
import com.weltato.data.parser.BaseParser;

import java.util.HashMap;
import java.util.List;

import weltato.framework.list.xlist.DefaultXListViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondCarListFragment extends DefaultXListViewFragment implements View.OnClickListener {

    /**
     * Name filter; when null or empty, getRequestParams adds no "name" parameter.
     */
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
                // org.json's getString turns a JSON null into the text "null", so a reply of
                // {"data":{"list":null}} yields an empty Group; a reply with no "data" object
                // throws JSONException.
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
        SecondCarListAdapter adapter = new SecondCarListAdapter(mContext,mList);
        return adapter;
    }

    @Override
    public void getRequestParams(HashMap requestParams) {
        if(!TextUtils.isEmpty(queryString)){
            requestParams.put("name",queryString);
        }
    }

    @Override
    public String getUrl() {
        return "b/secondCarGoods/list";
    }

    @Override
    public Class getMessageClass() {
        return SecondCar.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position) {
        super.onItemClick(parent, view, position);
        Bundle bundle = new Bundle();
        // Hands the tapped record itself, its id and a fragmentType of 1 to the detail activity.
        bundle.putSerializable("data", (SecondCar) mList.get(position));
        bundle.putInt("fragmentType",1);
        bundle.putString("id",((SecondCar) mList.get(position)).getId());
        ActivityUtil.next(mContext,CarDetailWebViewActivity.class,bundle,-1);

    }

    @Override
    public void onClick(View view) {
        if (UiUtils.isFastDoubleClick()) {return;}
        switch (view.getId()) {

        }
    }

    @Override
    public boolean getIsPost() {
        return true;
    }
}
