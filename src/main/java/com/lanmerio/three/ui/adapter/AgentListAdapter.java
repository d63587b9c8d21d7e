/*
 * Shows Agent rows with phone, address and a success-ratio progress bar. Clicks on the phone icon,
 * the edit button and the look button all go to the one listener given at construction. Before
 * each call, the row's Agent is placed in the clicked view's tag, so the listener tells the
 * buttons apart by the view and reads the Agent from its tag.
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
import com.lanmerio.three.databinding.ItemAgentListBinding;
import com.lanmerio.three.entity.Agent;

import java.util.ArrayList;

public class AgentListAdapter extends ArrayAdapter {
    /**
     * Shared by every row and all three buttons; it must be non-null, because the click handlers
     * call it without a check.
     */
    private View.OnClickListener mykonClickListener;

    public AgentListAdapter(Context context, ArrayList list, View.OnClickListener klick) {
        super(context, 0, list);
        mykonClickListener = klick;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ItemAgentListBinding binding;
        if (null == convertView) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_agent_list, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemAgentListBinding) convertView.getTag();
        }
        // The Agent is bound to the layout's agent variable and is also used directly for the text
        // and progress set below.
        binding.setAgent((Agent) getItem(position));
        Agent item = (Agent) getItem(position);
        binding.agentPhone.setText("电话号码：" + item.getPhone());
        binding.agentAddress.setText("车商地址：" + item.getAddress());
        // For example, 3 successes out of 4 gives "3/4".
        String s = String.valueOf(item.getSuccessCount()) + "/" + String.valueOf(item.getCount());
        binding.progress.setSuccessCount(s);
        // The float cast makes the division fractional: 3 of 4 gives 75, and 2 of 3 gives 66.67,
        // which rounds to 67. With integer division both would give 0.
        int progress = Math.round((float) item.getSuccessCount() / item.getCount() * 100);
        binding.progress.setProgress(progress);

        // Listeners are replaced on every bind, so a recycled row always reports the Agent at its
        // current position.
        binding.agentPhoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(item);
                mykonClickListener.onClick(v);
            }
        });
        binding.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(item);
                mykonClickListener.onClick(v);
            }
        });
        binding.lookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(item);
                mykonClickListener.onClick(v);
            }
        });
        return convertView;
    }

}
