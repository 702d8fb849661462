/*
 * Declares one paged Retrofit form POST that lists message-board feedback for one member.
 */
package com.bm.hxwindowsanddoors.model.manager;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.FeedBackListBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FeedBackCenterManager {
    /**
     * Retrofit sends the int pageNo and pageSize as decimal text. The id argument goes as
     * memberId, and each reply holds one FeedBackListBean page.
     */
    @FormUrlEncoded
    @POST("https://203.0.113.10:8080/hxmc-app//setting/findMessageBoard")
    Observable<BaseData<FeedBackListBean>> getFeedBackCenter(@Field("memberId") String id,
                                                             @Field("pageNo") int pageNo,
                                                             @Field("pageSize") int pageSize);
}
