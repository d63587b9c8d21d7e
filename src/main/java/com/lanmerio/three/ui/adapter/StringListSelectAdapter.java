package com.lanmerio.three.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Selection list on the stringlist_select_item row (text and check mark). Rows are built as in
 * SelectStringAdapter; subclasses set the text and the check mark in initContent.
 */
public class StringListSelectAdapter extends SelectStringAdapter {

    /**
     * Passes the context and list straight to SelectStringAdapter; this class keeps no state of
     * its own.
     */
    public StringListSelectAdapter(Context context, ArrayList list) {
        super(context, list);
    }
}
