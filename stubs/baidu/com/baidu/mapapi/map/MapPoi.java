// Stands in for the Baidu map SDK: a point of interest tapped on the map.
package com.baidu.mapapi.map;

/**
 * Only a parameter type here: nothing draws points of interest, so none is ever tapped.
 */
public class MapPoi {
}
