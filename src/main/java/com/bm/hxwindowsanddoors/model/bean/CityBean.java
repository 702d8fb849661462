/*
 * Tree of named regions, each node holding its child nodes in next.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.util.ArrayList;

public class CityBean {

    public String name;
    public String id;
    public ArrayList<CityBean> next = new ArrayList<CityBean>();
}
