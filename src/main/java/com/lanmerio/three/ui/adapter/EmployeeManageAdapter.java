/*
 * Shows employees with name, order count, phone, avatar and a coloured status badge. The value of
 * getIsDisabled chooses the badge style, the phone icon and whether tapping the phone places a
 * call. A value of 1 gives the green badge, green icon and a callable phone. Any other value gives
 * the red badge, a gray icon and a tap that does nothing.
 */
package com.lanmerio.three.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lanmerio.three.R;
import com.lanmerio.three.databinding.ItemEmployeemanageBinding;
import com.lanmerio.three.entity.Employee;
import com.weltato.core.util.Utils;

import java.util.ArrayList;

import weltato.framework.util.CommonUtils;

public class EmployeeManageAdapter extends ArrayAdapter {
    /**
     * Used to load drawables and cast to Activity for calls, so the adapter must be built with an
     * Activity or a phone tap throws ClassCastException.
     */
    private Context context;

    public EmployeeManageAdapter(Context context, ArrayList data) {
        super(context, 0, data);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ItemEmployeemanageBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_employeemanage, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemEmployeemanageBinding) convertView.getTag();
        }
        final Employee employee = (Employee) getItem(position);

        // Each branch sets background, text colour, label and icon, so a recycled row never mixes
        // two styles.
        if (employee.getIsDisabled() == 1) {
            binding.employeeState.setBackgroundResource(R.drawable.bg_employee_state_green);
            binding.employeeState.setTextColor(0xFF76CD8A);
            binding.employeeState.setText("已启用");

            Drawable img = context.getResources().getDrawable(R.drawable.icon_employee_phone_green);
            // setCompoundDrawables draws a drawable only inside its bounds, so they are set to its
            // minimum size first, or the icon wouldn't appear.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            binding.phone.setCompoundDrawables(img, null, null, null);
        } else {
            binding.employeeState.setBackgroundResource(R.drawable.bg_employee_state_red);
            binding.employeeState.setTextColor(0xFFEF3E31);
            binding.employeeState.setText("已禁用");
            Drawable img = context.getResources().getDrawable(R.drawable.icon_employee_phone_gray);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            binding.phone.setCompoundDrawables(img, null, null, null);
        }

        binding.name.setText(employee.getName());
        // Order count is concatenated between the label and the unit character, so 3 shows as the
        // label, 3, then the unit.
        binding.num.setText("进件数:" + employee.getOrderCount() + "件");
        binding.phone.setText(employee.getPhone());
        // The listener is set again on every bind, so a recycled row calls the current employee.
        // The status is checked again when the phone is tapped.
        binding.phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (employee.getIsDisabled() == 1) {
                    Utils.callPhone((Activity) context, employee.getPhone());
                }
            }
        });
        // The avatar loads only when the first URL is present; otherwise the default head image
        // is shown.
        if (employee.getHeadPortrait() != null && employee.getHeadPortrait().size() > 0
                && !TextUtils.isEmpty(employee.getHeadPortrait().get(0))) {
            CommonUtils.loadAdapterImage(employee.getHeadPortrait().get(0), binding.head, R.drawable.icon_employee_head);
        } else {
            binding.head.setImageResource(R.drawable.icon_employee_head);
        }

        return convertView;
    }
}
