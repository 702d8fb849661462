/*
 * Serializable wrapper for one typed payload, nested as BaseData.data.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.io.Serializable;

public class MapData<T> implements Serializable {

    public T object;

    private static final long serialVersionUID = 1013978257732562783L;
}
