/*
 * Declares one paged Retrofit form POST for the home product feed, filtered by city and
 * coordinates.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.HomeProductBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HomeManager {

    /**
     * Longitude and latitude are strings and are sent as given. The product search call uses this
     * same endpoint but adds a productName and reads the reply as ProductListBean instead of
     * HomeProductBean.
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app/product/findProduct")
    Observable<BaseData<HomeProductBean>> getHomeProduct(@Field("pageNo") int pageNo,
                                                         @Field("pageSize") int pageSize,
                                                         @Field("cityName") String cityName,
                                                         @Field("longitude") String longitude,
                                                         @Field("latitude") String latitude);
}
