/*
 * One page of feedback entries whose list starts empty rather than null.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.util.ArrayList;

public class FeedBackListBean {
    public int total, pageNo, pageSize, totalPage;
    public ArrayList<FeedBackBean> list = new ArrayList<>();
}
