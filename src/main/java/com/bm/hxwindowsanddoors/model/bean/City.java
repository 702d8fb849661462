/*
 * Serializable city entry with an id, a name and two text fields; the three-argument constructor
 * sets all but full.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.io.Serializable;

public class City implements Serializable {

    /**
     * The pinyin argument is stored in first, and full stays null.
     */
    public City(String id, String name, String pinyin) {
        super();
        this.id = id;
        this.name = name;
        this.first = pinyin;
    }

    public City() {
        super();

    }

    public String id;
    public String name;
    public String first;
    public String full;

    private static final long serialVersionUID = -7884283842711412592L;

}
