// Stands in for the Baidu map SDK's overlay helpers: places a group of overlays on a BaiduMap.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected final BaiduMap mBaiduMap;
    private final List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /** 要放到地图上的覆盖物 */
    public abstract List<Overlay> getOverlays();

    /** 把覆盖物放到地图上，先拿掉上次放的 */
    public final void addToMap() {
        removeFromMap();
        mOverlayList.addAll(getOverlays());
        for (Overlay overlay : mOverlayList) {
            mBaiduMap.addOverlay(overlay);
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            mBaiduMap.removeOverlay(overlay);
        }
        mOverlayList.clear();
    }

    /** 让地图显示下全部覆盖物 */
    public void zoomToSpan() {
        if (mOverlayList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : mOverlayList) {
            for (LatLng point : overlay.getPoints()) {
                builder.include(point);
            }
        }
        mBaiduMap.setMapBounds(builder.build());
    }

    /** A tap on one of this group's markers is taken here. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlayList.contains(marker);
    }
}
