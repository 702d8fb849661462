/*
 * Wraps a product list under the name object, starting empty rather than null.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.util.ArrayList;

public class HistoryBean {
    public ArrayList<ProductBean> object = new ArrayList<>();
}
