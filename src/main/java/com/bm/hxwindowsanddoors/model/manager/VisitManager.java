/*
 * Declares a Retrofit POST with no parameters that records a visit.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.BaseData;

import retrofit2.http.POST;

import rx.Observable;

public interface VisitManager {
    @POST("https://203.0.113.10:8080/hxmc-app/setting/insertVisits")
    Observable<BaseData> addVisit();
}
