/*
 * Shows a list of strings, with a check mark on each row whose position is in the selection list.
 * The selection list is the caller's own list and is held by reference. The caller changes it and
 * then refreshes the adapter; this adapter only reads it.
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

public class GlobalStringListSelectAdapter extends BaseAdapter {
    private final boolean isSingle;
    private LayoutInflater inflater;
    private ArrayList list;
    /**
     * Holds row positions, not values. contains(position) autoboxes the int, so it matches Integer
     * entries equal to the row index.
     */
    private final ArrayList<Integer> mSelected;
    /**
     * Public and overwritten on every getView call, so it always refers to the binding of the row
     * set up most recently.
     */
    public StringlistSelectItemBinding binding;

    public GlobalStringListSelectAdapter(Context context, ArrayList list, ArrayList<Integer> selected, boolean isSingle) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.mSelected = selected;
        this.isSingle = isSingle;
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
        // initContent works on the binding field assigned just above, so it must run after that
        // assignment.
        initContent(position);
        return convertView;
    }

    /**
     * When called on its own, it updates the binding last set by getView, which may belong to a
     * different row than the given position.
     */
    public void initContent(int position) {
        if (mSelected.contains(position)) {
            binding.imgSelect.setVisibility(View.VISIBLE);
        } else {
            binding.imgSelect.setVisibility(View.GONE);
        }
        // Every item must be a String, because any other type throws ClassCastException at this
        // cast.
        binding.name.setText((String) getItem(position));
    }
}
