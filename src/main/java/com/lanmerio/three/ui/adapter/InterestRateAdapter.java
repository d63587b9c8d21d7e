/*
 * Reuses SelectStringAdapter's row handling and only replaces the row text. Each item is cast to
 * InterestRate and its name is written into the shared binding.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;

import com.lanmerio.three.entity.InterestRate;

import java.util.ArrayList;

/**
 * Pick list of rate products, by product name.
 */
public class InterestRateAdapter extends SelectStringAdapter {

    public InterestRateAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    @Override
    public void initContent(int position) {
        InterestRate item = (InterestRate) getItem(position);
        binding.name.setText(item.getName());
    }
}
