// Stands in for the Baidu map SDK: helpers around the Baidu Maps app.
package com.baidu.mapapi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenClientUtil {

    private static final String DOWNLOAD_PAGE = "https://map.baidu.com/zt/client/index/";

    /** 打开百度地图客户端的下载页 */
    public static void getLatestBaiduMapApp(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_PAGE)));
    }
}
