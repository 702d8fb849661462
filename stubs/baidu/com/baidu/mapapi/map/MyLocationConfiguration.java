// Stands in for the Baidu map SDK: how the map shows the device's own location.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }
}
