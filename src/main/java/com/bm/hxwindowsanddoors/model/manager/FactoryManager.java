/*
 * Declares one Retrofit form POST that loads one plant's details as a BaseData of FactoryBean.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.FactoryBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FactoryManager {
    /**
     * The plantId argument is sent under the form key id, not plantId.
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app/plant/plantDetail")
    Observable<BaseData<FactoryBean>> getFactory(@Field("id") String plantId);
}
