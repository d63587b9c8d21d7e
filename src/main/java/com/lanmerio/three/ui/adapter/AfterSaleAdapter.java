/*
 * Renders Follow records as list rows. Each row shows the customer's name and phone, the car
 * model, the licence plate, the reminder time, and two labels picked from the follow type and
 * order type codes. getView reuses rows by keeping each row's data binding in its view tag.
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
import com.lanmerio.three.databinding.AfterSaleItemBinding;
import com.weltato.core.util.DateUtil;
import com.weltato.data.entity.Follow;

import java.util.ArrayList;
import java.util.Date;

public class AfterSaleAdapter extends ArrayAdapter {

    public AfterSaleAdapter(Context context, ArrayList list) {
        super(context, 0, list);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        AfterSaleItemBinding binding;
        // A row is inflated only when there is no view to recycle; the binding is stored in the
        // tag so a recycled row gets it back without inflating again.
        if (null == convertView) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.after_sale_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (AfterSaleItemBinding) convertView.getTag();
        }
        Follow item = (Follow) getItem(position);

        binding.info0.setText(item.getCustomerName() + "  " + item.getCustomerPhone());
        binding.info1.setText("车型：" + item.getCarModelName());
        binding.info2.setText("车牌：" + item.getLicenseNum());
        // getCurrentRemindTime is taken as epoch milliseconds; the pattern puts a fixed text
        // suffix after the minutes.
        binding.info3.setText(DateUtil.dateToStr(new Date(item.getCurrentRemindTime()),"yyyy.MM.dd HH:mm 跟进"));

        // Follow type codes 0 to 5 map to fixed labels; any other code clears the text, so a
        // recycled row never keeps the previous row's label.
        switch (item.getFollowType()) {
            case 0:
                binding.info4.setText("其他");
                break;
            case 1:
                binding.info4.setText("逾期");
                break;
            case 2:
                binding.info4.setText("GPS异常");
                break;
            case 3:
                binding.info4.setText("违章");
                break;
            case 4:
                binding.info4.setText("保险");
                break;
            case 5:
                binding.info4.setText("公里数异常");
                break;
            default:
                binding.info4.setText("");
                break;
        }

        // Order type codes 1 to 5 map to labels; any other code, including 0, clears the text for
        // the same reason.
        switch (item.getOrderType()) {
            case 1:
                binding.flag.setText("新车全系");
                break;
            case 2:
                binding.flag.setText("二手车");
                break;
            case 3:
                binding.flag.setText("1+3新车");
                break;
            case 4:
                binding.flag.setText("线下订单");
                break;
            case 5:
                binding.flag.setText("1+3代理");
                break;
            default:
                binding.flag.setText("");
                break;
        }


        return convertView;
    }
}
