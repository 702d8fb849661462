/*
 * Declares one Retrofit form POST that sends a single type field and returns a BaseData wrapping a
 * UrlBean.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.UrlBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GetHtmlManager {
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app/setting/getAbout")
    Observable<BaseData<UrlBean>> getHtml(@Field("type") String type);
}
