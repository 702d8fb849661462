/*
 * Declares a Retrofit POST with no parameters that fetches the area list as CityBean items in a
 * ListBaseData.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.CityBean;
import com.bm.hxwindowsanddoors.model.bean.ListBaseData;

import retrofit2.http.POST;

import rx.Observable;

public interface GetSelectCityManager {
    @POST("https://203.0.113.10:8080/hxmc-app/provincialCity/levelThreeArea")
    Observable<ListBaseData<CityBean>> getCity();
}
