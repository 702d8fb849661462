/*
 * Declares one Retrofit form POST that sends a versionNumber and returns a BaseData of
 * VersionBean.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.VersionBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UpdateVersionManager {
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app//setting/getVersionUpdate")
    Observable<BaseData<VersionBean>> updateVersion(@Field("versionNumber") String versionNumber);
}
