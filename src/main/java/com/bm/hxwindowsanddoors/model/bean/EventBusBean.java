/*
 * Message object carrying a refresh flag, false by default, and a selected city string.
 */
package com.bm.hxwindowsanddoors.model.bean;

public class EventBusBean {
    public boolean isFreshUser = false;
    public String selectCity;
}
