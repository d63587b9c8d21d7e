/*
 * Shows a DatePicker above a 24-hour TimePicker in a ScrollView, with the title and buttons from
 * TimeDialog1.setContent. The time picker opens at the next half hour. OK reads both pickers into
 * a Calendar, rounds the minute down to a half hour, and passes the dialog, epoch milliseconds and
 * the formatted text to the listener. The dialog stays open until the listener dismisses it.
 */
package weltato.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

    /**
     * May be null, and OK then does nothing, leaving the dialog open.
     */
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
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.VERTICAL);
        mDatePicker = new DatePicker(context);
        if (mType == 1) {
            // The minimum lies one second before now, so today is the earliest day offered.
            mDatePicker.setMinDate(System.currentTimeMillis() - 1000);
        }
        pickers.addView(mDatePicker);
        mTimePicker = new TimePicker(context);
        mTimePicker.setIs24HourView(true);
        Calendar now = Calendar.getInstance();
        // Starts at the next half hour.
        now.add(Calendar.MINUTE, 30 - now.get(Calendar.MINUTE) % 30);
        // Example: at 10:07 the add is 23 minutes, giving 10:30. At 10:30 it is 30, giving 11:00.
        // Past 23:30 the Calendar rolls into the next day, but only its hour and minute are read.
        mTimePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(now.get(Calendar.MINUTE));
        pickers.addView(mTimePicker);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(pickers);
        TimeDialog1.setContent(this, "选择时间", scrollView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // clear zeroes the seconds and milliseconds, so the result carries nothing over
                // from the current time. For example, a picked 14:47 becomes exactly 14:30.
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
    }
}
