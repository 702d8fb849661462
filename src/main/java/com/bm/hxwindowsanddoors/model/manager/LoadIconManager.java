/*
 * Declares one Retrofit form POST that sets the icon field of the member with the given id and
 * returns an untyped BaseData.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.BaseData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoadIconManager {
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app/member/updateIcon")
    Observable<BaseData> loadIcon(@Field("icon") String icon
    ,@Field("id") String id);
}
