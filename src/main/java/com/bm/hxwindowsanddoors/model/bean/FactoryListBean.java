/*
 * One page of factories with counters for total, page number, page size and page count.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.util.ArrayList;

public class FactoryListBean {
    public int total, pageNo, pageSize, totalPage;
    public ArrayList<FactoryBean> list = new ArrayList<>();
}
