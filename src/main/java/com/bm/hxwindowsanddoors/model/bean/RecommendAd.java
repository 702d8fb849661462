/*
 * Advertisement entry with numeric ids, image sources, a creation date string and a title.
 */
package com.bm.hxwindowsanddoors.model.bean;

public class RecommendAd {

    public long id, productid;
    public String imgsrc, createdate;
    public String img1,title;
}
