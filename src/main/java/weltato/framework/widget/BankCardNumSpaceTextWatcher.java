/*
 * Regroups an EditText's text after each edit. It strips the spaces, counts the non-space
 * characters before the cursor, and rebuilds the text with a space before every fourth character.
 * It writes the result back only if it differs, then puts the cursor after the same number of
 * characters.
 */
package weltato.framework.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a card number field in groups of four characters with one space between groups, e.g.
 * "6222020200112233" shows as "6222 0202 0011 2233"; the cursor stays after the same character.
 */
public class BankCardNumSpaceTextWatcher implements TextWatcher {

    private final EditText mEditText;
    private boolean mFormatting;

    public BankCardNumSpaceTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        String text = s.toString();
        int cursor = mEditText.getSelectionEnd();
        // getSelectionEnd gives -1 when there is no selection, and the cursor then counts as at
        // the end.
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        int charsBeforeCursor = 0;
        StringBuilder bare = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ') {
                bare.append(c);
                if (i < cursor) {
                    charsBeforeCursor++;
                }
            }
        }
        StringBuilder grouped = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < bare.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(bare.charAt(i));
            // Example: "6222 02021" with the cursor at the end has 9 characters before it, and the
            // ninth lands at the end of "6222 0202 1", so newCursor is 11.
            if (i < charsBeforeCursor) {
                newCursor = grouped.length();
            }
        }
        // Text that is already grouped is not rewritten, and the cursor stays where the user put
        // it.
        if (!grouped.toString().equals(text)) {
            // The replace call fires afterTextChanged again, and this flag makes that nested call
            // return at once.
            mFormatting = true;
            s.replace(0, s.length(), grouped);
            mFormatting = false;
            mEditText.setSelection(Math.min(newCursor, mEditText.length()));
        }
    }
}
