// Stands in for the Baidu map SDK's overlay helpers: draws one route line with start and end markers.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class RouteOverlay extends OverlayManager {

    RouteLine mRouteLine;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public List<Overlay> getOverlays() {
        List<Overlay> overlays = new ArrayList<>();
        if (mRouteLine == null) {
            return overlays;
        }
        LatLng start = mRouteLine.getStarting().getLocation();
        LatLng end = mRouteLine.getTerminal().getLocation();
        // Only a straight two-point line from start to terminal is drawn here, unlike the SDK's
        // route overlays, which trace the route's own path.
        overlays.add(new Polyline(Arrays.asList(start, end)));
        overlays.add(new Marker(start, getStartMarker()));
        overlays.add(new Marker(end, getTerminalMarker()));
        return overlays;
    }

    /** 起点图标；返回 null 时起点没有自己的图标 */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** 终点图标；返回 null 时终点没有自己的图标 */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }
}
