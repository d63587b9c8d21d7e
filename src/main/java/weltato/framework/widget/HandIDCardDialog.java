/*
 * Shows a one-button notice whose button just closes it. The constructor stores the message, label
 * and cancel flag, and onCreate builds the view from them on first show.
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

public class HandIDCardDialog extends Dialog {

    private String msg;
    private String buttonText;
    private Context mContext;
    private boolean cancelable;

    public HandIDCardDialog(Context context,
                            String msg,
                            String buttonText,
                            boolean cancelable) {
        //设置dialog的主题
        super(context, R.style.my_dialog);
        // Requires an Activity context; any other Context type fails this cast.
        setOwnerActivity((Activity) context);
        this.mContext = context;
        this.msg = msg;
        this.buttonText = buttonText;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.dialog_order_layout1, null);
        TextView tvMsg = (TextView) contentView.findViewById(com.weltato.R.id.title);
        // A null or empty msg leaves the layout's own title text in place rather than clearing it.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
        Button btnBt = (Button) contentView.findViewById(R.id.btn);
        btnBt.setText(buttonText);
        btnBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandIDCardDialog.this.dismiss();
            }
        });
        setCancelable(cancelable);
        // Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable. A cancelable
        // value of false passed in is therefore overridden here, and both an outside tap and the
        // back key close it.
        setCanceledOnTouchOutside(true);
        setContentView(contentView);
    }

}
