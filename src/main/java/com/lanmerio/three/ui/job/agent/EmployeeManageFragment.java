/*
 * Shows a paged list of merchant employees fetched by POST from b4s/merchantEmp/getPageList. The
 * list can be filtered by an optional query string, which is sent as queryStr. The overrides give
 * the list base class its endpoint, request parameters, parser, adapter and empty view, and the
 * parser turns data.list into Employee objects. Tapping a row opens AddEmployeeActivity in update
 * mode, and a RESULT_OK return clears and reloads the list. The phone icon in a row dials the
 * Employee stored in that icon's tag.
 */
package com.lanmerio.three.ui.job.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.entity.Employee;
import com.lanmerio.three.ui.adapter.EmployeeManageAdapter;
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

public class EmployeeManageFragment extends DefaultXListViewFragment implements View.OnClickListener{

    /**
     * Null or empty means no filter. getRequestParams reads this value each time it is called, so
     * set it before calling clearAndRefresh.
     */
    private String queryString = null;
    public  void setQueryString(String str){
        queryString = str;
    }

    private  Employee employee;

    public boolean hasCache() {

        return false;
    }


    @Override
    public BaseParser GetBaseParser() {
        // Read once here so that the anonymous parser below deserializes list items as Employee.
        final Class T = getMessageClass();
        return new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject) throws JSONException {
                Group datas = new Group();
                // org.json returns a JSON null as the text "null", so a null list gives an empty
                // Group instead of a parse error. A missing data object throws JSONException.
                if (!jsonObject.getJSONObject("data").getString("list").equals("null")) {
                    List t = JSON.parseArray(jsonObject.getJSONObject("data").getString("list"), T);
                    datas.addAll(t);
                }
                return datas;
            }
        };
    }

    @Override
    public BaseAdapter getAdapter() {
        return new EmployeeManageAdapter(mContext,mList);
    }

    @Override
    public void getRequestParams(HashMap params) {
        if (!TextUtils.isEmpty(queryString)){
            params.put("queryStr",queryString);
        }
    }

    @Override
    public String getUrl() {
        return "b4s/merchantEmp/getPageList";
    }

    @Override
    public Class getMessageClass() {
        return Employee.class;
    }

    @Override
    public void onClick(View v) {
        // Taps that come too fast after the previous one are dropped.
        if (UiUtils.isFastDoubleClick()){
            return;
        }
        Bundle data = new Bundle();
        switch (v.getId()){

            case R.id.agent_phone_img:
                // The view's tag must hold an Employee or this cast fails. An empty phone number
                // skips dialing.
                employee = (Employee)v.getTag();
                if (!TextUtils.isEmpty(employee.getPhone())){
                    Utils.callPhone(mContext,employee.getPhone());
                }
                break;
        }
    }

    @Override
    public View getEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.global_empty , null);
        ((ImageView)emptyView.findViewById(R.id.emptyImg)).setImageResource(R.drawable.icon_customer_empty);
        emptyView.findViewById(R.id.emptyImg).setOnClickListener(this);
        ((TextView)emptyView.findViewById(R.id.emptyMessage)).setTextColor(getResources().getColor(R.color.gray_b1b1b1));
        ((TextView)emptyView.findViewById(R.id.emptyMessage)).setText("暂无员工~");
        return emptyView;
    }

    @Override
    public boolean getIsPost() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position) {
        super.onItemClick(parent, view, position);
        Bundle bundle = new Bundle();
        // Sends the row's id with isUpdate set to true. Request code 1 is not checked on return;
        // onActivityResult reloads on any RESULT_OK.
        bundle.putSerializable("id",((Employee) mList.get(position)).getId());
        bundle.putBoolean("isUpdate",true);
        ActivityUtil.nextFromFragment(EmployeeManageFragment.this,
                AddEmployeeActivity.class, bundle,1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies here. A cancelled edit leaves the list as it is.
        if (resultCode == mContext.RESULT_OK){
           clearAndRefresh();
        }
    }
}
