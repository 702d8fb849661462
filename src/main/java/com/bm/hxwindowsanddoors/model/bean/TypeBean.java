/*
 * Product type tree node with a name, an id, an image and child types in next, which starts empty.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.util.ArrayList;

public class TypeBean {

    public String typeName;
    public String id;
    public ArrayList<TypeBean> next = new ArrayList<TypeBean>();
    public String img1;
}
