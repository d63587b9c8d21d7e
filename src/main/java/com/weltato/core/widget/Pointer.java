/*
 * Horizontal, centred strip of small round dots for a pager. initUI rebuilds one dot per page, and
 * setCurrentIndex repaints every dot so that only the dot at the index gets the current colour and
 * the selected flag.
 */
package com.weltato.core.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of page dots; the dot of the current page is drawn in the highlight colour.
 */
public class Pointer extends LinearLayout {

    /**
     * ARGB colour ints, as GradientDrawable.setColor takes them.
     */
    private static final int COLOR_NORMAL = 0x80ffffff;
    private static final int COLOR_CURRENT = 0xffef3e31;

    public Pointer(Context context) {
        super(context);
        init();
    }

    public Pointer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Makes one dot per page and marks the first.
     */
    public void initUI(Context context, int count) {
        removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        // 6 dp and 3 dp rounded to pixels, so at density 2.0 a dot is 12 px with a 6 px margin on
        // each side.
        int size = (int) (6 * density + 0.5f);
        int margin = (int) (3 * density + 0.5f);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            addView(dot, lp);
        }
        setCurrentIndex(0);
    }

    public void setCurrentIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own oval drawable, so recolouring one dot can't change another.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == index ? COLOR_CURRENT : COLOR_NORMAL);
            getChildAt(i).setBackground(shape);
            getChildAt(i).setSelected(i == index);
        }
    }
}
