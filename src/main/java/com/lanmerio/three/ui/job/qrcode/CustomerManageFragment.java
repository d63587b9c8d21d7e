/*
 * Lists customers fetched from the list endpoint, with a delete action and a QR-code link on each
 * row. The parser turns the response's data.list array into Customer objects for the inherited
 * list, and cache is off, so each load goes to the server. Deleting asks for confirmation, posts a
 * cancel request and, on success, clears and reloads the list. Tapping the empty-state image also
 * clears and reloads it.
 */
package com.lanmerio.three.ui.job.qrcode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.ui.adapter.CustomerManageAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.Group;
import com.weltato.data.entity.Customer;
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

/**
 * @类名描述: 客户管理列表
 */
public class CustomerManageFragment extends DefaultXListViewFragment implements View.OnClickListener {

    @Override
    public boolean hasCache() {
        return false;
    }

    @Override
    public BaseParser GetBaseParser() {
        final Class messageClass = getMessageClass();
        return new BaseParser() {
            @Override
            public Object parseIType(JSONObject response) throws JSONException {
                // When data.list reads as the text null, the empty group is returned without
                // parsing. A missing data object or list key throws JSONException from the
                // getters.
                Group<Customer> list = new Group<>();
                List<Customer> temp = null;
                if (!response.getJSONObject("data").getString("list").equals("null")) {
                    temp = JSON.parseArray(response.getJSONObject("data").getString("list"), messageClass);
                    list.addAll(temp);
                }
                return list;
            }
        };
    }

    @Override
    public BaseAdapter getAdapter() {
        // Both row listeners read the row's Customer from the clicked view's tag.
        return new CustomerManageAdapter(mContext, mList, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                BookDialog dialog = new BookDialog(mContext, "是否删除？", "取消", "确定", new BookDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int which) {
                        dialog.dismiss();
                        // Only which equal to 1 triggers the delete; the dialog is dismissed for
                        // every button.
                        if (which == 1) {
                            deleteCustomer(((Customer) v.getTag()).getId());
                        }
                    }
                }, true);
                dialog.show();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putSerializable("data", (Customer) v.getTag());
                // The Customer is passed under data with no type extra, so the QR screen reads the
                // name, mobile and URL from the Customer itself.
                ActivityUtil.next(mContext, CustomerQRcodeActivity.class, data, -1);
            }
        });
    }

    /**
     * No extra parameters are added to the list request.
     */
    @Override
    public void getRequestParams(HashMap requestParams) {
    }

    @Override
    public String getUrl() {
        return "b/intantionGoodsOrder/list";
    }

    @Override
    public Class getMessageClass() {
        return Customer.class;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored, so one tap on the empty image causes only one reload.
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
        View empty = LayoutInflater.from(mContext).inflate(R.layout.global_empty, null);
        ((ImageView) empty.findViewById(R.id.emptyImg)).setImageResource(R.drawable.icon_customer_empty);
        empty.findViewById(R.id.emptyImg).setOnClickListener(this);
        ((TextView) empty.findViewById(R.id.emptyMessage)).setTextColor(getResources().getColor(R.color.gray_b1b1b1));
        ((TextView) empty.findViewById(R.id.emptyMessage)).setText("暂无数据~");
        return empty;
    }

    /**
     * 删除进件码
     */
    private void deleteCustomer(String id) {
        HashMap<String, Object> requestParam = new HashMap<String, Object>();
        requestParam.put("fromType", 1);
        requestParam.put("isIntent", 2);
        requestParam.put("id", id);
        // fromType and isIntent carry the same values as the create request on the add-customer
        // screen. The call is bound to DESTROY_VIEW, so a late reply does not refresh a list whose
        // view is gone.
        HttpClientApi.post("b/intantionGoodsOrder/cancel", requestParam, null, new ProgressHttpObserver(mContext) {
            @Override
            public void onSuccess(Object response) {
                clearAndRefresh();
            }
        }, bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }
}
