/*
 * Shows a paged list of Book records from goodsOrder/appointToStorePage, filtered by an optional
 * queryStr that the hosting search bar sets. Row buttons are handled in onClick, which reads the
 * tapped Book from the view's tag. Confirming the code dialog requests a code URL and opens
 * CustomerQRcodeActivity with the Book, type 1 and that URL. Confirming the delete dialog calls
 * the delete endpoint and reloads the list on success. onActivityResult either replaces one Book
 * in place (request 80) or reloads everything (request 1). Both network calls are tied to the
 * lifetime of the fragment's view.
 */
package com.lanmerio.three.ui.job.book;

import android.app.Dialog;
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
import com.lanmerio.three.ui.adapter.BookListAdapter;
import com.lanmerio.three.ui.job.qrcode.CustomerQRcodeActivity;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.core.util.Utils;
import com.weltato.data.Group;
import com.weltato.data.entity.Book;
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

public class BookListFragment extends DefaultXListViewFragment implements View.OnClickListener {


    /**
     * Null or empty sends no queryStr. BookListActivity sets this value before each
     * clearAndRefresh.
     */
    private String queryString = null;
    public void setQueryString(String str){
        queryString = str;
    }

    public boolean hasCache() {

        return false;
    }


    @Override
    public BaseParser GetBaseParser() {
        final Class T = getMessageClass();
        return new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject) throws JSONException {
                Group datas = new Group();
                // A JSON null list is read back as the text "null" and produces an empty Group
                // rather than a parse failure.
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
        // Passes this fragment to the adapter. The fragment's onClick expects each clicked view's
        // tag to be a Book.
        return new BookListAdapter(mContext,mList,this);
    }

    @Override
    public void getRequestParams(HashMap params) {
        if (!TextUtils.isEmpty(queryString)){
            params.put("queryStr",queryString);
        }
    }

    @Override
    public String getUrl() {
        return "goodsOrder/appointToStorePage";
    }

    @Override
    public Class getMessageClass() {
        return Book.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position) {
        super.onItemClick(parent, view, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 80 replaces the entry whose id matches mBook with the Book returned under
        // "data", at the same position. For example, a match at index 3 is removed and the new
        // object is inserted at index 3. Only the first match is replaced, and mBook must have
        // been set by an earlier click.
        if (requestCode == 80 && resultCode == mContext.RESULT_OK) {

            for (int i = 0; i < mList.size(); i++) {
                if (mBook.getId().equals(((Book) mList.get(i)).getId())) {
                    mList.remove(i);
                    mList.add(i, data.getSerializableExtra("data"));
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }else if (requestCode == 1) {
            clearAndRefresh();
        }
    }

    /**
     * The last Book acted on. It is read by createOrderCode's success handler and by the request
     * 80 branch of onActivityResult.
     */
    private Book mBook;

    @Override
    public void onClick(View v) {
        if (UiUtils.isFastDoubleClick()){
            return;
        }
        switch (v.getId()){
            case R.id.bookqrcode:
                // The Book is taken from the tag only after the user confirms with button 1. It is
                // kept in mBook so that the success callback can forward it.
                BookDialog dialog = new BookDialog(mContext, "生成进件码后该用户方可提交进件，您可在”进件码管理”中查询到此客户，请确认是否生成进件码?", "取消", "确认", new BookDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int which) {
                        dialog.dismiss();
                        if (which==1){
                            mBook = (Book) v.getTag();
                            createOrderCode(mBook.getId());
                        }
                    }
                },true);
                dialog.show();
                break;
            case R.id.phone:
                mBook = (Book) v.getTag();
                if (!TextUtils.isEmpty(mBook.getCustomMobile())){
                    Utils.callPhone(mContext,mBook.getCustomMobile());
                }
                break;
            case R.id.bookdelete:
                BookDialog bookdeleteDialog = new BookDialog(mContext, "是否删除该预约？", "取消", "确认", new BookDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(Dialog dialog, int which) {
                        dialog.dismiss();
                        if (which==1){
                            // Delete leaves mBook unchanged and takes the id straight from the
                            // tag.
                            deleteBook(((Book) v.getTag()).getId());
                        }
                    }
                },true);
                bookdeleteDialog.show();
                break;
        }
    }

    @Override
    public View getEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.global_empty , null);
        ((ImageView)emptyView.findViewById(R.id.emptyImg)).setImageResource(R.drawable.icon_customer_empty);
        emptyView.findViewById(R.id.emptyImg).setOnClickListener(this);
        ((TextView)emptyView.findViewById(R.id.emptyMessage)).setTextColor(getResources().getColor(R.color.gray_b1b1b1));
        ((TextView)emptyView.findViewById(R.id.emptyMessage)).setText("暂无预约~");
        return emptyView;
    }

    private void deleteBook(String id) {

        HashMap params = new HashMap();
        params.put("id",id);
        // No parser is given because only success matters; the whole list is then reloaded rather
        // than removing one row. bindUntilEvent(DESTROY_VIEW) ends the request's stream when the
        // fragment's view is destroyed.
        HttpClientApi.get("goodsOrder/deleteAppointOrder", params, (BaseParser) null, new ProgressHttpObserver(mContext) {

            @Override
            public void onSuccess(Object o) {
                clearAndRefresh();
            }
        },bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    private void createOrderCode(String id) {

        HashMap params = new HashMap();
        params.put("id",id);
        HttpClientApi.get("b/goodsOrder/createOrderCode", params, new BaseParser() {

            @Override
            public Object parseIType(JSONObject jsonObject) throws JSONException {
                // The response's data field is the code URL itself, and it reaches onSuccess as a
                // String.
                final String  url = jsonObject.getString("data");
                return url;
            }
        }, new ProgressHttpObserver(mContext) {

            @Override
            public void onSuccess(Object url) {
                Bundle data = new Bundle();
                // The Book, type 1 and the URL are sent to CustomerQRcodeActivity, which is
                // started with request code 1.
                data.putSerializable("data",mBook);
                data.putInt("type",1);
                data.putString("url" , (String)url);
                ActivityUtil.next(mContext, CustomerQRcodeActivity.class, data,1);
            }
        },bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }
}
