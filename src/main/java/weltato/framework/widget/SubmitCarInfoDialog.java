/*
 * In onCreate it inflates dialog_order_layout, fills in the message and button text from the
 * constructor, and makes the button dismiss the dialog. One flag decides both whether the back key
 * cancels and whether an outside tap does.
 */
package weltato.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanmerio.three.R;

/**
 * One-button hint shown while the order form is filled in; the button only closes it.
 */
public class SubmitCarInfoDialog extends Dialog {

    private String msg;
    private String buttonText;
    private Context mContext;
    private boolean cancelable;

    public SubmitCarInfoDialog(Context context, String msg, String buttonText, boolean cancelable) {
        super(context, R.style.my_dialog);
        // The cast needs an Activity context, and any other Context throws ClassCastException
        // here.
        setOwnerActivity((Activity) context);
        this.mContext = context;
        this.msg = msg;
        this.buttonText = buttonText;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_layout, null);
        TextView tvMsg = (TextView) contentView.findViewById(R.id.title);
        // A null or empty msg leaves the title view with the text the layout gives it.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
        Button btnBt = (Button) contentView.findViewById(R.id.btn);
        btnBt.setText(buttonText);
        btnBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both calls take the same flag, so the dialog is either closable by back and outside
        // taps, or only by its button.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setContentView(contentView);
    }
}
