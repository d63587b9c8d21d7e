/*
 * Shows one page per list item in a pager. instantiateItem asks the subclass for a fresh view,
 * adds it to the container and returns that view as the page key. destroyItem removes it again, so
 * page views are built anew each time rather than cached.
 */
package weltato.framework.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter with one page per list item; subclasses make the page view.
 */
public abstract class BaseViewPagerAdapter extends PagerAdapter {

    protected Context mContext;
    /**
     * A raw List, so subclasses must cast items themselves; a null list gives zero pages.
     */
    protected List mList;
    private final LayoutInflater mInflater;

    public BaseViewPagerAdapter(Context context, List list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract View getView(int position, LayoutInflater inflater);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Correct only because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call inflates a new view; nothing is reused after destroyItem.
        View view = getView(position, mInflater);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
