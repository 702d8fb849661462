/*
 * Declares one Retrofit form POST that sends profile fields for the member picked by id and
 * returns an untyped BaseData.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.BaseData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AlterUserInfoManager {
    /**
     * The description argument is sent under the form key shopIntro, and name is sent under
     * nickName.
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app/member/updateMember")
    Observable<BaseData> alterUserInfo(@Field("nickName") String name,
                              @Field("shopName") String shopName,@Field("corporateName") String corporateName,
                              @Field("shopIntro") String description, @Field("id") String id);
}
