/*
 * Renders brand rows for a list whose first data row is a fixed all-brands entry. It highlights
 * the row whose index matches the brand index held by the car list activity. The adapter reads
 * that index on each bind but never writes it, so the activity must change it and refresh the
 * adapter for the highlight to move.
 */
package com.lanmerio.three.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmerio.three.R;
import com.lanmerio.three.ui.car.CarListActivity;
import com.weltato.data.entity.Brand;

import java.util.ArrayList;

import weltato.framework.util.CommonUtils;

public class BrandAdapter extends BaseQuickAdapter<Brand, BaseViewHolder> {

    private final CarListActivity mCarListActivity;

    public BrandAdapter(ArrayList list, CarListActivity carListActivity) {
        super(R.layout.brand_item, list);
        mCarListActivity = carListActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Brand item) {
        // Position is counted from the first data row, so with one header view, layout position 1
        // gives pos 0, the all-brands row.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        // The item at data position 0 never shows its own fields; it gets the local all-brands
        // icon and label.
        if (pos == 0) {
            ((ImageView) helper.getView(R.id.pic)).setImageResource(R.drawable.all_brand);
            ((TextView) helper.getView(R.id.brand)).setText("全部品牌");
        } else {
            CommonUtils.loadAdapterImage(item.getBrandIcon(), helper.getView(R.id.pic), R.drawable.default_image_bg1);
            ((TextView) helper.getView(R.id.brand)).setText(item.getBrandName());
        }

        // Both branches set the selected state and the tag's visibility, so a recycled row never
        // keeps the previous row's highlight.
        if (pos == mCarListActivity.mBrandIndex) {
            helper.getView(R.id.brand).setSelected(true);
            helper.getView(R.id.tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.brand).setSelected(false);
            helper.getView(R.id.tag).setVisibility(View.GONE);
        }
    }
}
