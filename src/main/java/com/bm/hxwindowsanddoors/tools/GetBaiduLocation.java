/*
 * Runs a single Baidu location client for the process and turns each fix into stored city
 * preferences through PersonHelper. The client is configured and started in the private
 * constructor, so the first getInstance call begins periodic updates. The listener trims the city
 * name, saves it as the map city and fills in the selected city only when none is set. It also
 * records the latest coordinates for the two getters.
 */
package com.bm.hxwindowsanddoors.tools;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.corelibs.utils.Tools;

public class GetBaiduLocation {
    public LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private BaiduMap mBaiduMap;
    private Context context;
    /**
     * Built with the context from the first getInstance call; later contexts are ignored.
     */
    private static GetBaiduLocation instance = null;
    /**
     * Both coordinates stay 0.0 until the first fix arrives.
     */
    private double lactionLatitude = 0.0;
    private double lactionLongitude = 0.0;

    private GetBaiduLocation(Context context) {
        this.context = context;
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 定位初始化
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a new fix every 3000 ms.
        option.setScanSpan(3000);
        // Asks for full address data so that fixes can carry city and province names.
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public static GetBaiduLocation getInstance(Context context) {
        if (instance == null) {
            instance = new GetBaiduLocation(context);
        }
        return instance;
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            String city = location.getCity();
            Log.e("yzh", city+"---------"+location.getProvince());
            if (!Tools.isNull(city)){
                // Cuts at the first "市", so "苏州市" becomes "苏州".
                if (city.indexOf("市") != -1) {
                    city = city.substring(0, city.indexOf("市"));
                }
                PersonHelper.getInstance(context).setMapCity(city);
                // A city the user already chose is never overwritten by the located one.
                if (Tools.isNull(PersonHelper.getInstance(context).getCity())) {
                    Log.e("yzh", city+"---");
                    PersonHelper.getInstance(context).setCity(city);
                }
            }else {
                // A fix with no city removes the previous map city but leaves the selected city in
                // place.
                PersonHelper.getInstance(context).clearInfo(SharedPreferenceConstant.MAP_CITY);
            }

            // Coordinates are updated even when the city was missing.
            lactionLatitude = location.getLatitude();
            lactionLongitude = location.getLongitude();

        }
    }

    public void stopLocation() {
        mLocClient.stop();
    }


    public void startLocation() {
        mLocClient.start();
    }


    public double getLactionlatitude() {
        return lactionLatitude;
    }

    public double getLactionLongitude() {
        return lactionLongitude;
    }


}
