/*
 * Lists SubmitPeople items for selection, showing each person's user name in the shared name view.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;

import com.lanmerio.three.entity.SubmitPeople;

import java.util.ArrayList;

public class SelectSubmitPeopleAdapter extends SelectStringAdapter {

    public SelectSubmitPeopleAdapter(Context mContext, ArrayList list) {
        super(mContext, list);
    }

    @Override
    public void initContent(int position) {
        // The list must hold SubmitPeople objects; any other type throws ClassCastException here.
        SubmitPeople submitPeople = (SubmitPeople) this.getItem(position);
        binding.name.setText(submitPeople.getUserName());
    }
}
