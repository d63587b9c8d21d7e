/*
 * Shows hot cars two per row in a list: getCount turns the flat car list into rows, and getView
 * fills the left card from index position*2 and the right card from position*2+1. When the list
 * ends on an odd car, the last row hides its right card. Card sizes are computed once per inflated
 * row from the screen width, and the ViewHolder stored as the view's tag lets recycled rows skip
 * findViewById. Tapping either card opens CarDetailWebViewActivity with that car and jumpType in a
 * Bundle.
 */
package com.lanmerio.three.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.lanmerio.three.ui.car.CarDetailWebViewActivity;
import com.weltato.core.util.ActivityUtil;
import com.weltato.core.util.FormatUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.entity.HotCar;

import java.util.ArrayList;

import weltato.framework.util.CommonUtils;

public class HotCarListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList list;
    private Context context;
    /**
     * Forwarded with each click; the two-argument constructor leaves it at 0.
     */
    private int jumpType;

    /**
     * context must be an Activity, because the click handlers cast it before starting the detail
     * screen.
     */
    public HotCarListAdapter(Context context, ArrayList list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    public HotCarListAdapter(Context context, ArrayList list, int jumpType) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.jumpType = jumpType;
    }

    @Override
    public int getCount() {
        // Rounds list.size()/2 up to count rows: 4 cars give 2 rows, 5 cars give 5/2+1 = 3, and an
        // empty list gives 0.
        int pageSize;
        if (list.size() % 2 == 0) {
            pageSize = list.size() / 2;
        } else {
            pageSize = list.size() / 2 + 1;
        }
        return pageSize;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the flat car list, not rows, so getView passes car indexes (position*2 and
        // position*2+1) here rather than the row position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.hot_car_list_item, null);
            holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            holder.brandAndModelName1 = (TextView) convertView.findViewById(R.id.brandAndModelName1);
            holder.lineName1 = (TextView) convertView.findViewById(R.id.lineName1);
            holder.downPayment1 = (TextView) convertView.findViewById(R.id.downPayment1);
            holder.monthlyPayment1 = (TextView) convertView.findViewById(R.id.monthlyPayment1);
            holder.wrap1 = (RelativeLayout) convertView.findViewById(R.id.wrap1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
            holder.brandAndModelName2 = (TextView) convertView.findViewById(R.id.brandAndModelName2);
            holder.lineName2 = (TextView) convertView.findViewById(R.id.lineName2);
            holder.downPayment2 = (TextView) convertView.findViewById(R.id.downPayment2);
            holder.monthlyPayment2 = (TextView) convertView.findViewById(R.id.monthlyPayment2);
            holder.wrap2 = (RelativeLayout) convertView.findViewById(R.id.wrap2);
            // Two equal columns share the screen width less 38dp of spacing. The height keeps a
            // 335:248 image ratio plus 78dp for the text, so a 335px column gets 248px +
            // dp2px(78). Integer division drops any remainder pixel.
            int width = (UiUtils.getScreenWidth() - UiUtils.dp2px(38)) / 2;
            int height = (width * 248 / 335) + UiUtils.dp2px(78);
            CommonUtils.uniformScaleView(holder.wrap1, width, height);
            CommonUtils.uniformScaleView(holder.wrap2, width, height);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The left car always exists, since a row is counted only while its first index is below
        // list.size().
        final HotCar hotCar1 = (HotCar) getItem(position * 2);
        // Listeners are reassigned on every bind so a recycled row never opens the car it showed
        // before.
        holder.wrap1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", hotCar1);
                bundle.putInt("jumpType", jumpType);
                ActivityUtil.next((Activity) context, CarDetailWebViewActivity.class, bundle, -1);
            }
        });
        holder.brandAndModelName1.setText(hotCar1.getBrandAndModelName());
        holder.lineName1.setText(hotCar1.getLineName());
        // The down payment is divided by 10000 and formatted with 2 decimals between the two
        // labels, so 35000 is formatted from 3.5. The monthly payment is formatted with no
        // decimals.
        holder.downPayment1.setText("首付" + FormatUtil.formatNumber(hotCar1.getDownAmount() / 10000.00, 2) + "万");
        holder.monthlyPayment1.setText("月供" + FormatUtil.formatNumber(hotCar1.getPaymentFirst(), 0) + "元");
        // Only the first image is read, and only when the image list is non-empty.
        if (hotCar1.getCarImages() != null && !hotCar1.getCarImages().isEmpty() && !TextUtils.isEmpty(hotCar1.getCarImages().get(0))) {
            CommonUtils.loadAdapterImage(hotCar1.getCarImages().get(0), holder.image1, 0);
        }

        // True for every row except the last one of an odd-length list; with 5 cars, row 2 checks
        // 5 < 5 and fails.
        if (position * 2 + 1 < list.size()) {
            final HotCar hotCar2 = (HotCar) getItem(position * 2 + 1);
            // Set back to VISIBLE because a recycled row may have been hidden by the else branch.
            holder.wrap2.setVisibility(View.VISIBLE);
            holder.wrap2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", hotCar2);
                    bundle.putInt("jumpType", jumpType);
                    ActivityUtil.next((Activity) context, CarDetailWebViewActivity.class, bundle, -1);
                }
            });
            holder.brandAndModelName2.setText(hotCar2.getBrandAndModelName());
            holder.lineName2.setText(hotCar2.getLineName());
            holder.downPayment2.setText("首付" + FormatUtil.formatNumber(hotCar2.getDownAmount() / 10000.00, 2) + "万");
            holder.monthlyPayment2.setText("月供" + FormatUtil.formatNumber(hotCar2.getPaymentFirst(), 0) + "元");
            if (hotCar2.getCarImages() != null && !hotCar2.getCarImages().isEmpty() && !TextUtils.isEmpty(hotCar2.getCarImages().get(0))) {
                CommonUtils.loadAdapterImage(hotCar2.getCarImages().get(0), holder.image2, 0);
            }
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the row layout.
            holder.wrap2.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Fields ending in 1 belong to the even-indexed car of the row, and those ending in 2 to the
     * odd-indexed one.
     */
    public class ViewHolder {
        public ImageView image1;
        public TextView brandAndModelName1;
        public TextView lineName1;
        public TextView downPayment1;
        public TextView monthlyPayment1;
        public RelativeLayout wrap1;
        public ImageView image2;
        public TextView brandAndModelName2;
        public TextView lineName2;
        public TextView downPayment2;
        public TextView monthlyPayment2;
        public RelativeLayout wrap2;
    }

}
