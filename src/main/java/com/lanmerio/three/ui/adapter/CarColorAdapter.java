/*
 * Fills a plain list of car colour choices with one data-bound row per entry. It hides the divider
 * under the last row and adds a surcharge note when a colour costs extra. The list is held by
 * reference, so changes made by the owner show once the list view is refreshed.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ItemCarColorBinding;
import com.lanmerio.three.entity.CarColor;

import java.util.ArrayList;

public class CarColorAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Expected to hold CarColor objects, because getView casts each item and any other type throws
     * ClassCastException.
     */
    private ArrayList list;

    public CarColorAdapter(Context context, ArrayList list) {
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
        ItemCarColorBinding binding;
        // The binding is stored as the row's tag, so a recycled row reuses it instead of inflating
        // the layout again.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_car_color, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemCarColorBinding) convertView.getTag();
        }
        // Only the last row hides its divider; with 3 colours, only position 2 hides it.
        if (position == getCount() - 1) {
            binding.itemLine.setVisibility(View.GONE);
        } else {
            binding.itemLine.setVisibility(View.VISIBLE);
        }
        binding.name.setText(((CarColor) getItem(position)).getCarColor());
        // Only a positive price shows the note, so a price of 2000 adds a note naming 2000 yuan
        // due at down payment. Zero or a negative price clears the text, so a recycled row doesn't
        // keep an old note.
        if (((CarColor) getItem(position)).getCarColorPrice() > 0) {
            binding.name1.setText("(首付时需额外支付" + String.valueOf(((CarColor) getItem(position)).getCarColorPrice()) + "元)");
        } else {
            binding.name1.setText("");
        }
        return convertView;
    }
}
