// Stand-in for the Baidu map SDK (com.baidu.mapapi): the map of a MapView, its centre and overlays.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * animateMapStatus jumps to the new centre at once in this stub, where the Baidu SDK animates the
 * move.
 */
public class BaiduMap {

    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mMapStatus;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mMapStatus = new MapStatus(update.target);
        mMapView.invalidate();
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        mOverlays.add(overlay);
        mMapView.invalidate();
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(mOverlays);
    }

    public void clear() {
        mOverlays.clear();
        mMapView.invalidate();
    }
}
