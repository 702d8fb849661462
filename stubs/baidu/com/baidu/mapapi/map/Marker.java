// Stands in for the Baidu map SDK: a marker at one point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

public class Marker extends Overlay {

    private final BitmapDescriptor icon;

    /** icon may be null: the marker is placed with no icon of its own */
    public Marker(LatLng position, BitmapDescriptor icon) {
        super(Collections.singletonList(position));
        this.icon = icon;
    }

    public LatLng getPosition() {
        return getPoints().get(0);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
