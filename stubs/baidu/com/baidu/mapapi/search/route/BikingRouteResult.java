// Stands in for the Baidu map SDK: the answer to a riding route search (never started here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
