/*
 * Serializable wrapper that holds a typed list under object, nested as ListBaseData.data.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.io.Serializable;
import java.util.List;

public class ListMapData<T> implements Serializable {
    public List<T> object;
    private static final long serialVersionUID = -3405164957794340956L;

}
