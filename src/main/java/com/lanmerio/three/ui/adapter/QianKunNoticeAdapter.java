/*
 * Shows notices with a title, a send date formatted as yyyy年MM月dd日, and a divider under every row
 * but the last. It reuses the data-binding object stored in each row's tag. When type is 1, a red
 * unread marker is shown for notices whose isRead is not 1.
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
import com.lanmerio.three.databinding.ItemQiankunnoticeBinding;
import com.lanmerio.three.entity.QianKunNotice;
import com.weltato.core.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class QianKunNoticeAdapter extends ArrayAdapter<QianKunNotice> {

    private int type;

    public QianKunNoticeAdapter(Context context, ArrayList<QianKunNotice> list, int type) {
        super(context, 0, list);
        this.type = type;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ItemQiankunnoticeBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout
                    .item_qiankunnotice, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemQiankunnoticeBinding) convertView.getTag();
        }
        QianKunNotice qianKunNotice = getItem(position);
        binding.title.setText(qianKunNotice.getTitle());
        // getSendTime() is treated as milliseconds since the epoch, as java.util.Date(long)
        // expects.
        binding.time.setText(DateUtil.dateToStr(new Date(qianKunNotice.getSendTime()), "yyyy年MM月dd日"));
        // With 4 notices only position 3 hides its divider; the else branch restores the divider
        // on recycled rows.
        if (position == getCount() - 1) {
            binding.line.setVisibility(View.GONE);
        } else {
            binding.line.setVisibility(View.VISIBLE);
        }
        // For any other type the marker's visibility is not touched here and stays as the layout
        // or a recycled row left it.
        if (type == 1) {
            if (qianKunNotice.getIsRead() == 1) {
                binding.iconMessageRed.setVisibility(View.INVISIBLE);
            } else {
                binding.iconMessageRed.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

}
