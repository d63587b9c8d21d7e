/*
 * Shows a centered loading popup with a line of text that can be updated while it is visible.
 * onCreate inflates the layout and tunes the window, and setText relies on the text view found
 * there.
 */
package weltato.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanmerio.three.R;

public class LoadingDialog extends Dialog {

    private String message;
    private final Context mContext;
    private TextView content;

    public LoadingDialog(Context mContext, String message) {
        super(mContext, R.style.loadDialog);
        this.mContext = mContext;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.loading_dialog, null);
        content = (TextView) contentView.findViewById(R.id.tips_msg);
        content.setText(message);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        // The window attributes are edited after setContentView; a dimAmount of 0 leaves the
        // screen behind undimmed, and an alpha of 1 keeps the popup fully opaque.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.0F;
        params.alpha = 1.0F;
        getWindow().setAttributes(params);
        // The back key may dismiss it, while outside touches do not.
        setCancelable(true);
    }

    /**
     * content is assigned in onCreate, so this must follow the first show or it throws
     * NullPointerException.
     */
    public void setText(String message) {
        content.setText(message);
    }
}
