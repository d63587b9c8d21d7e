package com.sysaza.zqsignlibrary.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a button: while running the button is disabled and shows the seconds left
 * followed by the given text, e.g. "60秒后重新获取"; at the end it gets its own text back.
 */
public class CountDownButtonHelper {

    private final Button button;
    private final String text;
    private final CharSequence defaultText;
    private final CountDownTimer timer;
    private OnFinishListener listener;

    /**
     * @param max      seconds to count
     * @param interval seconds between updates
     */
    public CountDownButtonHelper(final Button button, final String text, int max, int interval) {
        this.button = button;
        this.text = text;
        // Read once here. Text set on the button later is overwritten when the count ends.
        this.defaultText = button.getText();
        // The extra 50 ms lets the first tick show the full count.
        timer = new CountDownTimer(max * 1000L + 50, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds rounded down, e.g. 59950 ms left shows 59.
                button.setText((millisUntilFinished / 1000) + "秒" + CountDownButtonHelper.this.text);
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultText);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    /**
     * May be set before or after start; it is read only when the count ends.
     */
    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
