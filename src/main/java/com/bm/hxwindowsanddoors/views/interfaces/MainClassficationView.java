/*
 * Screen callback receiving a TypeBean list with a String-keyed map of TypeBean lists, a
 * ProductBean list through a separate call, and a setCityData hook.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.model.bean.TypeBean;
import com.corelibs.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface MainClassficationView extends BaseView {
    void setCityData();
    void renderClassficationData(ArrayList<TypeBean> list, HashMap<String, ArrayList<TypeBean>> map);

    void renderProductData(List<ProductBean> datasBeans);
}
