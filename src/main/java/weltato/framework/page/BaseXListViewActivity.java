/*
 * Paged pull-to-refresh list screen built on XListView. initListView adds a white pull header and
 * a ViewAnimator header that shows loading, error or empty pages inside the list. onRefresh and
 * onLoadMore move mCurrentIndex and call getMessage, which POSTs pageNo and pageSize plus subclass
 * params; the parser reads data.list into a Group. The first page replaces mList and may be
 * cached, later pages append, and a page shorter than pageSize turns pull-to-load off. mOldIndex
 * holds the previous page, so a failed request can roll mCurrentIndex back.
 */
package weltato.framework.page;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.weltato.core.util.UiUtils;
import com.weltato.core.widget.xlist.IXListListener;
import com.weltato.core.widget.xlist.XListView;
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
import weltato.framework.list.xlist.WhiteXListHeader;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseXListViewActivity extends BaseActivity implements IXListListener,
        AdapterView.OnItemClickListener {

    protected XListView mListView;
    protected ViewAnimator mViewAnimator;
    protected ArrayList mList = new ArrayList();
    protected BaseAdapter mAdapter;
    /**
     * Page number sent as pageNo for the first page. Set it before initListView, which copies it
     * into mCurrentIndex and mOldIndex.
     */
    protected int pageStartIndex = 0;
    protected int pageSize = 10;
    /**
     * mCurrentIndex is the page being requested; mOldIndex is the page restored if that request
     * fails.
     */
    protected int mCurrentIndex, mOldIndex;
    /**
     * Last page index passed to setViewAnimatorPage.
     */
    protected int mIndex = 0;
    private Disposable mDisposable;

    public void setPageStartIndex(int num)
    {
        pageStartIndex=num;
    }
    public void setPageSize(int num)
    {
        pageSize=num;
    }
    protected void initListView() {
        initListView(true);
    }
    protected void initListView(boolean isLoadData) {
        mCurrentIndex=pageStartIndex;mOldIndex=pageStartIndex;
        mViewAnimator = new ViewAnimator(this);
        mListView = (XListView) findViewById(R.id.list);
        mListView.setPadding(0, UiUtils.dp2px(10), 0, 0);
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);
        mListView.setXListViewListener(this);
        // Pull-to-load stays off until a response delivers a full page.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mList.clear();
        initViewAnimator();
        mListView.addXListHeaderView(new WhiteXListHeader(mContext));
        // As a list header, the ViewAnimator's status pages scroll inside the list below the pull
        // header instead of covering it.
        mListView.addHeaderView(mViewAnimator);
        mAdapter = getAdapter();
        onSetAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        View banner_bar=findViewById(R.id.banner_bar);
        if(banner_bar!=null){
            banner_bar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListView.smoothScrollToPosition(0);
                }
            });
        }
        // With false the first fetch is left to the subclass, which must call loadData or
        // onRefresh itself.
        if(isLoadData){
            loadData();
        }
    }
    protected void onSetAdapter()
    {

    }
    /**
     * Cached first-page rows are shown at once and marked refreshed. Both branches refresh from
     * the first page; they differ only in showing the loading page (0) or the list (3) while it
     * runs.
     */
    public void loadData()
    {
        if (isCache()) {
            String theNewStr= CacheManager.getInstance().get(true,getCacheKey(),null);
            if(theNewStr!=null){
                List list= JSON.parseArray(theNewStr,getMessageClass());
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                mListView.onRefreshSuccess();
            }
        }
        if (mList.isEmpty()) {
            setViewAnimatorPage(0);
            onRefresh();
        } else {
            setViewAnimatorPage(3);
            onRefresh();
        }
    }

    public abstract BaseAdapter getAdapter();

    public void clearAndRefresh() {
        // Both indices are reset, so an error in this fetch rolls back to the first page and not
        // to a stale one.
        mOldIndex=mCurrentIndex=pageStartIndex;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        setViewAnimatorPage(0);
        getMessage();
    }

    @Override
    protected boolean isApplyFramework() {
        return true;
    }
    public boolean isCache() {
        return false;
    }
    public boolean isLoadMorePullLoadEnable()
    {
        return true;
    }

    public String getCacheKey() {
        return "";
    }

    public abstract Class getMessageClass();

    public abstract String getUrl();

    public abstract void getRequestParams(HashMap params);
    public BaseParser GetBaseParser() {
        final Class aClass = getMessageClass();
        return new BaseParser() {
            @Override
            public Object parseIType(JSONObject jsonObject) throws JSONException {
                Group list = new Group();
                // org.json returns the text "null" for a JSON null, so a null data or data.list
                // gives an empty Group, which getMessage treats as the last page. A missing key
                // throws JSONException instead.
                if(jsonObject.getString("data").equals("null") )
                {
                    return list;
                }else {
                    if(jsonObject.getJSONObject("data").getString("list").equals("null") )
                    {
                        return list;
                    }
                    else {
                        List temp = JSON.parseArray(jsonObject.getJSONObject("data").getJSONArray("list").toString(), aClass);
                        list.addAll(temp);
                        return list;
                    }
                }

            }
        };
    }
    public boolean isNew()
    {
        return true;
    }
    protected void getMessage() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
        HashMap hashMap = new HashMap();
        final String url = getUrl();

        // Put before getRequestParams, so a subclass can replace pageNo or pageSize for one
        // request.
        hashMap.put("pageNo",mCurrentIndex);
        hashMap.put("pageSize",pageSize);
        getRequestParams(hashMap);

        // While the first page loads, pull-to-load is off. While a later page loads,
        // pull-to-refresh is off so the two requests cannot overlap, and onComplete turns refresh
        // back on.
        if(mCurrentIndex==pageStartIndex) {
            mListView.setPullLoadEnable(false);
            mListView.setPullRefreshEnable(true);
        }else {
            if(isLoadMorePullLoadEnable())
                mListView.setPullLoadEnable(true);
            mListView.setPullRefreshEnable(false);
        }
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

                // Only the first page clears mList and writes the cache, so the cache holds page
                // one alone; later pages append.
                if(mCurrentIndex==pageStartIndex){
                    mList.clear();
                    if (isCache() && !TextUtils.isEmpty(url)) {
                        CacheManager.getInstance().put(true, getCacheKey(), JSON.toJSONString(data));
                    }
                    mListView.onRefreshSuccess();
                }
                mList.addAll(data);
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // With pageSize 10, a page of 10 keeps pull-to-load on (when
                // isLoadMorePullLoadEnable allows), and a following page of 4 turns it off as the
                // end of the data.
                if (data.size() < pageSize) {
                    mListView.setPullLoadEnable(false);
                } else if(isLoadMorePullLoadEnable()) {
                    mListView.setPullLoadEnable(true);
                }
                mAdapter.notifyDataSetChanged();
                onServerSuccess();
                if (mList.isEmpty()) {
                    setViewAnimatorPage(2);
                } else {
                    setViewAnimatorPage(3);
                }
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isOnNext) {
                super.onError(e, isOnNext);
                mContext.showToastMsg(e.getMessage());
                // Suppose page 1 is shown and onLoadMore asks for page 2. If that fails,
                // mCurrentIndex returns to 1, so the next load more asks for page 2 again.
                mCurrentIndex = mOldIndex;
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (mList.isEmpty()) {
                    setViewAnimatorPage(1);
                } else {
                    setViewAnimatorPage(3);
                }
            }
            @Override
            public void onComplete() {
                super.onComplete();
                mListView.setPullRefreshEnable(true);
            }
        },this.<String>bindUntilEvent(ActivityEvent.DESTROY));
    }

    @Override
    public void onRefresh() {
        // Records the current page so that a failed refresh restores it and loading more can
        // continue from there.
        mOldIndex = mCurrentIndex;
        mCurrentIndex = pageStartIndex;
        getMessage();
    }

    @Override
    public void onLoadMore() {
        mOldIndex = mCurrentIndex;
        mCurrentIndex++;
        getMessage();
    }

    public void onServerSuccess() {

    }

    public void onItemClick(AdapterView<?> parent, View view, int position) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        position = position - mListView.getHeaderViewsCount();
        if (position >= 0 && position < mList.size()) {
            onItemClick(parent, view, position);
        }
    }

    public int getListPageHeight() {
        // Height of the default status pages: screen height minus 120dp.
        return UiUtils.getScreenHeight() - UiUtils.dp2px(120);
    }

    // pages: 0 loading, 1 error, 2 empty, 3 content
    protected void initViewAnimator() {
        LayoutInflater inflater = mContext.getLayoutInflater();
        View loadingView;
        View emptyView;
        View errorView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getListPageHeight());

        // Children are added in the order loading, error, empty, blank, which fixes the indexes
        // used by setViewAnimatorPage. Custom views from the getters are added without the height
        // params.
        loadingView = getLoadingView();
        if (loadingView != null) {
            mViewAnimator.addView(loadingView);
        } else {
            mViewAnimator.addView(inflater.inflate(R.layout.global_loading, null), params);
        }
        errorView = getErrorView();
        if (errorView != null) {
            mViewAnimator.addView(errorView);
        } else {
            errorView = inflater.inflate(R.layout.global_error, null);
            mViewAnimator.addView(errorView, params);
        }
        // Tapping the error view, default or custom, shows the loading page and refreshes from the
        // first page.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewAnimatorPage(0);
                onRefresh();
            }
        });
        emptyView = getEmptyView();
        if (emptyView != null) {
            mViewAnimator.addView(emptyView);
        } else {
            mViewAnimator.addView(inflater.inflate(R.layout.global_empty, null), params);
        }
        // The plain View fills index 3 and is never displayed, because setViewAnimatorPage(3)
        // removes the header instead.
        mViewAnimator.addView(new View(this));
    }

    protected void setViewAnimatorPage(int index) {
        mIndex = index;
        if (index == 3) {
            mListView.removeHeaderView(mViewAnimator);
        } else {
            // Removing before adding keeps a single copy of the header. An index beyond the child
            // count leaves the previous page showing.
            mListView.removeHeaderView(mViewAnimator);
            mListView.addHeaderView(mViewAnimator);
            if (index < mViewAnimator.getChildCount()) {
                mViewAnimator.setDisplayedChild(index);
            }

        }
    }

    @Override
    protected View getErrorView() {
        return null;
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    protected View getLoadingView() {
        return null;
    }
}
