/*
 * Lists either notices or messages, depending on the intent's type extra: 1 means messages, and
 * anything else, including the default 0, means notices. That value selects the title, endpoint,
 * response layout, empty-state text and tap behaviour. The class feeds the base list screen
 * through overrides for the adapter, URL, item class and parser, and it reloads on every resume.
 * Tapping a message with a link marks it read on the server when unread, then opens the link in
 * WebViewActivity. Tapping a notice opens its link directly.
 */
package com.lanmerio.three.ui.setting;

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
import com.lanmerio.three.entity.QianKunNotice;
import com.lanmerio.three.ui.adapter.QianKunNoticeAdapter;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.Group;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;

import java.util.HashMap;
import java.util.List;

import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.page.BaseXListViewActivity;
import weltato.framework.page.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乾坤公告
 */
public class QianKunNoticeActivity extends BaseXListViewActivity {
    /**
     * Read once in onCreate and never changed afterwards.
     */
    private int type;//0为公告,1为消息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_xlistview);
        // Assigned before initListView, so every type-dependent override called after it sees the
        // right value.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setHeader(0, "乾坤消息", null, this);
        } else {
            setHeader(0, "乾坤公告", null, this);
        }
        initListView();
    }

    @Override
    public void onResume() {
        // Also runs on the resume right after onCreate, so the first load comes from here too.
        // Returning from an opened item reloads the list.
        onRefresh();
        super.onResume();
    }

    @Override
    public BaseAdapter getAdapter() {
        // Shares mList with the base screen and passes type, so one adapter class renders both
        // kinds.
        return new QianKunNoticeAdapter(mContext, mList, type);
    }

    /**
     * Adds no parameters to the request.
     */
    @Override
    public void getRequestParams(HashMap requestParams) {

    }

    @Override
    public String getUrl() {
        return type == 1 ? "b4s/order/msgList" : "b/goodsCommercial/noticeList/";
    }

    @Override
    public Class getMessageClass() {
        return QianKunNotice.class;
    }

    @Override
    public View getEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.global_empty, null);
        ((ImageView) view.findViewById(R.id.emptyImg)).setImageResource(R.drawable.icon_customer_empty);
        // The empty image's clicks reach onClick, which has no case for its id, so a tap does
        // nothing.
        view.findViewById(R.id.emptyImg).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.emptyMessage)).setTextColor(getResources().getColor(R.color.gray_b1b1b1));
        if (type == 1) {
            ((TextView) view.findViewById(R.id.emptyMessage)).setText("暂无消息~");
        } else {
            ((TextView) view.findViewById(R.id.emptyMessage)).setText("暂无公告~");
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position) {
        super.onItemClick(parent, view, position);
        final QianKunNotice item = (QianKunNotice) mList.get(position);
        final Bundle bundle = new Bundle();
        // For a message, an unread one (isRead 0) is marked read first, and its link opens only
        // after the server reports success. A read one opens directly. An empty link opens nothing
        // in either case.
        if (type == 1) {
            if (item.getIsRead() == 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", ((QianKunNotice) mList.get(position)).getId());
                // The parser returns null because only the success callback matters. No lifecycle
                // binding is passed for this request.
                HttpClientApi.post("b4s/order/readMsg", map, new BaseParser() {
                    @Override
                    public Object parseIType(JSONObject json) throws JSONException {
                        return null;
                    }
                }, new DefaultHttpObserver(null) {
                    @Override
                    public void onSuccess(Object data) {
                        if (!TextUtils.isEmpty(item.getLink())) {
                            bundle.putSerializable("TITLE_KEY", "乾坤消息");
                            bundle.putSerializable("URL_KEY", item.getLink());
                            ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                        }
                    }
                }, null);
            } else {
                if (!TextUtils.isEmpty(item.getLink())) {
                    bundle.putSerializable("TITLE_KEY", "乾坤消息");
                    bundle.putSerializable("URL_KEY", item.getLink());
                    ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
                }
            }
        } else {
            // A notice opens without checking its link and is not marked read.
            bundle.putSerializable("TITLE_KEY", "乾坤公告");
            bundle.putSerializable("URL_KEY", item.getLink());
            ActivityUtil.next(mContext, WebViewActivity.class, bundle, -1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads when a started screen returns OK, or for request code 99 regardless of result.
        if (resultCode == RESULT_OK || requestCode == 99) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any id is checked.
        if (UiUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.banner_back:
                ActivityUtil.goBack(this);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasExtendView() {
        return true;
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    @Override
    public BaseParser GetBaseParser() {
        // Captures QianKunNotice once for the parser below.
        @SuppressWarnings("unchecked")
        final Class thisClass = getMessageClass();
        return new BaseParser() {
            @SuppressWarnings("unchecked")
            @Override
            public Object parseIType(JSONObject json) throws JSONException {
                Group mGroupList = new Group();
                // A JSON null under data reads back as the string "null", which produces an empty
                // Group instead of a parse attempt.
                if (!json.getString("data").equals("null")) {
                    List list;
                    // Messages arrive as an array directly under data; notices are nested as
                    // data.list.
                    if (type == 1) {
                        list = JSON.parseArray(json.getJSONArray("data").toString(), thisClass);
                    } else {
                        list = JSON.parseArray(json.getJSONObject("data").getJSONArray("list").toString(), thisClass);
                    }
                    mGroupList.addAll(list);
                }
                return mGroupList;
            }
        };
    }
}
