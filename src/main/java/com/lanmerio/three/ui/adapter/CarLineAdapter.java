package com.lanmerio.three.ui.adapter;

import android.content.Context;

import com.lanmerio.three.entity.CarLine;

import java.util.ArrayList;

/**
 * Pick list of a brand's car lines, by line name.
 */
public class CarLineAdapter extends SelectStringAdapter {

    public CarLineAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    @Override
    public void initContent(int position) {
        // The list must hold CarLine items, or this cast throws ClassCastException.
        CarLine item = (CarLine) getItem(position);
        binding.name.setText(item.getLineName());
    }
}
