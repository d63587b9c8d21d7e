/*
 * The box stays centred in the view until it is first dragged or moved, and after that it keeps
 * its place when the image or the size changes. Touch handling decides on ACTION_DOWN: a hit near
 * the delete mark drops the image and tells the listener, a hit inside the box starts a drag, and
 * anything else is declined. The getters add the view's own offset, so positions are reported in
 * the parent's coordinates.
 */
package com.sysaza.zqsignlibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature image laid over the contract. It fills its parent and draws the image in a 100dp wide
 * box that the finger can drag; the round mark at the box's top right deletes the image. The
 * box's position and size, in the parent's coordinates, are what gets submitted.
 */
public class SignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float deleteRadius;
    private Bitmap bitmap;
    /**
     * Set once the box is positioned by hand or by setImageMoveTo; after that center() no longer
     * moves it.
     */
    private boolean placed;
    private boolean dragging;
    private float lastX, lastY;
    private OnSignatureViewDeleteListener deleteListener;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        deleteRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Sizes the box to 100dp wide with the image's aspect ratio.
     */
    public void setImageBitamp(Bitmap bitmap) {
        this.bitmap = bitmap;
        float width = 100 * getResources().getDisplayMetrics().density;
        // A null or zero-width image gets a square box; e.g. a 300x150 px image at density 2 gives
        // a 200x100 px box.
        float height = bitmap == null || bitmap.getWidth() == 0 ? width
                : width * bitmap.getHeight() / bitmap.getWidth();
        // Keeps the current top left corner and changes only the size.
        box.set(box.left, box.top, box.left + width, box.top + height);
        // Before layout the width is 0, so centering waits for onSizeChanged.
        if (getWidth() > 0) {
            center();
        }
        invalidate();
    }

    /**
     * Moves the box's top left corner to (x, y) in the parent's coordinates.
     */
    public void setImageMoveTo(float x, float y) {
        // Subtracting the view's left and top turns parent coordinates into the view's own, the
        // inverse of getViewLeftTopX and getViewLeftTopY.
        box.offsetTo(x - getLeft(), y - getTop());
        placed = true;
        invalidate();
    }

    public float getViewLeftTopX() {
        return getLeft() + box.left;
    }

    public float getViewLeftTopY() {
        return getTop() + box.top;
    }

    public float getViewWith() {
        return box.width();
    }

    public float getViewHeight() {
        return box.height();
    }

    public void setOnSignatureViewDeleteListener(OnSignatureViewDeleteListener listener) {
        this.deleteListener = listener;
    }

    private void center() {
        if (!placed) {
            // E.g. a 1080x1920 view with a 200x100 box puts the top left at (440, 910).
            box.offsetTo((getWidth() - box.width()) / 2, (getHeight() - box.height()) / 2);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing a recycled bitmap throws, so in that case nothing is drawn.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, box, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#0470B8"));
        canvas.drawRect(box, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#EF3E31"));
        // The delete mark is centred on the box's top right corner, so half of it lies outside the
        // box.
        canvas.drawCircle(box.right, box.top, deleteRadius, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(deleteRadius / 4);
        float d = deleteRadius / 2;
        canvas.drawLine(box.right - d, box.top - d, box.right + d, box.top + d, paint);
        canvas.drawLine(box.right - d, box.top + d, box.right + d, box.top - d, paint);
    }

    /**
     * Touches outside the image pass on to the contract below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (bitmap == null) {
                    return false;
                }
                float dx = x - box.right;
                float dy = y - box.top;
                // The accepted area has a radius of deleteRadius times the square root of 2, a bit
                // larger than the drawn mark; e.g. at density 2 the mark is 20 px and taps are
                // accepted up to about 28 px away.
                if (dx * dx + dy * dy <= deleteRadius * deleteRadius * 2) {
                    // Only the image is dropped; the box keeps its size and place, and later downs
                    // are declined until a new image is set.
                    bitmap = null;
                    invalidate();
                    if (deleteListener != null) {
                        deleteListener.onSignatureViewDelete();
                    }
                    return true;
                }
                if (!box.contains(x, y)) {
                    return false;
                }
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Moves the box by the finger's change since the last event, which lastX and
                    // lastY hold.
                    box.offset(x - lastX, y - lastY);
                    placed = true;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Reached only for consumed events, so the next move measures from here.
        lastX = x;
        lastY = y;
        return true;
    }

    public interface OnSignatureViewDeleteListener {
        void onSignatureViewDelete();
    }
}
