// Stands in for the Baidu map SDK: the answer to a transit route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult extends SearchResult {

    final List<TransitRouteLine> routeLines = new ArrayList<>();

    /** 找到的线路；没找到时为空 */
    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
