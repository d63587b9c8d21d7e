/*
 * Lists Agent rows with an enable or disable toggle. Agents with isDisable 1 are greyed out, show
 * an overlay image and get a button to enable the account; all others get normal colours and a
 * button to disable it. A click on the toggle goes to the listener passed in, with the row's Agent
 * in the view's tag. The adapter changes no data itself.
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
import com.lanmerio.three.databinding.ItemAgentOffListBinding;
import com.lanmerio.three.entity.Agent;

import java.util.ArrayList;

public class AgentListOffAdapter extends ArrayAdapter {
    /**
     * Receives every toggle click; it must be non-null, as the click handler calls it without a
     * check.
     */
    private View.OnClickListener mykonClickListener;

    public AgentListOffAdapter(Context context, ArrayList list, View.OnClickListener klick) {
        super(context, 0, list);
        mykonClickListener = klick;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ItemAgentOffListBinding binding;
        if (null == convertView) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_agent_off_list, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemAgentOffListBinding) convertView.getTag();
        }
        // The Agent is bound to the layout's agent variable and is also read directly for the text
        // and state below.
        binding.setAgent((Agent) getItem(position));
        Agent item = (Agent) getItem(position);
        binding.agentPhone.setText("电话号码：" + item.getPhone());
        binding.agentAddress.setText("车商地址：" + item.getAddress());

        // Any value other than 1 counts as enabled. Both branches set every colour, the text, the
        // background and the overlay visibility, so a recycled row never keeps the other state's
        // look.
        if (item.getIsDisable() == 1) {//禁用
            // Colours are opaque ARGB values: lighter greys for the disabled state, darker ones in
            // the other branch.
            binding.agentName.setTextColor(0xff808080);
            binding.agentPhone.setTextColor(0xffb5b5b5);
            binding.agentAddress.setTextColor(0xffb5b5b5);
            binding.onOff.setText("启用帐号");
            binding.onOff.setTextColor(0xffffffff);
            binding.onOff.setBackgroundResource(R.drawable.btn_agent_off);
            binding.imgAgentOff.setVisibility(View.VISIBLE);
        } else {
            binding.agentName.setTextColor(0xff333333);
            binding.agentPhone.setTextColor(0xff808080);
            binding.agentAddress.setTextColor(0xff808080);
            binding.onOff.setText("帐号禁用");
            binding.onOff.setTextColor(0xff434343);
            binding.onOff.setBackgroundResource(R.drawable.btn_agent_on);
            binding.imgAgentOff.setVisibility(View.GONE);
        }
        // The listener is set again on each bind, so the tag carries the Agent at this position;
        // the caller decides what the toggle does from that Agent.
        binding.onOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(item);
                mykonClickListener.onClick(v);
            }
        });

        return convertView;
    }

}
