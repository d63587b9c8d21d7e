/*
 * Shows one tab of follow-up reminders, chosen by the type argument. It POSTs followListType to
 * b/followLoan/list. One response fills both the Follow list and a FollowCount summary. The header
 * shows the summary count matching this tab's type. Tapping an item opens a web detail page with
 * request code 5, and the list reloads when that page returns.
 */
package com.lanmerio.three.ui.order4s.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.lanmerio.three.ui.adapter.AfterSaleAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.Group;
import com.weltato.data.UserManager;
import com.weltato.data.entity.Follow;
import com.weltato.data.entity.FollowCount;
import com.weltato.data.http.DataConfig;
import com.weltato.data.parser.BaseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import weltato.framework.list.xlist.HeaderXListViewFragment;
import weltato.framework.page.WebView4sActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterSaleFragment extends HeaderXListViewFragment {
    private int mType;

    @Override
    public boolean hasCache() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both are set before super.onCreate runs. getArguments must be non-null;
        // AfterSaleWrapFragment always supplies a type of 2, 3 or 4.
        ifEmptyHasHeader = true;
        mType = getArguments().getInt("type");
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseAdapter getAdapter() {
        return new AfterSaleAdapter(mContext, mList);
    }

    @Override
    public BaseParser GetBaseParser() {
        final Class aClass = getMessageClass();
        return new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject)
                    throws JSONException {
                Group list = new Group();
                // As a side effect the parser stores data.count into mFollowCount for the header.
                // A missing data, followLoan or list key throws JSONException.
                mFollowCount = JSON.parseObject(jsonObject.getJSONObject("data").getString("count"), FollowCount.class);
                List temp = JSON.parseArray(jsonObject.getJSONObject("data").getJSONObject("followLoan").getString("list"), aClass);
                list.addAll(temp);
                // Total item count for paging, or 0 when followLoan.count is absent.
                list.setCount(jsonObject.getJSONObject("data").getJSONObject("followLoan").optInt("count"));
                return list;
            }
        };
    }

    @Override
    public void getRequestParams(HashMap requestParams) {
        requestParams.put("followListType", getArguments().getInt("type"));
    }

    @Override
    public boolean getIsPost() {
        return true;
    }

    @Override
    public String getUrl() {
        return "b/followLoan/list";
    }

    @Override
    public Class getMessageClass() {
        return Follow.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position) {
        super.onItemClick(parent, view, position);
        Bundle bundle = new Bundle();
        Follow task = (Follow) mList.get(position);
        // For a follow id of 12 the URL is the web base plus "app/b-follow-up-detail?id=12&token="
        // and the current user's token, so a logged-in user with merchant data is required.
        bundle.putString("URL_KEY", DataConfig.BASE_WEB_URL + "app/b-follow-up-detail?id=" + task.getFollowLoanId() + "&token=" + UserManager.getUser().getMerchantMsg().getToken());
        ActivityUtil.nextFromFragment(this, WebView4sActivity.class, bundle, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 matches the detail page opened in onItemClick, and returning from that page
        // reloads the list.
        if (requestCode == 5) {
            clearAndRefresh();
        }
    }

    private FollowCount mFollowCount;

    @Override
    public String getHeaderUrl() {
        // No separate header request is made; the header count comes from the list response.
        return null;
    }

    @Override
    public Class getHeaderClass() {
        return Object.class;
    }

    @Override
    public int getListPageHeight() {
        // Shrinks the list page height by 140dp converted to pixels.
        return super.getListPageHeight() - UiUtils.dp2px(140);
    }

    @Override
    public View getHeaderView() {
        return mContext.getLayoutInflater().inflate(R.layout.after_sale_header, null, false);
    }

    @Override
    public void fillHeaderView(View headerView, ArrayList headerList) {
        // Type 2 shows getBeforeToday, 3 shows getToday, and any other value, here 4, shows
        // getAfterToday.
        if (mFollowCount != null && headerView != null) {
            ((TextView) headerView.findViewById(R.id.count)).setText("" + (mType == 2 ? mFollowCount.getBeforeToday() : (mType == 3 ? mFollowCount.getToday() : mFollowCount.getAfterToday())));
        }
    }

    @Override
    public void onServerSuccess() {
        // fillHeaderView writes only when mFollowCount already exists. This repeats the write
        // after each successful load so the header shows the newest count.
        super.onServerSuccess();
        if (mFollowCount != null && mHeaderView != null) {
            ((TextView) mHeaderView.findViewById(R.id.count)).setText("" + (mType == 2 ? mFollowCount.getBeforeToday() : (mType == 3 ? mFollowCount.getToday() : mFollowCount.getAfterToday())));
        }
    }
}
