/*
 * Declares one Retrofit POST that sends no parameters and returns the recommended ads as a
 * ListBaseData in an RxJava Observable.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.ListBaseData;
import com.bm.hxwindowsanddoors.model.bean.RecommendAd;

import retrofit2.http.POST;

import rx.Observable;

public interface AdManager {
    /**
     * The annotation holds a full URL, so Retrofit uses it in place of any base URL.
     */
    @POST("https://203.0.113.10:8080/hxmc-app/advertise/findByPosition")
    Observable<ListBaseData<RecommendAd>> getAds();
}
