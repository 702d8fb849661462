/*
 * Screen callback taking a FactoryBean for factory details and, through a separate call, a
 * ProductBean list to show.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.bm.hxwindowsanddoors.model.bean.FactoryBean;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface FactoryView extends BaseView {
    void renderFactoryInfo(FactoryBean factoryBean);
    void renderNewProduct(List<ProductBean> datasBeans);
}
