/*
 * Pair of strings naming an image: a url and a relative path.
 */
package com.bm.hxwindowsanddoors.model.bean;

public class IconBean {
    public String url,relativePath;
}
