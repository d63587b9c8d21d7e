package com.weltato.core.widget.swipe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * List adapter for rows holding a SwipeItem. Only one row is open at a time: opening one closes
 * the others, and a row reused for another item starts closed. onCreateView makes a row and
 * stores its holder as the row's tag, onBindViewHolder fills it.
 */
public abstract class SwipeBaseAdapter<T, VH> extends BaseAdapter {

    private final Context mContext;
    protected ArrayList<T> mList;
    private final Set<SwipeItem> mSwipeItems = new HashSet<>();

    public SwipeBaseAdapter(Context context, ArrayList<T> list) {
        mContext = context;
        mList = list;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Id of the SwipeItem inside the row.
     */
    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View onCreateView(LayoutInflater inflater, VH holder, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, T data, int position);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not stay stable across data changes.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The holder passed in is null. onCreateView must create the holder and set it as the
            // row's tag, because binding reads it from getTag().
            convertView = onCreateView(LayoutInflater.from(mContext), null, parent, getItemViewType(position));
            SwipeItem swipeItem = (SwipeItem) convertView.findViewById(getSwipeLayoutResourceId(position));
            if (swipeItem != null) {
                // Every SwipeItem created is kept so SingleOpenListener can reach all rows. The
                // set grows with the number of row views made, not with the number of items.
                mSwipeItems.add(swipeItem);
                swipeItem.addSwipeListener(new SingleOpenListener());
            }
        } else {
            SwipeItem swipeItem = (SwipeItem) convertView.findViewById(getSwipeLayoutResourceId(position));
            // A recycled row may still be open from its previous item, so it is closed before
            // being bound to the new one.
            if (swipeItem != null && swipeItem.isOpen()) {
                swipeItem.close();
            }
        }
        // The tag must be the VH that onCreateView stored.
        onBindViewHolder((VH) convertView.getTag(), getItem(position), position);
        return convertView;
    }

    /**
     * Closes every other open row when one starts to open.
     */
    private class SingleOpenListener implements SwipeListener {
        @Override
        public void onStartOpen(SwipeItem layout) {
            // This fires when a closed row is captured, before it moves, so the other rows close
            // as this one starts to open.
            for (SwipeItem item : mSwipeItems) {
                if (item != layout && item.isOpen()) {
                    item.close();
                }
            }
        }

        @Override
        public void onOpen(SwipeItem layout) {
        }

        @Override
        public void onStartClose(SwipeItem layout) {
        }

        @Override
        public void onClose(SwipeItem layout) {
        }

        @Override
        public void onUpdate(SwipeItem layout, int xOffset, int yOffset) {
        }

        @Override
        public void onHandRelease(SwipeItem layout, float xVelocity, float yVelocity) {
        }
    }
}
