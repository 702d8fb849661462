/*
 * A single feedback entry holding a phone number, its content and a creation date string.
 */
package com.bm.hxwindowsanddoors.model.bean;

public class FeedBackBean {
    public String phone, content, createDate;
}
