/*
 * Wraps the full list of City entries, which stays null until set.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.util.List;

public class SelectCity {
    public List<City> allCities;
}
