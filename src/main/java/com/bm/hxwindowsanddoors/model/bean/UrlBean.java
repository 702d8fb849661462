/*
 * Holds a single url string.
 */
package com.bm.hxwindowsanddoors.model.bean;

public class UrlBean {
    public String url;
}
