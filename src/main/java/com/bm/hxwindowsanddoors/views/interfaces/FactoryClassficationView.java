/*
 * Screen callback fed two results: a TypeBean list together with a map from String keys to further
 * TypeBean lists, and separately a ProductBean list.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.model.bean.TypeBean;
import com.corelibs.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface FactoryClassficationView extends BaseView {
    void renderClassficationData(ArrayList<TypeBean> list, HashMap<String, ArrayList<TypeBean>> map);

    void renderProductData(List<ProductBean> datasBeans);
}
