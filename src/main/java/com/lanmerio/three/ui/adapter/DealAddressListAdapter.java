/*
 * Shows deal addresses in a list by handing each Address to a data-bound row layout that fills its
 * own views. Rows are reused: the binding is kept as the view's tag, and only the address changes
 * on each call.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ItemDealaddressListBinding;
import com.lanmerio.three.entity.Address;

import java.util.ArrayList;

public class DealAddressListAdapter extends ArrayAdapter {
    public DealAddressListAdapter(Context context, ArrayList data) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default row view.
        super(context, 0, data);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ItemDealaddressListBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_dealaddress_list, parent, false);

            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemDealaddressListBinding) convertView.getTag();
        }
        // Every item must be an Address, because any other type throws ClassCastException at this
        // cast.
        binding.setAddress((Address) getItem(position));

        return convertView;
    }
}
