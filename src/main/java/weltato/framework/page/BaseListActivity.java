/*
 * Single-request list screen: initListView joins the ListView to a subclass adapter, shows any
 * cached rows, then fetches the whole list once by POST or GET, as isPostMoth chooses. Subclasses
 * supply the URL, the request params and the element class, and GetBaseParser turns the response's
 * data array into a Group of that class. A successful response replaces mList, may be written to
 * the cache, and switches to the empty or content page. An error shows the error page only when
 * nothing is on screen.
 */
package weltato.framework.page;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.weltato.data.Group;
import com.weltato.data.cache.CacheManager;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import weltato.framework.http.DefaultHttpObserver;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    protected ListView mListView;
    /**
     * Shared by the cache load, both fetch paths and the item-click bounds check; each change to
     * it is followed by notifyDataSetChanged on mAdapter.
     */
    protected ArrayList mList = new ArrayList();
    protected BaseAdapter mAdapter;
    /**
     * Handle of the request in flight. onStart sets it, and it is disposed before a new fetch, so
     * an older response cannot overwrite rows after a newer request has started.
     */
    private Disposable mDisposable;

    public void initListView() {
        mListView = (ListView) findViewById(R.id.list);
        mAdapter = getAdapter();
        // Runs after the adapter is created but before setAdapter, so a subclass hook can act on
        // both before they are joined.
        onSetAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // Cached rows appear at once. They are parsed as getMessageClass, so they must match the
        // Group that onSuccess wrote; a null lookup leaves mList empty.
        if (isCache()) {
            String theNewStr = CacheManager.getInstance().get(true, getCacheKey(), null);
            if (theNewStr != null) {
                List list = JSON.parseArray(theNewStr, getMessageClass());
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }

        if (mList.isEmpty()) {
            showLoadingPage();
        } else {
            showContentPage();
        }
        // A fetch follows in every case; cached rows stay visible until the response replaces
        // them.
        if (isPostMoth()) {
            getMessage();
        }else {
            getMessage1();
        }
        View banner_bar=findViewById(R.id.banner_bar);
        if(banner_bar!=null){
            banner_bar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListView.smoothScrollToPosition(0);
                }
            });
        }
    }
    protected void onSetAdapter()
    {

    }

    public abstract BaseAdapter getAdapter();

    public boolean isCache() {
        return false;
    }

    public String getCacheKey() {
        return "";
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }

    public abstract Class getMessageClass();

    public abstract String getUrl();

    public abstract void getRequestParams(HashMap params);

    /**
     * Converts each element of the top-level data array into a getMessageClass instance with
     * fastjson; a missing or non-array data field makes org.json throw JSONException.
     */
    public BaseParser GetBaseParser() {
        final Class aClass = getMessageClass();
        return new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject) throws JSONException {
                Group list = new Group();
                List temp = JSON.parseArray(jsonObject.getJSONArray("data").toString(), aClass);
                list.addAll(temp);

                return list;
            }
        };
    }

    protected void getMessage() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
        HashMap hashMap = new HashMap();
        final String url = getUrl();
        getRequestParams(hashMap);

        HttpClientApi.post(url, hashMap,GetBaseParser(),new DefaultHttpObserver(mContext) {
            @Override
            public void onStart(Disposable d) {
                super.onStart(d);
                mDisposable = d;
            }

            @Override
            public void onSuccess(Object baseResponse) {
                Group data;
                if (TextUtils.isEmpty(url)) {
                    // without a URL, fill the list with ten blank items
                    data = new Group();
                    Class aClass = getMessageClass();
                    // newInstance needs an accessible no-arg constructor; a failure is printed and
                    // that item is skipped, so fewer than ten rows can result.
                    for (int i = 0; i < 10; i++) {

                        try {
                            data.add(aClass.newInstance());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    data = (Group) baseResponse;
                }
                // mList is cleared only once data is in hand, so a failed request keeps the old
                // rows.
                mList.clear();
                // Skipped for the blank rows, so only real server data is stored for initListView
                // to read back.
                if (isCache() && !TextUtils.isEmpty(url)) {
                    CacheManager.getInstance().put(true, getCacheKey(), JSON.toJSONString(data));
                }
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
                onServerSuccess();
                if (mList.isEmpty()) {
                    showEmptyPage();
                } else {
                    showContentPage();
                }
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isOnNext) {
                super.onError(e, isOnNext);
                // The toast always appears. The error page replaces the screen only when no rows
                // exist, so with three cached rows the list stays and only the toast shows.
                mContext.showToastMsg(e.getMessage());
                if (mList.isEmpty()) {
                    showErrorPage();
                }
            }
        },this.<String>bindUntilEvent(ActivityEvent.DESTROY));
    }
    /**
     * GET twin of getMessage, used when isPostMoth returns false; the response handling is
     * identical.
     */
    protected void getMessage1() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
        HashMap hashMap = new HashMap();
        final String url = getUrl();
        getRequestParams(hashMap);

        HttpClientApi.get(url, hashMap,GetBaseParser(),new DefaultHttpObserver(mContext) {
            @Override
            public void onStart(Disposable d) {
                super.onStart(d);
                mDisposable = d;
            }

            @Override
            public void onSuccess(Object baseResponse) {
                Group data;
                if (TextUtils.isEmpty(url)) {
                    // without a URL, fill the list with ten blank items
                    data = new Group();
                    Class aClass = getMessageClass();
                    for (int i = 0; i < 10; i++) {

                        try {
                            data.add(aClass.newInstance());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    data = (Group) baseResponse;
                }
                mList.clear();
                if (isCache() && !TextUtils.isEmpty(url)) {
                    CacheManager.getInstance().put(true, getCacheKey(), JSON.toJSONString(data));
                }
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
                onServerSuccess();
                if (mList.isEmpty()) {
                    showEmptyPage();
                } else {
                    showContentPage();
                }
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isOnNext) {
                super.onError(e, isOnNext);
                mContext.showToastMsg(e.getMessage());
                if (mList.isEmpty()) {
                    showErrorPage();
                }
            }
        },this.<String>bindUntilEvent(ActivityEvent.DESTROY));
    }

    /**
     * Fetches again without clearing, so the current rows stay until the response replaces them.
     */
    public void refresh(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadingPage();
        }
        if (isPostMoth()) {
            getMessage();
        }else {
            getMessage1();
        }
    }

    public void clearAndRefresh(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadingPage();
        }
        // The list is cleared and the adapter notified, so old rows leave the screen before the
        // response arrives.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        if (isPostMoth()) {
            getMessage();
        }else {
            getMessage1();
        }
    }

    public void onServerSuccess() {

    }

    public void onItemClick(AdapterView<?> parent, View view, int position) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows count in the raw position: with one header, a tap at 1 maps to row 0 and a
        // tap on the header gives -1, which is ignored.
        position = position - mListView.getHeaderViewsCount();
        if (position >= 0 && position < mList.size()) {
            onItemClick(parent, view, position);
        }
    }

    @Override
    public void onErrorRetry() {
        refresh(true);
    }
    public boolean isPostMoth()
    {
        return true;
    }
}
