/*
 * Region tree node with an id, several name fields and child areas in nextArea.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.util.List;

public class TCityOther implements Cloneable {

    public int id;

    public String name;

    public String first;

    public String full;
    public String fullName;

    public List<TCityOther> nextArea;

    /**
     * Object.clone makes a shallow copy, so the clone shares the same nextArea list and strings.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
