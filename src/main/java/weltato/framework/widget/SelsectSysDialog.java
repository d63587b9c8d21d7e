/*
 * Lets the user pick one of two text options and passes the chosen text to the caller's click
 * listener. The dialog itself handles clicks for both views. It ignores fast repeat clicks, stores
 * the chosen view's text as that view's tag, calls the listener with the view and then dismisses.
 */
package weltato.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanmerio.three.R;
import com.weltato.core.util.UiUtils;

/* 选择处理器
 * */
public class SelsectSysDialog extends Dialog implements
        android.view.View.OnClickListener {
    private TextView sys1;
    private TextView sys2;
    /**
     * Must be non-null, since onClick calls it without a check.
     */
    private View.OnClickListener listener;

    public SelsectSysDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.my_dialog);
        setOwnerActivity((Activity) context);
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_sys);
        // setView looks up views with findViewById, so it must run after setContentView.
        setView();
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (!UiUtils.isFastDoubleClick()) {

            switch (v.getId()) {
                case R.id.sys1:
                    // The caller reads the choice with v.getTag(), which holds the option's text
                    // as a String.
                    v.setTag(sys1.getText().toString());
                    listener.onClick(v);
                    this.dismiss();
                    break;
                case R.id.sys2:
                    v.setTag(sys2.getText().toString());
                    listener.onClick(v);
                    this.dismiss();

                default:
                    break;
            }
        }

    }

    /**
     * Public, but it works only after setContentView in onCreate; before that, findViewById
     * returns null.
     */
    public void setView() {
        sys1 = (TextView) findViewById(R.id.sys1);
        sys2 = (TextView) findViewById(R.id.sys2);
        sys1.setOnClickListener(this);
        sys2.setOnClickListener(this);
    }

}
