/*
 * Declares a Retrofit POST with no parameters that fetches the product types as a ListBaseData of
 * TypeBean inside an RxJava Observable.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.ListBaseData;
import com.bm.hxwindowsanddoors.model.bean.TypeBean;

import retrofit2.http.POST;

import rx.Observable;

public interface ClassficationProductManager {
    @POST("https://203.0.113.10:8080/hxmc-app/productType/getProductType")
    Observable<ListBaseData<TypeBean>> getProductType();
}
