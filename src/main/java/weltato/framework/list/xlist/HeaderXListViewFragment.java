/*
 * Adds a header view above a paged list, fed by its own request. Each refresh first fetches header
 * data from getHeaderUrl and fills the header through fillHeaderView, then runs the parent's list
 * refresh on success and failure alike. loadData fills the header from its cache, if any, before
 * the parent's cached-list and network path. hasHeader tracks whether the header view is attached,
 * so initHeaderView adds or removes it only once.
 */
package weltato.framework.list.xlist;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.weltato.data.cache.CacheManager;
import com.weltato.data.http.HttpClientApi;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import weltato.framework.http.DefaultHttpObserver;

public abstract class HeaderXListViewFragment extends DefaultXListViewFragment {
    public View mHeaderView;
    public ArrayList mHeaderList = new ArrayList();
    private boolean hasHeader = false;
    /**
     * True when the header reply is a JSON array, false for a single object; it picks addAll or
     * add.
     */
    public boolean isHeaderList = true;
    /**
     * When true, the header stays attached even with no header data.
     */
    public boolean ifEmptyHasHeader = false;
    /**
     * Set once header data came from cache or network; a later header error then keeps the current
     * header instead of calling initHeaderView.
     */
    public boolean isLoadedHeaderData = false;

    @Override
    public void onRefresh() {
        // The list refresh runs from the header callbacks, so it always waits for the header
        // request to finish.
        getHeaderInfo();
    }

    public abstract String getHeaderUrl();

    public abstract Class getHeaderClass();

    public void getHeaderRequestParams(HashMap requestParams) {

    }

    public boolean hasHeaderCache() {
        return false;
    }

    public String getHeaderCacheKey() {
        if (hasCache()) {
            throw new RuntimeException("未设置HeaderCacheKey");
        }
        return null;
    }

    @Override
    public void loadData() {
        if (hasHeaderCache()) {
            String theNewStr = CacheManager.getInstance().get(isCacheBindUser, getHeaderCacheKey(), null);
            if (theNewStr != null) {
                isLoadedHeaderData = true;
                if (isHeaderList) {
                    mHeaderList.addAll(JSON.parseArray(theNewStr, getHeaderClass()));
                } else {
                    mHeaderList.add(JSON.parseObject(theNewStr, getHeaderClass()));
                }
                initHeaderView(mHeaderView, mHeaderList);
            }
        }
        super.loadData();
    }

    private void getHeaderInfo() {
        HashMap params = new HashMap();
        getHeaderRequestParams(params);
        // An empty header URL gives 3 default instances and skips the cache; otherwise the reply
        // is cached as JSON before the header list is rebuilt.
        HttpClientApi.get(getHeaderUrl(), params, getHeaderClass(), isHeaderList, new DefaultHttpObserver(mContext) {
            @Override
            public void onSuccess(Object content) {
                isLoadedHeaderData = true;
                boolean isTest = TextUtils.isEmpty(getHeaderUrl());
                if (hasHeaderCache() && (!isTest)) {
                    CacheManager.getInstance().put(isCacheBindUser, getHeaderCacheKey(), JSON.toJSONString(content));
                }
                mHeaderList.clear();
                if (!isTest) {
                    if (isHeaderList) {
                        mHeaderList.addAll((Collection) content);
                    } else {
                        mHeaderList.add(content);
                    }
                } else {
                    Class aClass = getHeaderClass();
                    for (int i = 0; i < 3; i++) {
                        try {
                            mHeaderList.add(aClass.newInstance());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                initHeaderView(mHeaderView, mHeaderList);
                HeaderXListViewFragment.super.onRefresh();
            }

            @Override
            public void onError(@NonNull Throwable e, boolean isLocalError) {
                super.onError(e, isLocalError);
                if (!isLoadedHeaderData) {
                    initHeaderView(mHeaderView, mHeaderList);
                }
                HeaderXListViewFragment.super.onRefresh();
            }
        }, bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    @Override
    public void onSetAdapter() {
        mHeaderView = getHeaderView();
        hasHeader = false;
        // Added and removed at once, so the view starts detached with hasHeader false;
        // initHeaderView attaches it when data arrives.
        mListView.addHeaderView(mHeaderView);
        mListView.removeHeaderView(mHeaderView);
    }

    /**
     * Fills the view, then attaches it when there is data or ifEmptyHasHeader is set, and detaches
     * it when the list is empty. After attaching, the state animator is re-added so it stays below
     * the header.
     */
    public void initHeaderView(View headerView, ArrayList headerList) {
        fillHeaderView(headerView, headerList);
        if (headerList.isEmpty() && !ifEmptyHasHeader) {
            if (hasHeader) {
                hasHeader = false;
                mListView.removeHeaderView(headerView);
            }
        } else {
            if (!hasHeader) {
                hasHeader = true;
                mListView.addHeaderView(headerView);
                setViewAnimatorPage(mViewAnimatorIndex);
            }
        }
    }

    public abstract void fillHeaderView(View headerView, ArrayList headerList);

    public abstract View getHeaderView();
}
