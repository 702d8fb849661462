// Stands in for the Baidu map SDK: a line through a list of points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Polyline extends Overlay {

    public Polyline(List<LatLng> points) {
        super(new ArrayList<>(points));
    }
}
