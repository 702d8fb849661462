/*
 * Prepares a province, city and district tree for pickers by prepending "全部市" (all cities) and
 * "全部区" (all districts) entries. The tree is held in a process-wide singleton. setCityData appends
 * provinces to the shared list al and edits their nodes in place, and getCityData returns that
 * same list.
 */
package com.bm.hxwindowsanddoors.tools;

import com.bm.hxwindowsanddoors.model.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CityTool {
    /**
     * Grows across calls, because setCityData never clears it.
     */
    public ArrayList<CityBean> al = new ArrayList<CityBean>();
    private static CityTool instance = null;

    public static CityTool getInstance() {
        if (instance == null) {
            instance = new CityTool();
        }
        return instance;
    }

    private CityTool() {

    }

    public CityBean addAllCity() {
        CityBean cityBean = new CityBean();
        cityBean.name = "全部市";
        ArrayList<CityBean> al_area = new ArrayList<>();
        CityBean cityArea = new CityBean();
        cityArea.name = "全部区";
        al_area.add(cityArea);
        cityBean.next = (al_area);
        return cityBean;
    }

    public CityBean addAllArea() {
        CityBean cityBean = new CityBean();
        cityBean.name = "全部区";
        return cityBean;
    }

    public void setCityData(List<CityBean> al_province) {
        al.addAll(al_province);
        // Walks all of al, including provinces added by earlier calls.
        for (int i = 0; i < al.size(); i++) {
            CityBean province = al.get(i);
            // A province with no cities gets a list holding only the all-city entry. That entry
            // already has one all-district child, so the inner loop leaves it alone.
            if (province.next == null || province.next.size() == 0) {
                province.next = new ArrayList<CityBean>();
                province.next.add(0, addAllCity());
                for (int j = 0; j < province.next.size(); j++) {
                    CityBean city = province.next.get(j);
                    if (city.next == null || city.next.size() == 0) {
                        city.next = new ArrayList<CityBean>();
                        city.next.add(0, addAllArea());
                    } else {
                        if (!city.next.get(0).name.equals("全部区")) {
                            city.next.add(0, addAllArea());
                        }
                    }
                }
            } else {
                // Example: cities [C1 with no districts, C2 with [D1]] become [全部市→[全部区],
                // C1→[全部区], C2→[全部区, D1]]. The first-name check keeps a city from getting a second
                // all-district entry.
                province.next.add(0, addAllCity());
                ArrayList<CityBean> al_city = province.next;
                for (int j = 0; j < al_city.size(); j++) {
                    CityBean city = al_city.get(j);
                    if (city.next == null || city.next.size() == 0) {
                        city.next = new ArrayList<CityBean>();
                        city.next.add(0, addAllArea());
                    } else {
                        if (!city.next.get(0).name.equals("全部区")) {
                            city.next.add(0, addAllArea());
                        }
                    }
                }

            }
        }

    }

    public ArrayList<CityBean> getCityData() {
        return al;
    }
}
