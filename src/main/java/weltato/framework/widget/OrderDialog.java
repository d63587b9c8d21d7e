/*
 * Shows a message with one button that simply closes the dialog. The constructor stores the text,
 * label and cancel flag, and onCreate applies them when it builds the view on first show.
 */
package weltato.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanmerio.three.R;

public class OrderDialog extends Dialog {

    private String msg;
    private String buttonText;
    private Context mContext;
    private boolean cancelable;

    public OrderDialog(Context context,
                       String msg,
                       String buttonText,
                       boolean cancelable) {
        //设置dialog的主题
        super(context, R.style.my_dialog);
        // Requires an Activity context, or this cast throws.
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
        final View contentView = inflater.inflate(R.layout.dialog_order_layout, null);

        TextView tvMsg = (TextView) contentView.findViewById(com.weltato.R.id.title);

        // Unlike in HandIDCardDialog, msg is set even when it is empty, which replaces any default
        // title text.
        tvMsg.setText(msg);

        Button btnBt = (Button) contentView.findViewById(R.id.btn);
        btnBt.setText(buttonText);
        btnBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDialog.this.dismiss();
            }
        });
        setCancelable(cancelable);
        // Touch-outside true also turns cancelable on inside Dialog, so passing false for
        // cancelable does not stop the back key or an outside tap from closing the dialog.
        setCanceledOnTouchOutside(true);
        setContentView(contentView);
    }


}
