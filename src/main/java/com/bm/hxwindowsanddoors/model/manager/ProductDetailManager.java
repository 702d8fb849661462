/*
 * Declares one Retrofit form POST that loads one product's details by id as a BaseData of
 * ProductBean.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ProductDetailManager {
    /**
     * The caller's memberId is sent along with the product id.
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app/product/productDetail")
    Observable<BaseData<ProductBean>> getProductDetail(@Field("memberId") String memberId, @Field("id") String id);
}
