package weltato.framework.widget.picker;

import android.app.Dialog;

/**
 * Answer of a date picker dialog: the date as yyyyMMdd and as shown to the user.
 */
public interface OnMyClickListener {
    /**
     * The dialog is handed over so that the listener can close it. OK does not close it.
     */
    void onMyClick(Dialog dialog, String date, String showDate);
}
