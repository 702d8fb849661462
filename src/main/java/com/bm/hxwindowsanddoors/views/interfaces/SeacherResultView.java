/*
 * Paginated screen callback with two result kinds, a ProductListBean or a FactoryListBean, each
 * delivered along with a refresh flag.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.bm.hxwindowsanddoors.model.bean.FactoryListBean;
import com.bm.hxwindowsanddoors.model.bean.ProductListBean;
import com.corelibs.base.BasePaginationView;

public interface SeacherResultView extends BasePaginationView {

    void renderProductList(boolean refresh, ProductListBean productListBean);
    void renderFactoryList(boolean refresh, FactoryListBean factoryListBean);
}
