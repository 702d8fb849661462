/*
 * Screen callback through which a presenter hands over a ProductBean list for display.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface AllPreciousView extends BaseView {
    void renderProduct(List<ProductBean> datasBeans);
}
