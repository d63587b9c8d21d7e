/*
 * Gives an EditText a clear icon in its right compound slot. updateClearIcon shows the icon only
 * while the field is focused, enabled and non-empty, and it runs again on every text and focus
 * change. onTouchEvent empties the field when a release lands on the icon.
 */
package weltato.framework.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button at its right end, shown while it has focus and holds text; a tap
 * on the button empties the field.
 */
public class DeleteEditText extends EditText {

    private Drawable mClearDrawable;

    public DeleteEditText(Context context) {
        super(context);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable, so an icon set in the layout is used, with the system
        // clear icon as the fallback.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) (getTextSize() * 1.2f);
        // setCompoundDrawables draws with the bounds a drawable already has, so the icon gets a
        // square of 1.2 times the text size: 48 px for 40 px text.
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // mClearDrawable is null if this runs before init has assigned it.
        if (mClearDrawable == null) {
            return;
        }
        boolean visible = hasFocus() && isEnabled() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // The other three slots are passed back unchanged, so only the right one toggles.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit area starts one icon width left of the right padding edge and reaches the
            // view's right edge, so a release in the padding also clears.
            if (event.getX() > right - mClearDrawable.getBounds().width() && event.getX() < getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
