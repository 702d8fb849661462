// Stands in for the Baidu map SDK: one transit route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

public class TransitRouteLine extends RouteLine {

    TransitRouteLine(RouteNode starting, RouteNode terminal) {
        super(starting, terminal);
    }
}
