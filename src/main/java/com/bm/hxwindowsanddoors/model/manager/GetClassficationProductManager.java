/*
 * Declares one Retrofit form POST that lists the products of one type, narrowed by product name
 * and city.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.ListBaseData;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GetClassficationProductManager {
    /**
     * The plant-scoped product calls send a plantId, but this one sends none and uses cityName as
     * the location filter.
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app/product/findAllProductType")
    Observable<ListBaseData<ProductBean>> getProduct(@Field("type") String type,
                                                     @Field("productName") String productName, @Field("cityName") String cityName);
}
