/*
 * Fills a selectable list row from an EmpsBaseMsg, showing the user name; a selected row gets a
 * red name and the select image.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;
import android.view.View;

import com.lanmerio.three.entity.EmpsBaseMsg;

import java.util.ArrayList;

public class BelongsAdapter extends StringListSelectAdapter {


    public BelongsAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    @Override
    public void initContent(int position) {
        // The binding is inherited from StringListSelectAdapter. Both branches set the colour and
        // visibility, so recycled rows show the current selection.
        EmpsBaseMsg item = (EmpsBaseMsg) getItem(position);
        binding.name.setText(item.getUserName());
        if (item.isSelect()) {
            binding.name.setTextColor(0xffef3e31);
            binding.imgSelect.setVisibility(View.VISIBLE);
        } else {
            binding.name.setTextColor(0xff5d6468);
            binding.imgSelect.setVisibility(View.GONE);
        }
    }

}
