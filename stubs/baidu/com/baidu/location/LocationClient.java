// Stands in for the Baidu location SDK: the client that asks for the device's location.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no positioning device here: on start the fix is read from the system property
 * {@code hx.location}, written {@code lat,lng,city[,province]} (e.g. {@code 30.5069,114.4155,武汉市}),
 * and handed to the listeners on the main thread. With the property unset no fix comes.
 */
public class LocationClient {

    public static final String LOCATION_PROPERTY = "hx.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    /** The context is not needed: the fix comes from the setting. */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** 开始定位；已开始时再调用不做什么 */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().length() == 0) {
            return;
        }
        final BDLocation location = parse(value);
        // One fix per start, whatever the scan span; the SDK keeps sending fixes when scanSpan is
        // 1000 ms or more.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /** 停止定位，还没送出的结果也不再送 */
    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private static BDLocation parse(String value) {
        String[] parts = value.split(",");
        double latitude = Double.parseDouble(parts[0].trim());
        double longitude = Double.parseDouble(parts[1].trim());
        String city = parts.length > 2 ? parts[2].trim() : null;
        String province = parts.length > 3 ? parts[3].trim() : null;
        return new BDLocation(latitude, longitude, city, province);
    }
}
