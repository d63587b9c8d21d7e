/*
 * Shows Book rows with the first photo, the sale price and down payment in units of ten thousand,
 * the monthly payment and the show date. The delete, QR code and phone buttons each report to one
 * listener, with the row's Book in the clicked view's tag. Rows are reused through the data
 * binding kept in the view tag.
 */
package com.lanmerio.three.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ItemBookListBinding;
import com.weltato.core.util.DateUtil;
import com.weltato.core.util.FormatUtil;
import com.weltato.data.entity.Book;

import java.util.ArrayList;
import java.util.Date;

import weltato.framework.util.CommonUtils;

public class BookListAdapter extends ArrayAdapter {
    /**
     * Receives all three button clicks for every row; it must be non-null, as the handlers call it
     * without a check.
     */
    private View.OnClickListener bookonClickListener;

    public BookListAdapter(Context context, ArrayList list, View.OnClickListener konClickListener) {
        super(context, 0, list);
        bookonClickListener = konClickListener;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ItemBookListBinding binding;
        if (null == convertView) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_book_list, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemBookListBinding) convertView.getTag();
        }
        binding.setBook((Book) getItem(position));
        Book item = (Book) getItem(position);

        // A null or empty photo list gives an empty URL; only the first photo is ever shown.
        String url = item.getGoodsPhoto() != null && !item.getGoodsPhoto().isEmpty() ?
                item.getGoodsPhoto().get(0) : "";
        // The image is loaded on every bind, including for an empty URL, so a recycled row always
        // gets a fresh load call.
        CommonUtils.loadAdapterImage(url, binding.image, 0);
        // The double divisor keeps the fraction: 123456 becomes 12.3456, which formatNumber then
        // formats with 4 passed as its second argument. The suffix marks the unit of ten thousand.
        binding.price.setText("厂商指导价:" + FormatUtil.formatNumber(item.getSalePrice() / 10000.0, 4) + "万");
        binding.downPayment.setText("首付:" + FormatUtil.formatNumber(item.getDownAmount() / 10000.0, 4) + "万");
        // The monthly payment is shown as whole money via formatMoney with 0.
        binding.monthlyPayment.setText("月供:" + FormatUtil.formatMoney(item.getPaymentFirst(), 0) + "元");

        // getShowCarDate is taken as epoch milliseconds and shown as year, month and day.
        binding.time.setText(DateUtil.dateToStr(new Date(item.getShowCarDate()), "yyyy年MM月dd日"));
        // The listeners are set again on each bind, so the tag always carries the Book at this
        // position rather than the one a recycled row showed before.
        binding.bookdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(item);
                bookonClickListener.onClick(v);
            }
        });
        binding.bookqrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(item);
                bookonClickListener.onClick(v);
            }
        });
        binding.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(item);
                bookonClickListener.onClick(v);
            }
        });
        return convertView;
    }
}
