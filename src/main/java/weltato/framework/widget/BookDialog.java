/*
 * Shows a themed message dialog with up to two buttons. The constructor only stores the text, the
 * listener and the cancel flag. onCreate runs when the dialog is first shown; it inflates the
 * layout and wires the buttons from those stored values. Each button appears when its label is
 * non-empty and reports its press to the listener as which 0 (left) or 1 (right). The dialog never
 * dismisses itself on a press, so the listener decides whether to close it.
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

public class BookDialog extends Dialog {

    private String msg;
    private String leftButtonText;
    private String rightButtonText;
    private OnButtonClickListener mListener;
    private Context mContext;
    private boolean cancelable;

    public BookDialog(Context context,
                      String msg,
                      String leftButtonText,
                      String rightButtonText,
                      OnButtonClickListener listener,
                      boolean cancelable) {
        //设置dialog的主题
        super(context, R.style.my_dialog);
        // The cast requires an Activity context; any other Context type throws ClassCastException
        // here, before any view exists.
        setOwnerActivity((Activity) context);
        this.mContext = context;
        this.msg = msg;
        this.leftButtonText = leftButtonText;
        this.mListener = listener;
        this.rightButtonText = rightButtonText;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so no container applies layout params to the root;
        // setContentView at the end attaches it to the dialog window.
        final View contentView = inflater.inflate(R.layout.dialog_book_layout, null);
        TextView tvMsg = (TextView) contentView.findViewById(com.weltato.R.id.title);
        tvMsg.setText(msg);
        Button btLeft = (Button) contentView.findViewById(com.weltato.R.id.left);
        Button btRight = (Button) contentView.findViewById(com.weltato.R.id.right);
        // TextUtils.isEmpty treats null and "" alike, so passing either hides the button with GONE
        // (it takes no space) and leaves it without a click listener.
        if (!TextUtils.isEmpty(leftButtonText)) {
            btLeft.setVisibility(View.VISIBLE);
            btLeft.setText(leftButtonText);
            btLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed: the button still shows, but clicks do nothing,
                    // not even close the dialog.
                    if (mListener != null) {
                        mListener
                                .onButtonClick(BookDialog.this, 0);
                    }
                }
            });
        } else {
            btLeft.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rightButtonText)) {
            btRight.setVisibility(View.VISIBLE);
            btRight.setText(rightButtonText);
            btRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener
                                .onButtonClick(BookDialog.this, 1);
                    }
                }
            });
        } else {
            btRight.setVisibility(View.GONE);
        }
        // The back key follows the constructor's cancelable flag, while touches outside the window
        // are switched off here whatever that flag is.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
    }

    /**
     * Callback shared by both buttons; which is 0 for the left and 1 for the right, and dialog is
     * this instance so the caller can dismiss it.
     */
    public interface OnButtonClickListener {
        public void onButtonClick(Dialog dialog, int which);
    }

}
