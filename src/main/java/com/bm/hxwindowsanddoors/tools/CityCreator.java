/*
 * Loads city hierarchies from bundled JSON assets and caches them in static fields for the life of
 * the process. The full tree is read from cities.json on a background thread and parsed
 * recursively into TCityOther nodes. Top-level entries whose first child has no children of its
 * own get an extra middle level, then the result is cached and handed to a listener. The selection
 * list is read synchronously from select_cities.json with Gson. Both loaders use getJsonString,
 * which decodes the asset bytes as GBK.
 */
package com.bm.hxwindowsanddoors.tools;

import android.app.Activity;
import android.content.Context;

import com.bm.hxwindowsanddoors.model.bean.City;
import com.bm.hxwindowsanddoors.model.bean.SelectCity;
import com.bm.hxwindowsanddoors.model.bean.TCityOther;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityCreator {
    private static final String FILE_ALL = "cities.json";
    private static final String FILE_SELECT = "select_cities.json";
    /**
     * Set only after a successful parse. While it is null, each call to geTCityOtherMaps starts a
     * new load.
     */
    private static List<TCityOther> tCities = null;
    private static List<City> selectCities = null;
    private static final String CHARSET = "GBK";
    /**
     * Receives the cached tree, or null when parsing failed.
     */
    public interface OnCityLoadedListener{
        void onCityLoaded(List<TCityOther> tcitys);
    }

    /**
     * On a cache hit the listener runs at once on the caller's thread. Otherwise it runs later on
     * the worker thread, so callers that touch views must switch threads themselves.
     */
    public static void geTCityOtherMaps(final Activity context, final OnCityLoadedListener listener) {
        if (tCities != null){
            if (listener != null){
                listener.onCityLoaded(tCities);
            }
        }else{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<TCityOther> iCities = null;
                    List<TCityOther> loaded = new ArrayList<>();
                    // A missing asset yields "", which makes the JSONObject constructor throw and
                    // ends in the null callback.
                    String jsonString = getJsonString(context,FILE_ALL);
                    try {
                        JSONObject json=new JSONObject(jsonString);
                        JSONArray jsonArray = json.getJSONArray("leverArea");
                        iCities = CityCreator.arrayToTCities(jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (iCities == null){
                        if (listener != null){
                            listener.onCityLoaded(null);
                        }
                    }else {
                        // Assumes each top-level entry has a non-empty nextArea. An entry whose
                        // first child has no nextArea has only two levels, so it is wrapped in a
                        // clone of itself to gain a middle level. Example: A -> [d1, d2] becomes A
                        // -> [A' -> [d1, d2]], where A' is A's clone.
                        for (int i = 0; i < iCities.size(); i++) {
                            TCityOther city = iCities.get(i);
                            if (city.nextArea.get(0).nextArea == null) {
                                List<TCityOther> tmpCities = city.nextArea;
                                List<TCityOther> tmpCities2 = new ArrayList<>();
                                TCityOther tCityOther = null;
                                try {
                                    tCityOther = (TCityOther) city.clone();
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                                tCityOther.nextArea = tmpCities;
                                tmpCities2.add(tCityOther);
                                city.nextArea = tmpCities2;
                            }
                            loaded.add(city);
                        }
                        tCities = loaded;
                        if (listener != null) {
                            listener.onCityLoaded(tCities);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Every object must carry id, first, full, fullName and name, or the JSONException ends the
     * whole load. An object without a nextArea array becomes a leaf whose nextArea is never
     * assigned here.
     */
    private static List<TCityOther> arrayToTCities(JSONArray jsonArray) throws JSONException {
        List<TCityOther> cities = new ArrayList<>();
        for (int i=0;i<jsonArray.length();i++){
            JSONObject object = jsonArray.getJSONObject(i);
            TCityOther city = new TCityOther();
            city.id = object.getInt("id");
            city.first = object.getString("first");
            city.full = object.getString("full");
            city.fullName = object.getString("fullName");
            city.name = object.getString("name");
            JSONArray nextAreas;
            try {
                nextAreas = object.getJSONArray("nextArea");
            }catch (Exception ignored){
                cities.add(city);
                continue;
            }
            city.nextArea = arrayToTCities(nextAreas);
            cities.add(city);
        }
        return cities;
    }

    public static String getJsonString(Context context, String fileName) {
        String jsonString = "";
        // Sizes the buffer from available() and reads once. On IOException the empty string is
        // returned.
        try (InputStream inputStream =context.getAssets().open(fileName)) {
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            jsonString = new String(buffer, CHARSET);
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }
        return jsonString;
    }

    /**
     * On the first call the file is parsed synchronously on the caller's thread. Later calls
     * return the same cached list.
     */
    public static List<City> getSelectCities(Context context){
        if (selectCities != null){
            return selectCities;
        }else {
            selectCities = new ArrayList<>();
            String jsonString = getJsonString(context,FILE_SELECT);
            Gson gson = new Gson();
            SelectCity selectCity = gson.fromJson(jsonString,SelectCity.class);
            selectCities = selectCity.allCities;
            return selectCities;
        }
    }
}
