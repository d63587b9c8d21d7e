/*
 * Lists merchants by name with a status badge. onCreateView builds each row and its ViewHolder,
 * and onBindViewHolder sets the name and picks the badge's background, text color and label from
 * getIsDisabled().
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.entity.MerchatItem;

import java.util.ArrayList;

import weltato.framework.adapter.BaseListAdapter;

public class MerchatAdapter extends BaseListAdapter<MerchatItem, MerchatAdapter.ViewHolder> {

    public MerchatAdapter(Context context, ArrayList<MerchatItem> list) {
        super(context, list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewHolder holder, ViewGroup
            parent, int viewType) {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.merchat_list_item,
                null, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        // The holder is kept as the view's tag so the row's two TextViews are looked up only once.
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, MerchatItem data, final int position) {
        holder.name.setText(data.getName());
        //0为禁用， 1为启用
        if (data.getIsDisabled() == 1) {
            // A value of exactly 1 gets the green background, green text and the 已启用 label.
            holder.flag.setBackgroundResource(R.drawable.bg_employee_state_green);
            holder.flag.setTextColor(0xFF76CD8A);
            holder.flag.setText("已启用");
        } else {
            // Reached for every value other than 1, so 0 and any unexpected value show the red 已禁用
            // style.
            holder.flag.setBackgroundResource(R.drawable.bg_employee_state_red);
            holder.flag.setTextColor(0xFFEF3E31);
            holder.flag.setText("已禁用");
        }
    }

    public class ViewHolder {
        public final TextView flag;
        public final TextView name;

        public ViewHolder(View root) {
            flag = (TextView) root.findViewById(R.id.flag);
            name = (TextView) root.findViewById(R.id.name);
        }
    }
}
