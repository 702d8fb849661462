// Stands in for the Baidu map SDK: the answer to a walking route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteResult extends SearchResult {

    final List<WalkingRouteLine> routeLines = new ArrayList<>();

    /** 找到的线路；没找到时为空 */
    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
