/*
 * Displays a list of image URL strings through BaseQuickAdapter, loading each into the image_item
 * ImageView with default_image_bg passed to the loader. A null entry shows the submit_add_pic
 * drawable instead.
 */
package com.lanmerio.three.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmerio.three.R;

import java.util.ArrayList;

import weltato.framework.util.CommonUtils;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(ArrayList list) {
        super(R.layout.image_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null item is the only case that skips the image loader.
        if (item == null) {
            ((ImageView) helper.getView(R.id.image)).setImageResource(R.drawable.submit_add_pic);
        } else {
            CommonUtils.loadAdapterImage(item, ((ImageView) helper.getView(R.id.image)), R
                    .drawable.default_image_bg);
        }
    }
}
