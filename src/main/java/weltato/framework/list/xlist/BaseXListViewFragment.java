/*
 * Drives a paged pull-to-refresh list: initListView wires the XListView, a ViewAnimator header
 * holding loading, error, empty and blank pages, and the adapter over mList. loadData first shows
 * any cached first page, read off the main thread, then calls onRefresh. onRefresh resets to
 * START_INDEX and calls getMessage, and onLoadMore advances mCurrentIndex and calls getMessage
 * too. getMessage sends pageNo and pageSize to the subclass's URL and parser, replaces mList on
 * the first page or appends on later ones, caches the first page, and picks the state page.
 * mOldIndex keeps the page to roll back to when a request fails.
 */
package weltato.framework.list.xlist;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import com.alibaba.fastjson.JSON;
import com.lanmerio.three.R;
import com.weltato.core.util.UiUtils;
import com.weltato.core.widget.xlist.IXListListener;
import com.weltato.core.widget.xlist.OnXScrollListener;
import com.weltato.core.widget.xlist.XListView;
import com.weltato.data.Group;
import com.weltato.data.cache.CacheManager;
import com.weltato.data.http.HttpClientApi;
import com.weltato.data.parser.BaseParser;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import weltato.framework.http.DefaultHttpObserver;
import weltato.framework.page.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseXListViewFragment extends BaseFragment
        implements BaseXListInterface, IXListListener, AdapterView.OnItemClickListener {
    /**
     * Built by getAdapter in initListView; every change to mList in this class is followed by
     * notifyDataSetChanged.
     */
    public BaseAdapter mAdapter;
    public XListView mListView;
    /**
     * First page number sent as pageNo; onRefresh and clearAndRefresh reset mCurrentIndex to it,
     * and getMessage treats it as the page that replaces mList rather than appending to it.
     */
    public int START_INDEX = 0;
    public boolean useRecyclerView = false;
    public int mCurrentIndex = START_INDEX;
    /**
     * Page held before the last onRefresh or onLoadMore; a failed request copies it back into
     * mCurrentIndex, so a failed load-more from page 1 to page 2 returns to page 1 and the next
     * pull asks for page 2 again.
     */
    public int mOldIndex = START_INDEX;

    /**
     * Sent with each request; a reply with fewer rows, such as 7 of 15, marks the end of the data.
     */
    public int mPageSize = 15;

    /**
     * Group is assigned to an ArrayList field, so it is a list type; cleared by a first-page
     * result and appended to by later pages.
     */
    public ArrayList mList = new Group();
    /**
     * Set when the last page came back short; the scroll listener reads it once to show the
     * end-of-list toast and then clears it.
     */
    private boolean isNoData = false;
    /**
     * Passed as the first argument to every CacheManager get and put in these classes.
     */
    public boolean isCacheBindUser = true;

    public ViewAnimator mViewAnimator;
    public boolean isLoadedData = false;
    /**
     * Last state page set: 0 loading, 1 error, 2 empty, 3 rows shown with the animator removed;
     * error handling reads it to choose between the error page and a toast.
     */
    protected int mViewAnimatorIndex = 0;
    /**
     * When false, getMessage never turns pull-to-load on, so only the first page can be fetched.
     */
    private boolean hasLoadMorePullLoadEnable = true;

    /**
     * Must run once the fragment view exists, since it finds R.id.list in it; mList is cleared so
     * a rebuilt view starts empty. Pull-to-load starts off and is turned on only after a full page
     * arrives. When isLoadData is false the caller has to start loadData itself.
     */
    public void initListView(View view, final boolean isLoadData) {
        mViewAnimator = new ViewAnimator(mContext);
        mListView = (XListView) view.findViewById(R.id.list);
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);

        mList.clear();
        initViewAnimator();
        mListView.addXListHeaderView(new WhiteXListHeader(mContext));
        // Added as a header before setAdapter; setViewAnimatorPage later removes or re-adds it.
        mListView.addHeaderView(mViewAnimator);
        mAdapter = getAdapter();

        // Hook for subclasses that need the list before the adapter is attached, for example to
        // add header views.
        onSetAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        mListView.setOnScrollListenerExt(new OnXScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Holds when the last row is visible, counting headers and footers; the toast
                // shows only if scrolled past the top with rows present, and only once per short
                // page because isNoData is cleared.
                int last = view.getLastVisiblePosition();
                if (last == totalItemCount - 1) {
                    if (isNoData) {
                        isNoData = false;
                        if (firstVisibleItem > 0 && !mList.isEmpty()) {
                            showToastMsg("没有更多了");
                        }
                    }
                }
            }
        });
        // Looked up in the host activity, not in the fragment view; when present, a tap on it
        // scrolls the list back to the top.
        View view1 = mContext.findViewById(R.id.banner_bar);
        if (null != view1) {
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListView.smoothScrollToPosition(0);
                }
            });
        }
        if (isLoadData) {
            loadData();
        }
    }

    /**
     * Turns cached JSON back into a list of getMessageClass objects; subclasses can override it
     * when the cache format differs.
     */
    public List parseCacheArray(String theNewStr) {
        return JSON.parseArray(theNewStr, getMessageClass());
    }

    /**
     * Cached rows are read and parsed on a computation thread and delivered on the main thread.
     * onComplete follows whether or not a cache existed, so every call ends in onRefresh and a
     * network fetch. isLoadedData is set at once so callers can tell loading has begun.
     */
    public void loadData() {
        isLoadedData = true;
        Observable observable = Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(@NonNull ObservableEmitter emitter) throws Exception {
                if (hasCache()) {
                    String theNewStr = CacheManager.getInstance().get(isCacheBindUser, getCacheKey(), null);
                    if (theNewStr != null) {
                        List list = parseCacheArray(theNewStr);
                        if (list == null) {//防止这个list为null而去刷新失败
                            list = new ArrayList<>();
                        }
                        emitter.onNext(list);
                    }
                }
                emitter.onComplete();
            }
        });
        observable = observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new DisposableObserver() {
            @Override
            public void onNext(Object items) {
                mList.clear();
                mList.addAll((Collection) items);
                mAdapter.notifyDataSetChanged();
                mListView.onRefreshSuccess();
            }

            // A cache read or parse failure is treated like having no cache, so the network
            // refresh still runs.
            @Override
            public void onError(Throwable e) {
                onComplete();
            }

            @Override
            public void onComplete() {
                // With cached rows shown, the state header is removed (page 3) during the refresh;
                // otherwise the loading page shows.
                if (!mList.isEmpty()) {
                    setViewAnimatorPage(3);
                    onRefresh();
                } else {
                    setViewAnimatorPage(0);
                    onRefresh();
                }
            }
        });

    }

    /**
     * Both indices go to START_INDEX so a failure also rolls back to the first page; the loading
     * page shows while the list is empty.
     */
    public void clearAndRefresh() {
        mOldIndex = (mCurrentIndex = START_INDEX);
        mList.clear();
        mAdapter.notifyDataSetChanged();
        setViewAnimatorPage(0);
        getMessage();
    }

    public void onSetAdapter() {

    }

    /**
     * Subclasses return true to keep the first page in CacheManager; getCacheKey must then be
     * overridden as well.
     */
    public boolean hasCache() {
        return false;
    }

    /**
     * The base version throws when hasCache is true, so turning on the cache without a key fails
     * on the first cache read or write rather than using a null key.
     */
    public String getCacheKey() {
        if (hasCache()) {
            throw new RuntimeException("未设置CacheKey");
        }
        return null;
    }

    public void setLoadMorePullLoadEnable(boolean loadMorePullLoadEnable) {
        hasLoadMorePullLoadEnable = loadMorePullLoadEnable;
    }

    /**
     * Called after pageNo and pageSize are put in, so subclasses can add fields or replace those
     * two.
     */
    public void getRequestParams(HashMap requestParams) {

    }

    /**
     * Parses the reply's data field as a JSON array of getMessageClass into a Group; org.json
     * reads a JSON null as the text null, which yields an empty Group.
     */
    public BaseParser GetBaseParser() {
        final Class messageClass = this.getMessageClass();
        return new BaseParser() {
            @Override
            public Object parseIType(JSONObject json) throws JSONException {
                Group list = new Group();
                if (!json.getString("data").equals("null")) {
                    Log.i("json", json.toString());
                    List temp = JSON.parseArray(json.getString("data"), messageClass);
                    list.addAll(temp);
                }
                return list;
            }
        };
    }

    /**
     * Chooses HttpClientApi.post over get in getMessage.
     */
    public boolean getIsPost() {
        return false;
    }

    /**
     * Handle of the request in flight, set in onStart; getMessage disposes it so only the newest
     * request delivers results.
     */
    private Disposable mDisposable;

    /**
     * @Description 默认获取列表数据的方法
     */
    public void getMessage() {
        // Cancelling the previous request stops a slow earlier page from landing after this one.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
        final HashMap requestParams = new HashMap();
        final String url = this.getUrl();
        requestParams.put("pageNo", mCurrentIndex);
        requestParams.put("pageSize", mPageSize);
        this.getRequestParams(requestParams);
        // While the first page loads, load-more is off; while a later page loads, pull-to-refresh
        // is off, so the two never run together.
        if (mCurrentIndex == START_INDEX) {
            mListView.setPullLoadEnable(false);
            mListView.setPullRefreshEnable(true);
        } else {
            if (hasLoadMorePullLoadEnable) mListView.setPullLoadEnable(true);
            mListView.setPullRefreshEnable(false);
        }
        boolean isPost = this.getIsPost();
        if (isPost) {
            // The post and get branches handle results the same way; both observers are disposed
            // at DESTROY_VIEW through RxLifecycle.
            HttpClientApi.post(url, requestParams, GetBaseParser(), new DefaultHttpObserver(mContext) {
                @Override
                public void onStart(@NonNull Disposable d) {
                    super.onStart(d);
                    mDisposable = d;
                }

                @Override
                public void onSuccess(Object result) {
                    //在这里如果为测试模式，直接更新UI进行test
                    Group data;
                    // An empty URL fills the page with 10 instances from the no-argument
                    // constructor; a failed instantiation is printed and skipped. Ten is under the
                    // default page size of 15, so such a page also counts as the last.
                    if (TextUtils.isEmpty(url)) {
                        data = new Group();
                        Class messageClass = getMessageClass();
                        for (int i = 0; i < 10; i++) {
                            try {
                                data.add(messageClass.newInstance());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        data = (Group) result;
                    }
                    // Only the first page replaces mList and goes to the cache, so the cache holds
                    // that page alone, not later appended pages.
                    if (mCurrentIndex == START_INDEX) {
                        mList.clear();
                        if (hasCache() && (!TextUtils.isEmpty(url))) {
                            CacheManager.getInstance().put(isCacheBindUser, getCacheKey(), JSON.toJSONString(data));
                        }
                        mListView.onRefreshSuccess();
                    }
                    mList.addAll(data);
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    // With pageSize 15, a reply of 15 rows keeps load-more on, while 14 turns it
                    // off and arms the end-of-list toast.
                    if (data.size() < mPageSize) {
                        isNoData = true;
                        mListView.setPullLoadEnable(false);
                    } else {
                        isNoData = false;
                        if (hasLoadMorePullLoadEnable) mListView.setPullLoadEnable(true);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Hook runs after mList and the adapter are updated but before the state page
                    // is chosen.
                    onServerSuccess();
                    if (mList.isEmpty()) {
                        setViewAnimatorPage(2);
                    } else {
                        setViewAnimatorPage(3);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e, boolean isLocalError) {
                    super.onError(e, isLocalError);
                    // Undoes the page change made by onRefresh or onLoadMore, so the same page is
                    // requested next time.
                    mCurrentIndex = mOldIndex;
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    // If rows or the empty page are already on screen, only a toast reports the
                    // error; otherwise the error page shows with its retry tap.
                    if (mViewAnimatorIndex != 2 && mViewAnimatorIndex != 3) {
                        setViewAnimatorPage(1);
                    } else {
                        mContext.showToastMsg(e.getMessage());
                    }
                    mListView.setPullRefreshEnable(true);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    mListView.setPullRefreshEnable(true);
                }
            }, bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        } else {
            HttpClientApi.get(url, requestParams, GetBaseParser(), new DefaultHttpObserver(mContext) {
                @Override
                public void onStart(@NonNull Disposable d) {
                    super.onStart(d);
                    mDisposable = d;
                }

                @Override
                public void onSuccess(Object result) {
                    //在这里如果为测试模式，直接更新UI进行test
                    Group data;
                    if (TextUtils.isEmpty(url)) {
                        data = new Group();
                        Class messageClass = getMessageClass();
                        for (int i = 0; i < 10; i++) {
                            try {
                                data.add(messageClass.newInstance());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        data = (Group) result;
                    }
                    if (mCurrentIndex == START_INDEX) {
                        mList.clear();
                        if (hasCache() && (!TextUtils.isEmpty(url))) {
                            CacheManager.getInstance().put(isCacheBindUser, getCacheKey(), JSON.toJSONString(data));
                        }
                        mListView.onRefreshSuccess();
                    }
                    mList.addAll(data);
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    if (data.size() < mPageSize) {
                        isNoData = true;
                        mListView.setPullLoadEnable(false);
                    } else {
                        isNoData = false;
                        if (hasLoadMorePullLoadEnable) mListView.setPullLoadEnable(true);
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
                public void onError(@NonNull Throwable e, boolean isLocalError) {
                    super.onError(e, isLocalError);
                    mCurrentIndex = mOldIndex;
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    if (mViewAnimatorIndex != 2 && mViewAnimatorIndex != 3) {
                        setViewAnimatorPage(1);
                    } else {
                        mContext.showToastMsg(e.getMessage());
                    }
                    mListView.setPullRefreshEnable(true);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    mListView.setPullRefreshEnable(true);
                }
            }, bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        }
    }

    @Override
    public void onRefresh() {
        // Remembers the current page before jumping to START_INDEX so a failed refresh leaves
        // paging where it was.
        mOldIndex = mCurrentIndex;
        mCurrentIndex = START_INDEX;
        getMessage();
    }

    @Override
    public void onLoadMore() {
        // Advances one page, for example from 0 to 1; getMessage's error path puts it back to 0.
        mOldIndex = mCurrentIndex;
        mCurrentIndex++;
        getMessage();
    }

    /**
     * 在getMessage的onSuccess方法中调用
     */
    public void onServerSuccess() {

    }

    /**
     * Receives the mList index already corrected for headers; subclasses override this one.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count header views, the state animator included; with 2 headers a raw position
        // 5 maps to mList index 3. Header and footer taps fall outside 0 to size-1 and are
        // dropped.
        position = position - mListView.getHeaderViewsCount();
        if (position >= 0 && position < mList.size()) {
            onItemClick(parent, view, position);
        }
    }

    public int getListPageHeight() {
        return UiUtils.getScreenHeight() - UiUtils.dp2px(120);
    }

    /**
     * Children are added in the order the setViewAnimatorPage indices expect: 0 loading, 1 error,
     * 2 empty, 3 a blank view. Custom views from the getters keep their own layout params, while
     * default layouts get the page height.
     */
    protected void initViewAnimator() {
        LayoutInflater inflater = mContext.getLayoutInflater();
        View view = getLoadingView();
        FrameLayout.LayoutParams layoutParams;
        // Each state page fills most of the screen, for example screen height minus 120dp.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getListPageHeight());
        if (view != null) {
            mViewAnimator.addView(view);
        } else {
            mViewAnimator.addView(inflater.inflate(R.layout.global_loading, null), layoutParams);
        }
        view = getErrorView();
        if (view != null) {
            mViewAnimator.addView(view);
        } else {
            view = inflater.inflate(R.layout.global_error, null);
            mViewAnimator.addView(view, layoutParams);
        }
        // The retry listener goes on whichever error view was used, custom or default.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorRetry();
            }
        });
        view = getEmptyView();
        if (view != null) {
            mViewAnimator.addView(view);
        } else {
            mViewAnimator.addView(inflater.inflate(R.layout.global_empty, null), layoutParams);
        }
        // Index 3 placeholder; it is never displayed, because page 3 removes the animator instead.
        mViewAnimator.addView(new View(mContext));
    }

    /**
     * 点击errorView后的重试方法
     */
    public void onErrorRetry() {
        // The loading page shows at once while the refresh runs.
        setViewAnimatorPage(0);
        onRefresh();
    }

    @Override
    public void setViewAnimatorPage(int index) {
        mViewAnimatorIndex = index;
        if (index == 3) {
            mListView.removeHeaderView(mViewAnimator);
        } else {
            mListView.removeHeaderView(mViewAnimator);
            mListView.addHeaderView(mViewAnimator);
            if (index < mViewAnimator.getChildCount()) {
                mViewAnimator.setDisplayedChild(index);
            }
        }
    }

    /**
     * A non-null return replaces the default error layout and gets the retry listener.
     */
    public View getErrorView() {
        return null;
    }

    public View getEmptyView() {
        return null;
    }

    public View getLoadingView() {
        return null;
    }
}
