/*
 * Generic serializable reply envelope: status, message, a typed payload held directly or inside
 * MapData, and a Page.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.io.Serializable;

public class BaseData<T> implements Serializable {

    public MapData<T> data;
    public String msg;
    public int status;
    public T object;
    public Page page;
    private static final long serialVersionUID = 1L;

}
