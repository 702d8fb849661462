// Stands in for the Baidu map SDK: route search.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * No map server here: when both points have coordinates the answer is one line straight from the
 * start to the end; a point known only by name cannot be placed, so the answer is "not found",
 * as it is for a transit search given no city.
 * Answers come on the main thread.
 */
public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        if (answer(result, option.from, option.to)) {
            // The SDK may return several road-following lines; here at most one.
            result.routeLines.add(new DrivingRouteLine(node(option.from), node(option.to)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
    }

    public void transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        if (option.city == null || option.city.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else if (answer(result, option.from, option.to)) {
            result.routeLines.add(new TransitRouteLine(node(option.from), node(option.to)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
    }

    public void walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        if (answer(result, option.from, option.to)) {
            result.routeLines.add(new WalkingRouteLine(node(option.from), node(option.to)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
    }

    /** 释放检索：之后不再回调，未送出的结果也丢掉 */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** Sets the result's error; true when both points have coordinates and a line can be made. */
    private static boolean answer(SearchResult result, PlanNode from, PlanNode to) {
        boolean found = from != null && from.location != null && to != null && to.location != null;
        result.error = found ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return found;
    }

    private static RouteNode node(PlanNode planNode) {
        return RouteNode.location(planNode.location);
    }
}
