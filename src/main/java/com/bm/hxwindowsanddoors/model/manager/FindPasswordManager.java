/*
 * Declares two Retrofit form POSTs to the same password endpoint. They differ only in whether an
 * old password is sent.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.BaseData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FindPasswordManager {
    /**
     * Sends the new password, the phone and the type, with no old password.
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app/member/modifyPassword")
    Observable<BaseData> findPassword(@Field("password") String password,
                                      @Field("phone") String phone, @Field("type") String type);
    /**
     * Uses the same URL as findPassword. The only difference is the extra oldPassword argument,
     * sent under the key OldPassword with a capital O.
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app/member/modifyPassword")
    Observable<BaseData> alterPassword(@Field("password") String password,
                                      @Field("phone") String phone, @Field("type") String type,@Field("OldPassword") String oldPassword);
}
