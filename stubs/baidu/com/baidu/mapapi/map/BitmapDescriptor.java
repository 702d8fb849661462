// Stands in for the Baidu map SDK: an icon for a marker.
package com.baidu.mapapi.map;

/**
 * Nothing is drawn here, so the icon is kept as its drawable resource id.
 */
public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
