// Stands in for the Baidu map SDK: something placed on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public abstract class Overlay {

    private final List<LatLng> points;

    Overlay(List<LatLng> points) {
        this.points = points;
    }

    /** 覆盖物所占的点 */
    public List<LatLng> getPoints() {
        return points;
    }
}
