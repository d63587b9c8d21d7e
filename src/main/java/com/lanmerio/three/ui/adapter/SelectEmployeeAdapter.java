package com.lanmerio.three.ui.adapter;

import android.content.Context;

import com.lanmerio.three.entity.EmpsBaseMsg;

import java.util.ArrayList;

/**
 * Pick list of employees to assign a task to, by name.
 */
public class SelectEmployeeAdapter extends SelectStringAdapter {

    public SelectEmployeeAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    @Override
    public void initContent(int position) {
        // The list must hold EmpsBaseMsg items, or this cast throws ClassCastException.
        EmpsBaseMsg item = (EmpsBaseMsg) getItem(position);
        binding.name.setText(item.getUserName());
    }
}
