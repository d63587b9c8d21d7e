/*
 * Binds each used-car entry to a list row. onCreateView inflates the row and keeps a ViewHolder of
 * its child views as the row's tag, and onBindViewHolder fills in the title, a
 * registration/mileage/city line, the down and monthly payment of one finance plan, and the first
 * image. Cars with status 2 or 3 show the bgSaledLl overlay and grey normal-weight prices; all
 * other cars hide it and show bold red prices.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.core.util.DateUtil;
import com.weltato.core.util.FormatUtil;
import com.weltato.data.entity.SecondCar;

import java.util.ArrayList;
import java.util.Date;

import weltato.framework.adapter.BaseListAdapter;
import weltato.framework.util.CommonUtils;

public class SecondCarListAdapter extends BaseListAdapter<SecondCar, SecondCarListAdapter.ViewHolder> {
    private final Context context;

    public SecondCarListAdapter(Context context, ArrayList list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewHolder viewHolder, ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.car_list_item1, null, false);
        ViewHolder holder = new ViewHolder(convertView);
        // The holder is stored on the row so the same looked-up views can be fetched from the view
        // later instead of searching again.
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, SecondCar data, int position) {
        // Both branches set visibility, weight and colour, so a recycled row never keeps the
        // styling of the car it showed before.
        if (data.getCar().getCarStatus() == 2 || data.getCar().getCarStatus() == 3) {
            holder.downPayment.setTypeface(holder.downPayment.getTypeface(), Typeface.NORMAL);
            holder.downPayment.setTextColor(0xff333333);
            holder.monthlyPayment.setTextColor(0xff333333);
            holder.bgSaledLl.setVisibility(View.VISIBLE);

        } else {
            holder.bgSaledLl.setVisibility(View.GONE);
            holder.downPayment.setTypeface(holder.downPayment.getTypeface(), Typeface.BOLD);
            holder.downPayment.setTextColor(0xffEF3E31);
            holder.monthlyPayment.setTextColor(0xffEF3E31);
        }
        holder.title.setText(data.getName());
        String timeStr1;
        // At 10000 km or more the distance is shown in units of 10000 with two decimals and 万公里,
        // e.g. 123456 becomes 12.3456 before formatting; below that the raw kilometres are shown
        // with no decimals and 公里.
        if (data.getCar().getKilometres() >= 10000) {
            timeStr1 = DateUtil.dateToStr(new Date(data.getCar().getRegisteredTime()), "yyyy.MM") + " / " + FormatUtil.formatNumber(data.getCar().getKilometres() / 10000d, 2)
                    + "万公里" + " / " + data.getCar().getCityAddress();
        } else {
            timeStr1 = DateUtil.dateToStr(new Date(data.getCar().getRegisteredTime()), "yyyy.MM") + " / " + FormatUtil.formatNumber(data.getCar().getKilometres(), 0)
                    + "公里 / " + data.getCar().getCityAddress();
        }
        holder.otherinfo.setText(timeStr1);
        // Both stay 0 when the car has no plans, so the row then shows zero payments rather than
        // being left blank.
        double firstPaymentAmount = 0;
        double firstPayPeriodAmount = 0;
        // Uses the first plan flagged as default; if none is flagged, falls back to the plan at
        // index 0.
        if (data.getPlans() != null && data.getPlans().size() > 0) {
            boolean haveData = false;
            for (int i = 0; i < data.getPlans().size(); i++) {
                if (data.getPlans().get(i).isDefaultX()) {
                    firstPaymentAmount = data.getPlans().get(i).getFirstPaymentAmount();
                    firstPayPeriodAmount = data.getPlans().get(i).getFirstPayPeriodAmount();
                    haveData = true;
                    break;
                }
            }
            if (!haveData) {
                firstPaymentAmount = data.getPlans().get(0).getFirstPaymentAmount();
                firstPayPeriodAmount = data.getPlans().get(0).getFirstPayPeriodAmount();
            }

        }
        // The down payment is shown in units of 10000 with four decimals, e.g. 35000 becomes 3.5
        // before formatting.
        holder.downPayment.setText("首付:" + FormatUtil.formatNumber(firstPaymentAmount / 10000, 4) + "万");
        holder.monthlyPayment.setText("月供:" + FormatUtil.formatMoney(firstPayPeriodAmount, 0) + "元");
        // An empty string is passed when there are no images, so the loader is still called and
        // can replace the picture of a recycled row.
        CommonUtils.loadAdapterImage(data.getImages() != null && !data.getImages().isEmpty()
                ? data.getImages().get(0) : "", holder.image, 0);
    }

    public class ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView otherinfo;
        public final TextView downPayment;
        public final TextView monthlyPayment;
        public final View root;
        public FrameLayout bgSaledLl;

        public ViewHolder(View root) {
            this.image = (ImageView) root.findViewById(R.id.image);
            this.title = (TextView) root.findViewById(R.id.title);
            this.otherinfo = (TextView) root.findViewById(R.id.otherinfo);
            this.downPayment = (TextView) root.findViewById(R.id.downPayment);
            this.monthlyPayment = (TextView) root.findViewById(R.id.monthlyPayment);
            this.bgSaledLl = (FrameLayout) root.findViewById(R.id.bg_saled_ll);
            this.root = root;
        }
    }
}
