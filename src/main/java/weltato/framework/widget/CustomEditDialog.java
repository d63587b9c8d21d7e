/*
 * Shows a titled dialog with an editable text field, prefilled from msg, and up to two buttons. On
 * each press it hands the field's current text to the listener. As in the other dialogs, the
 * constructor only stores values and onCreate builds the views, so setMessage works only after
 * creation. The static editInto helper ties the dialog to an existing TextView: the dialog opens
 * with that view's text, and on confirm it writes the trimmed result back and closes.
 */
package weltato.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmerio.three.R;

public class CustomEditDialog extends Dialog {

    private String title;
    private String msg;
    private String leftButtonText;
    private String rightButtonText;
    private OnButtonClickListener mListener;
    private Context mContext;
    private boolean cancelable;
    /**
     * Assigned in onCreate; both click handlers read it at press time, so they report what the
     * user has typed, not the initial msg.
     */
    private EditText mContentEditText;

    public CustomEditDialog(Context context,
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
        final View contentView = inflater.inflate(R.layout.dialog_edit_layout, null);
        mContentEditText = (EditText) contentView.findViewById(R.id.content);
        TextView tvTitle = (TextView) contentView.findViewById(com.weltato.R.id.title);
        tvTitle.setText(title);

        Button btLeft = (Button) contentView.findViewById(com.weltato.R.id.left);
        Button btRight = (Button) contentView.findViewById(com.weltato.R.id.right);
        mContentEditText.setText(msg);
        // Placing the selection at the text length puts the cursor after the prefilled text; for
        // example, msg "abc" gives selection 3, so typing appends rather than inserting at the
        // start.
        mContentEditText.setSelection(mContentEditText.getText().length());//文本框获取光标  
        // A null or empty label hides the button; a hidden button has no listener and reports
        // nothing.
        if (!TextUtils.isEmpty(leftButtonText)) {
            btLeft.setVisibility(View.VISIBLE);
            btLeft.setText(leftButtonText);
            btLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The text is passed untrimmed; editInto trims it itself, and other
                        // callers receive spaces as typed.
                        mListener
                                .onButtonClick(CustomEditDialog.this, 0, mContentEditText.getText().toString());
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
                        // The right button reports which = 1, unlike the left, so the
                        // listener can tell the two buttons apart by which.
                        mListener
                                .onButtonClick(CustomEditDialog.this, 1, mContentEditText.getText().toString());
                    }
                }
            });
        } else {
            btRight.setVisibility(View.GONE);
        }
        // An outside touch never closes this dialog; the back key follows cancelable.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);

    }

    /**
     * Replaces the field's text; it needs onCreate to have run, because mContentEditText is null
     * before then, and unlike onCreate it does not move the cursor to the end.
     */
    public void setMessage(CharSequence message) {
        mContentEditText.setText(message);
    }

    /** Edits field's text under title: 确定 puts the trimmed text back into field. */
    public static void editInto(Context context, String title, final TextView field) {
        // field.getText() is read once, when the dialog opens, not at confirm time. The null right
        // label hides the second button, and cancelable true lets the back key close the dialog
        // without writing anything back.
        new CustomEditDialog(context, title, field.getText().toString(), "确定", null, new OnButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, int which, String content) {
                field.setText(content.trim());
                dialog.dismiss();
            }
        }, true).show();
    }

    /**
     * Unlike the callbacks of the other dialogs, this one also carries content, the EditText text
     * at the moment of the press.
     */
    public interface OnButtonClickListener {
        public void onButtonClick(Dialog dialog, int which, String content);
    }

}
