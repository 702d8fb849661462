/*
 * Declares one Retrofit form POST that sends feedback text with a type and a contact phone, links
 * it to a plant through plantId, and returns an untyped BaseData.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.BaseData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FactoryFeedbackManager {
    /**
     * Each argument is sent under the form key of the same name.
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app/setting/addFeedback")
    Observable<BaseData> feedBack(@Field("type") String type,
                                                    @Field("phone") String phone,
                                                    @Field("content") String content,
                                                    @Field("plantId") String plantId);
}
