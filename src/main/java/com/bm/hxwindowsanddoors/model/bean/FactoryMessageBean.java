/*
 * One factory news item with an id, an image and two text fields.
 */
package com.bm.hxwindowsanddoors.model.bean;

public class FactoryMessageBean {

    public String id, image, describe,details;
}
