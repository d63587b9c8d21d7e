/*
 * Pager adapter whose pages are prebuilt views: getView ignores the inflater and returns the
 * list's view at that position.
 */
package weltato.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public class ViewViewPagerAdapter extends BaseViewPagerAdapter {

    public ViewViewPagerAdapter(Context content, List<? extends View> mList) {
        super(content, mList);
    }

    @Override
    protected View getView(int position, LayoutInflater inflater) {
        return (View) mList.get(position);
    }
}
