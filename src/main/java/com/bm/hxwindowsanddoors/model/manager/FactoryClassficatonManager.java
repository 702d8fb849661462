/*
 * Declares one Retrofit form POST that fetches the product types a single plant offers, as
 * TypeBean items.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.ListBaseData;
import com.bm.hxwindowsanddoors.model.bean.TypeBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FactoryClassficatonManager {

    /**
     * The global product-type call takes no parameters, but this one needs the plant's id, sent as
     * plantId.
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app/productType/getShopProductType")
    Observable<ListBaseData<TypeBean>> getFactoryType(@Field("plantId") String id
                                                      );
}
