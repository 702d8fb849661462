// Stands in for the Baidu map SDK: the map view placed in a layout.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty frame that owns a BaiduMap; no map tiles are drawn.
 */
public class MapView extends FrameLayout {

    private final BaiduMap baiduMap = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    /** Nothing renders, so there is nothing to pause. */
    public void onPause() {
    }

    /**
     * Empty here; the SDK resumes drawing.
     */
    public void onResume() {
    }

    public void onDestroy() {
        baiduMap.clear();
    }
}
