/*
 * Binds Order entries into order_list_item rows through data binding. The generated binding is
 * cached as each row's tag so recycled rows reuse it instead of inflating again.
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
import com.lanmerio.three.databinding.OrderListItemBinding;
import com.weltato.data.entity.Order;

import java.util.ArrayList;

import weltato.framework.util.CommonUtils;

public class OrderListAdapter extends ArrayAdapter<Order> {

    public OrderListAdapter(Context context, ArrayList<Order> list) {
        // Resource id 0 is passed because getView always inflates its own layout.
        super(context, 0, list);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        OrderListItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout
                    .order_list_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (OrderListItemBinding) convertView.getTag();
        }
        // The order goes into the binding, and CommonUtils.getOrderText then receives the state
        // view together with the same order.
        binding.setOrder(getItem(position));
        CommonUtils.getOrderText(binding.state, getItem(position));
        return convertView;
    }
}
