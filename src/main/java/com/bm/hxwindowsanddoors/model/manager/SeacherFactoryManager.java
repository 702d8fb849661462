/*
 * Declares one paged Retrofit form POST that searches plants by name within a city and near the
 * given coordinates.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.FactoryListBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SeacherFactoryManager {
    /**
     * The city argument is sent as cityName, pageNo and pageSize are sent as decimal text, and
     * each reply holds one FactoryListBean page.
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app/plant/findPlant")
    Observable<BaseData<FactoryListBean>> getFactoryList(@Field("cityName") String city,@Field("longitude") String longitude,
                                                         @Field("latitude") String latitude, @Field("manufactorName") String manufactorName,
                                                         @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);
}
