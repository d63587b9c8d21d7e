package com.sysaza.zqsignlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Spinner shown while a signing request runs; the theme comes from the caller.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        // Neither back nor an outside tap closes it, so the caller has to dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
