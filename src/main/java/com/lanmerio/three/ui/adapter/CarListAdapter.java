/*
 * Shows car listings with brand and model, line, guide price, down payment, monthly payment and
 * first picture. The base list adapter calls onCreateView to inflate a row and attach a ViewHolder
 * as its tag. It then calls onBindViewHolder to fill that holder with one HotCar. The holder
 * caches the child views, so binding does no view lookups.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.core.util.FormatUtil;
import com.weltato.data.entity.HotCar;

import java.util.ArrayList;

import weltato.framework.adapter.BaseListAdapter;
import weltato.framework.util.CommonUtils;

public class CarListAdapter extends BaseListAdapter<HotCar, CarListAdapter.ViewHolder> {

    public CarListAdapter(Context context, ArrayList data) {
        super(context, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewHolder holder, ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.car_list_item, null, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        // Storing the holder as the tag lets it be read back when this view is recycled for
        // another position.
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, HotCar data, int position) {
        holder.brandAndModelName.setText(data.getBrandAndModelName());
        holder.lineName.setText(data.getLineName());
        // Sale price and down amount are divided by 10000 so they show in units of ten thousand,
        // with 4 given to formatNumber. A salePrice of 125000 becomes 12.5 before formatting and
        // is followed by the unit character.
        holder.price.setText("厂商指导价:" + FormatUtil.formatNumber((double) data.getSalePrice() / 10000, 4) + "万");
        holder.downPayment.setText("首付:" + FormatUtil.formatNumber((double) data.getDownAmount() / 10000, 4) + "万");
        // The monthly payment is not scaled; it goes straight to formatMoney with 0 and is
        // labelled in yuan.
        holder.monthlyPayment.setText("月供:" + FormatUtil.formatMoney(data.getPaymentFirst(), 0) + "元");
        // Only the first image is shown. A null or empty image list passes an empty string, with 0
        // as the last argument.
        CommonUtils.loadAdapterImage(
                data.getCarImages() != null && !data.getCarImages().isEmpty() ?
                        data.getCarImages().get(0) : "",
                holder.image, 0);
    }

    /**
     * Inner holder that finds every child view once, when the row is created, so each bind only
     * sets text and images.
     */
    public class ViewHolder {
        public final View root;
        public final ImageView image;
        public final TextView brandAndModelName;
        public final TextView lineName;
        public final TextView downPayment;
        public final TextView monthlyPayment;
        public final TextView price;

        public ViewHolder(View root) {
            this.image = (ImageView) root.findViewById(R.id.image);
            this.brandAndModelName = (TextView) root.findViewById(R.id.brandAndModelName);
            this.lineName = (TextView) root.findViewById(R.id.lineName);
            this.downPayment = (TextView) root.findViewById(R.id.downPayment);
            this.monthlyPayment = (TextView) root.findViewById(R.id.monthlyPayment);
            this.price = (TextView) root.findViewById(R.id.price);
            this.root = root;
        }
    }
}
