// Stand-in for the Baidu map SDK (com.baidu.mapapi): a plain view for a map with no map tiles. It
// draws its markers around the map centre (a fixed scale) and writes the centre's coordinates.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private static final float PIXELS_PER_DEGREE = 20000f;

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mPaused;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE8F0E0);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void onResume() {
        mPaused = false;
        invalidate();
    }

    public void onPause() {
        mPaused = true;
    }

    public void onDestroy() {
        // Here onDestroy only clears the overlays and the view keeps drawing afterwards, unlike
        // the SDK's MapView, which releases its map there.
        mMap.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus status = mMap.getMapStatus();
        if (mPaused || status == null) {
            return;
        }
        LatLng center = status.target;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (Overlay overlay : mMap.getOverlays()) {
            if (!(overlay instanceof Marker) || ((Marker) overlay).icon == null) {
                continue;
            }
            Marker marker = (Marker) overlay;
            Drawable icon = getResources().getDrawable(marker.icon.resourceId, getContext().getTheme());
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 48;
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
            float x = cx + (float) (marker.getPosition().longitude - center.longitude) * PIXELS_PER_DEGREE;
            float y = cy - (float) (marker.getPosition().latitude - center.latitude) * PIXELS_PER_DEGREE;
            int left = Math.round(x - w * marker.anchorX);
            int top = Math.round(y - h * marker.anchorY);
            icon.setBounds(left, top, left + w, top + h);
            icon.draw(canvas);
        }
        canvas.drawText(center.toString(), 8, getHeight() - 8, mTextPaint);
    }
}
