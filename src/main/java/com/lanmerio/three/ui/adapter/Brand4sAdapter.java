/*
 * Feeds a ListView with car brands. Each row is inflated from item_carbrand only when no recycled
 * row is given, then filled with the brand's name and logo. The logo load falls back to a default
 * drawable.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.data.entity.Brand;

import java.util.ArrayList;

import weltato.framework.util.CommonUtils;

/**
 * Brand list of the 4S car picker: logo and name per row (item_carbrand).
 */
public class Brand4sAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Raw list held by reference, so changes the caller makes show after notifyDataSetChanged;
     * every item must be a Brand or the cast in getView fails.
     */
    private ArrayList list;

    public Brand4sAdapter(Context context, ArrayList list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given one; no holder is kept, so findViewById runs on each
        // bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_carbrand, parent, false);
        }
        Brand brand = (Brand) getItem(position);
        ((TextView) convertView.findViewById(R.id.brandname)).setText(brand.getBrandName());
        CommonUtils.loadAdapterImage(brand.getBrandIcon(), (ImageView) convertView.findViewById(R.id.brandimg),
                R.drawable.default_image_bg1);
        return convertView;
    }
}
