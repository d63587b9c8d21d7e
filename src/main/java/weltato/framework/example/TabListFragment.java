/*
 * List page for one tab, which keys its cache and its request parameters by an id taken from the
 * fragment's arguments.
 */
package weltato.framework.example;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.weltato.core.util.UiUtils;

import java.util.HashMap;

import weltato.framework.list.xlist.DefaultXListViewFragment;

/**
 * 这是一个使用 ID 区分加载的例子，在分页中的效果
 *
 */
public class TabListFragment extends DefaultXListViewFragment implements View.OnClickListener {


    private String mId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // mId is set before the superclass call, so it is already present if that call reaches
        // getCacheKey or getRequestParams.
        mId = getArguments().getString("id");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean hasCache() {
        return true;
    }

    @Override
    public String getCacheKey() {
        // One cache entry per id: id "7" gives the key "GoodsList7".
        return "GoodsList" + mId;
    }

    @Override
    public BaseAdapter getAdapter() {
        return null;
    }

    @Override
    public void getRequestParams(HashMap requestParams) {
        //必须要，因为列表需要用id来区分
        requestParams.put("id", mId);
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public Class getMessageClass() {
        return Object.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position) {
        super.onItemClick(parent, view, position);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that come too fast in a row.
        if (UiUtils.isFastDoubleClick()) {
            return;
        }
        v.getId();
    }


}
