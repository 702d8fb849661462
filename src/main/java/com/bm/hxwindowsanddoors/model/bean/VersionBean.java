/*
 * Version info pair: a version number string and a url.
 */
package com.bm.hxwindowsanddoors.model.bean;

public class VersionBean {

    public String versionNumber;
    public String url;
}
