/*
 * Shows a DatePicker limited by type. On OK it turns the picked day into two strings for the
 * listener, which must dismiss the dialog itself. The static setContent builds the layout this
 * dialog shares with MyTimePickerDialog: title, then pickers, then a cancel/OK row.
 */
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
import android.widget.TextView;

import com.lanmerio.three.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import weltato.framework.widget.picker.OnMyClickListener;

/**
 * Date picker dialog. type 1 picks today or later, type -1 today or earlier, any other value any
 * day. OK passes the date as yyyyMMdd and as yyyy年MM月dd日; the listener closes the dialog.
 */
public class TimeDialog1 extends Dialog {

    private final OnMyClickListener mListener;
    private final int mType;
    private DatePicker mDatePicker;

    public TimeDialog1(Context context, OnMyClickListener listener, int type) {
        super(context, R.style.my_dialog);
        mListener = listener;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatePicker = new DatePicker(getContext());
        long now = System.currentTimeMillis();
        if (mType == 1) {
            // Setting the minimum one second before now makes today the earliest selectable day.
            mDatePicker.setMinDate(now - 1000);
        } else if (mType == -1) {
            // Setting the maximum to now makes today the latest selectable day.
            mDatePicker.setMaxDate(now);
        }
        setContent(this, "选择日期", mDatePicker, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // clear zeroes the time fields, so both strings depend only on the day. DatePicker
                // and Calendar both count months from 0, so getMonth passes straight through.
                calendar.clear();
                calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                // Month and day are zero-padded to two digits, so single-digit months still fit
                // the yyyyMMdd shape.
                String date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendar.getTime());
                String showDate = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(calendar.getTime());
                if (mListener != null) {
                    mListener.onMyClick(TimeDialog1.this, date, showDate);
                }
            }
        });
    }

    /**
     * Gives a picker dialog its content: a title, the pickers, and a cancel / OK row (cancel
     * dismisses; OK runs ok).
     */
    static void setContent(final Dialog dialog, String titleText, View pickers, View.OnClickListener ok) {
        Context context = dialog.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText(titleText);
        title.setTextColor(0xff333333);
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        // The padding is 24 pixels above and below the title, while the text size 16 is in sp.
        title.setPadding(0, 24, 0, 24);
        root.addView(title);
        // Weight 1 lets the pickers take whatever height is left between the title and the
        // buttons.
        root.addView(pickers, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button okButton = new Button(context);
        okButton.setText("确定");
        okButton.setOnClickListener(ok);
        // Width 0 with weight 1 splits the row equally between the two buttons.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, lp);
        // The OK button gets its own copy of the same parameters.
        buttons.addView(okButton, new LinearLayout.LayoutParams(lp));
        root.addView(buttons);
        dialog.setContentView(root);
    }
}
