/*
 * Backs a ListView pick list. getView inflates or reuses a row binding, stores it in the public
 * binding field, hides the check mark, then calls initContent. Subclasses override initContent to
 * write their item's text. The field is set just before initContent runs, so initContent must only
 * be called from getView.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.StringlistSelectItemBinding;

import java.util.ArrayList;

/**
 * Plain pick list of strings, one row per item with no check mark. Subclasses show other item
 * types by overriding initContent.
 */
public class SelectStringAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList list;
    /**
     * Binding of the row being built; initContent writes into it.
     */
    public StringlistSelectItemBinding binding;

    public SelectStringAdapter(Context context, ArrayList list) {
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
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.stringlist_select_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (StringlistSelectItemBinding) convertView.getTag();
        }
        // Hidden before initContent, so the check mark starts hidden on each bind, recycled rows
        // included.
        binding.imgSelect.setVisibility(View.GONE);
        initContent(position);
        return convertView;
    }

    public void initContent(int position) {
        // Default text comes from String.valueOf, so a null item shows "null" and any other object
        // shows its toString.
        binding.name.setText(String.valueOf(getItem(position)));
    }
}
