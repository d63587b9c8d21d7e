/*
 * Lists CarBusiness items for selection, showing each item's name in the shared name view.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;

import com.lanmerio.three.entity.CarBusiness;

import java.util.ArrayList;

public class SelectCarBusinessAdapter extends SelectStringAdapter {
    public SelectCarBusinessAdapter(Context mContext, ArrayList list) {
        super(mContext, list);
    }

    @Override
    public void initContent(int position) {
        // The list must hold CarBusiness objects; any other type throws ClassCastException here.
        CarBusiness carBusiness = (CarBusiness) this.getItem(position);
        binding.name.setText(carBusiness.getName());
    }
}
