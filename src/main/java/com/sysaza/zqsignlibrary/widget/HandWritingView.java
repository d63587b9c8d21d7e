/*
 * Captures a handwritten signature. Each touch gesture builds a Path, which onDraw paints live
 * over the cached bitmap. When the finger lifts, the path is painted into the bitmap and reset, so
 * the bitmap holds every finished stroke. clear wipes the bitmap back to transparent.
 * getCacheBitmap returns the same bitmap object that the view keeps drawing into.
 */
package com.sysaza.zqsignlibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handwriting pad: the finger's strokes are drawn in black into a transparent bitmap of the given
 * size, which getCacheBitmap hands out.
 */
public class HandWritingView extends View {

    /**
     * Sized by the constructor, not by the view's layout, so strokes beyond its width and height
     * are clipped.
     */
    private final Bitmap cacheBitmap;
    private final Canvas cacheCanvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float lastX, lastY;

    public HandWritingView(Context context, int width, int height) {
        super(context);
        cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Four density-independent pixels, e.g. 8 px on a screen of density 2.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Quadratic segments through the midpoints keep the stroke smooth.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // A tap without movement leaves only a zero-length line, so a circle of a quarter
                // stroke width is added to mark a dot.
                if (x == lastX && y == lastY) {
                    path.addCircle(x, y, paint.getStrokeWidth() / 4, Path.Direction.CW);
                }
                // The stroke must be painted into the bitmap before the reset below, or it would
                // vanish from the view and from getCacheBitmap.
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
            default:
                // Other actions, such as cancel, are declined and leave lastX and lastY untouched.
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    public void clear() {
        path.reset();
        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    public Bitmap getCacheBitmap() {
        return cacheBitmap;
    }
}
