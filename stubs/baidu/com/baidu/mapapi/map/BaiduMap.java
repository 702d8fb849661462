// Stands in for the Baidu map SDK: the map controller behind a MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No renderer here: the map keeps what is placed on it in a list, and the area it was last asked
 * to show.
 */
public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    private LatLngBounds mapBounds;
    /**
     * Stored but never called here, unlike the SDK, which calls these on taps.
     */
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void addOverlay(Overlay overlay) {
        overlays.add(overlay);
    }

    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    /** 让地图显示这个范围 */
    public void setMapBounds(LatLngBounds bounds) {
        mapBounds = bounds;
    }

    public LatLngBounds getMapBounds() {
        return mapBounds;
    }

    /** 清空地图上的所有覆盖物 */
    public void clear() {
        overlays.clear();
    }

    /** No info window is ever shown in this stand-in, so there is nothing to hide. */
    public void hideInfoWindow() {
    }
}
