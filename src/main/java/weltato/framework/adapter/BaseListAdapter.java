/*
 * Adapts an ArrayList to a list view while reusing rows. getView asks the subclass for a new row
 * only when there is none to recycle, then always reads the holder back from the row's tag and
 * hands it to onBindViewHolder with the item. A subclass must therefore set its holder as the tag
 * in onCreateView.
 */
package weltato.framework.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter over an ArrayList that reuses rows: onCreateView makes a row and stores its holder
 * as the row's tag, onBindViewHolder fills it for one item.
 */
public abstract class BaseListAdapter<T, VH> extends BaseAdapter {

    /**
     * Null when the adapter was built with a Context that is not an Activity; subclasses that use
     * it must check.
     */
    protected Activity mContext;
    private final Context context;
    protected ArrayList<T> mList;

    public BaseListAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
        mList = list;
    }

    public Context getContext() {
        return context;
    }

    public abstract View onCreateView(LayoutInflater inflater, VH holder, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, T data, int position);

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The holder argument is always null here, so onCreateView must create the holder
            // itself and store it with setTag, or the bind call below receives null.
            convertView = onCreateView(LayoutInflater.from(context), null, parent, getItemViewType(position));
        }
        // An unchecked cast: a tag of any other type fails with a ClassCastException only when the
        // subclass uses it.
        onBindViewHolder((VH) convertView.getTag(), getItem(position), position);
        return convertView;
    }
}
