// Stands in for the Baidu map SDK: hands a route plan to the Baidu Maps app.
package com.baidu.mapapi.utils.route;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

    /**
     * Opens the maps app with a driving route between the option's two points.
     *
     * @throws ActivityNotFoundException when no app on the device takes the request
     */
    public static void openBaiduMapDrivingRoute(RouteParaOption para, Context context) {
        Uri uri = Uri.parse("baidumap://map/direction?origin="
                + para.startPoint.latitude + "," + para.startPoint.longitude
                + "&destination=" + para.endPoint.latitude + "," + para.endPoint.longitude
                + "&mode=driving");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new ActivityNotFoundException("No app takes " + uri);
        }
        context.startActivity(intent);
    }
}
