/*
 * One page of products with paging counters; the list starts empty rather than null.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.util.ArrayList;

public class HomeProductBean {
    public int total, pageNo, pageSize, totalPage;
    public ArrayList<ProductBean> list = new ArrayList<>();
}
