/*
 * Declares one Retrofit form POST that loads a plant's dynamic messages as a BaseData of
 * FactoryMessageBean.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.FactoryMessageBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FactoryMessageManager {
    /**
     * As in the plant detail call, the plant's id is sent under the key id.
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app/plant/PlantDynamic")
    Observable<BaseData<FactoryMessageBean>> getMessage(@Field("id") String plantId);
}
