/*
 * Builds a titled alert dialog whose body text can be changed, or replaced by any view, after it
 * is shown. The constructor stores the title, message, button labels, listener and cancel flag.
 * onCreate inflates the layout, fills the title and body, and shows each button only when its
 * label is non-empty. It forwards presses to the listener as which 0 or 1 without dismissing.
 * setMessage and setView use views found in onCreate, so they must be called after the dialog has
 * been created, normally after show().
 */
package weltato.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.three.R;

public class CustomDialog extends Dialog {

    private String title;
    private String msg;
    private String leftButtonText;
    private String rightButtonText;
    private OnButtonClickListener mListener;
    private Context mContext;
    private boolean cancelable;
    /**
     * content and contentWrap stay null until onCreate runs; they are fields so that setMessage
     * and setView can reach them later.
     */
    private TextView content;
    private LinearLayout contentWrap;

    public CustomDialog(Context context,
                        String title,
                        String msg,
                        String leftButtonText,
                        String rightButtonText,
                        OnButtonClickListener listener,
                        boolean cancelable) {
        //设置dialog的主题
        super(context, R.style.Theme_dialog);
        this.mContext = context;
        this.msg = msg;
        this.leftButtonText = leftButtonText;
        this.mListener = listener;
        this.rightButtonText = rightButtonText;
        this.cancelable = cancelable;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.dialog_alert_layout, null);
        content = (TextView) contentView.findViewById(R.id.content);

        TextView tvTitle = (TextView) contentView.findViewById(com.weltato.R.id.title);
        contentWrap = (LinearLayout) contentView.findViewById(R.id.contentWrap);
        tvTitle.setText(title);

        Button btLeft = (Button) contentView.findViewById(com.weltato.R.id.left);
        Button btRight = (Button) contentView.findViewById(com.weltato.R.id.right);
        // The body text is set here from msg; setMessage can overwrite it later.
        content.setText(msg);
        // A null or empty label hides the button with GONE, so a single-button alert is made by
        // passing null for the other label.
        if (!TextUtils.isEmpty(leftButtonText)) {
            btLeft.setVisibility(View.VISIBLE);
            btLeft.setText(leftButtonText);
            btLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener
                                .onButtonClick(CustomDialog.this, 0);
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
                                .onButtonClick(CustomDialog.this, 1);
                    }
                }
            });
        } else {
            btRight.setVisibility(View.GONE);
        }
        setCancelable(cancelable);
        // A touch outside is disabled even when cancelable is true; the back key follows that
        // flag.
        setCanceledOnTouchOutside(false);
        setContentView(contentView);

    }

    /**
     * Replaces the body text after creation; content is assigned in onCreate, so calling this
     * before the first show throws NullPointerException.
     */
    public void setMessage(CharSequence message) {
        content.setText(message);
    }

    /**
     * Removes all current children of contentWrap before adding view, so repeated calls swap the
     * view rather than stack views; like setMessage, it needs onCreate to have run.
     */
    public void setView(View view, LinearLayout.LayoutParams params) {
        contentWrap.removeAllViews();
        contentWrap.addView(view, params);
    }

    /**
     * Button callback; which is 0 for the left button and 1 for the right.
     */
    public interface OnButtonClickListener {
        public void onButtonClick(Dialog dialog, int which);
    }

}
