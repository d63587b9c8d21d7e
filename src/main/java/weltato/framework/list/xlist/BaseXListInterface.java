/*
 * Contract for a list screen: request URL and parameters, parser and message class, cache key and
 * cache parsing, adapter, views for the loading, error and empty states, page switching and item
 * clicks.
 */
package weltato.framework.list.xlist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.weltato.data.parser.BaseParser;

import java.util.HashMap;
import java.util.List;

public interface BaseXListInterface {
    String getUrl();

    boolean hasCache();

    void setLoadMorePullLoadEnable(boolean enableLoad);

    void getMessage();

    void loadData();

    BaseParser GetBaseParser();

    /**
     * Returns nothing, so implementations add their parameters to the map they are given.
     */
    void getRequestParams(HashMap map);

    BaseAdapter getAdapter();

    Class getMessageClass();

    void onSetAdapter();

    void onServerSuccess();

    void clearAndRefresh();

    String getCacheKey();

    View getLoadingView();

    View getErrorView();

    View getEmptyView();

    int getListPageHeight();

    void setViewAnimatorPage(int page);

    List parseCacheArray(String strArr);

    void onItemClick(AdapterView<?> parent, View view, int position);

}
