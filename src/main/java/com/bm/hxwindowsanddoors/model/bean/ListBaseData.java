/*
 * List variant of BaseData: the payload is a List, held directly or inside ListMapData, and there
 * is no Page field.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.io.Serializable;
import java.util.List;

public class ListBaseData<T> implements Serializable {
    public ListMapData<T> data;
    public String msg;
    public int status;
    public List<T> object;
    private static final long serialVersionUID = 1L;

}
