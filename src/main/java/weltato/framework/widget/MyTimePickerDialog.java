package weltato.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanmerio.three.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time picker in half-hour steps. type 1 starts the date at today. OK passes the time in
 * epoch milliseconds and as yyyy.MM.dd HH:mm; the listener closes the dialog.
 */
public class MyTimePickerDialog extends Dialog {

    /**
     * Answer of the dialog.
     */
    public interface OnMyClickListener {
        void onMyClick(Dialog dialog, long date, String display);
    }

    private final OnMyClickListener mListener;
    private final int mType;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;

    public MyTimePickerDialog(Context context, OnMyClickListener listener, int type) {
        super(context, R.style.my_dialog);
        mListener = listener;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("选择时间");
        title.setTextColor(0xff333333);
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.VERTICAL);
        mDatePicker = new DatePicker(context);
        if (mType == 1) {
            mDatePicker.setMinDate(System.currentTimeMillis() - 1000);
        }
        pickers.addView(mDatePicker);
        mTimePicker = new TimePicker(context);
        mTimePicker.setIs24HourView(true);
        Calendar now = Calendar.getInstance();
        // Starts at the next half hour.
        now.add(Calendar.MINUTE, 30 - now.get(Calendar.MINUTE) % 30);
        mTimePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(now.get(Calendar.MINUTE));
        pickers.addView(mTimePicker);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(pickers);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                // Minutes are rounded down to the half hour.
                calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                        mTimePicker.getHour(), mTimePicker.getMinute() / 30 * 30);
                String display = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(calendar.getTime());
                if (mListener != null) {
                    mListener.onMyClick(MyTimePickerDialog.this, calendar.getTimeInMillis(), display);
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, lp);
        buttons.addView(ok, new LinearLayout.LayoutParams(lp));
        root.addView(buttons);
        setContentView(root);
    }
}
