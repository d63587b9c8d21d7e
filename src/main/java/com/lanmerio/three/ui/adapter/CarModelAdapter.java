package com.lanmerio.three.ui.adapter;

import android.content.Context;

import com.lanmerio.three.entity.CarModel;

import java.util.ArrayList;

/**
 * Pick list of a line's car models, by model name.
 */
public class CarModelAdapter extends SelectStringAdapter {

    public CarModelAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    @Override
    public void initContent(int position) {
        // The list must hold CarModel items, or this cast throws ClassCastException.
        CarModel item = (CarModel) getItem(position);
        binding.name.setText(item.getModleName());
    }
}
