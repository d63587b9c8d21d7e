/*
 * Lists licence cities through data binding. Each row's binding is created once, stored as the
 * view's tag and reused when the list recycles the row. On each bind it is then given the city and
 * its divider state.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ItemCarLicenseCityBinding;
import com.lanmerio.three.entity.CarLicenseCity;

import java.util.ArrayList;

/**
 * Licence cities with their plate sign, a divider under every row but the last.
 */
public class CarLicenseCityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList list;

    public CarLicenseCityAdapter(Context context, ArrayList list) {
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
        ItemCarLicenseCityBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_car_license_city, parent, false);
            convertView = binding.getRoot();
            // Storing the binding on the view lets the reuse branch fetch it without inflating
            // again.
            convertView.setTag(binding);
        } else {
            binding = (ItemCarLicenseCityBinding) convertView.getTag();
        }
        // Set on every bind, because a recycled row may have been the last one before; with 5
        // cities, positions 0 to 3 show the line and 4 hides it.
        binding.itemLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        binding.setCity((CarLicenseCity) getItem(position));
        // Applies the new city at once rather than at the next frame, so the recycled row holds
        // the new city before it is measured and drawn.
        binding.executePendingBindings();
        return convertView;
    }
}
