/*
 * Circular progress view: onDraw paints a grey full ring, then a red arc over it in proportion to
 * progress out of 100, starting at the top, with the setSuccessCount text centred inside. Both
 * setters store their value and ask for a redraw through postInvalidate.
 */
package com.lanmerio.three.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top by progress (0..100) with a text, e.g. "3/4", in its
 * middle.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Stays within 0..MAX once set through setProgress.
     */
    private int progress;
    private String successCount = "";

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float ringWidth = 3 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke width is subtracted so the ring's outer edge meets the shorter side of
        // the view instead of being clipped, e.g. 100x80 px at density 2 gives stroke 6 and radius
        // 37.
        float radius = Math.min(cx, cy) - ringWidth / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(Color.parseColor("#EF3E31"));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 starts the arc at the top, and the sweep is 360 * progress / 100 in float, e.g.
        // progress 75 sweeps 270 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);

        // The shared paint is switched back to fill for the text, so the ring's stroke settings do
        // not reach it.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(Color.parseColor("#5D6468"));
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(successCount, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }

    /**
     * Values outside 0..100 (e.g. from a zero total) are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        // postInvalidate lets the setters be called off the UI thread.
        postInvalidate();
    }

    public void setSuccessCount(String successCount) {
        this.successCount = successCount == null ? "" : successCount;
        postInvalidate();
    }
}
