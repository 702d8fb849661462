/*
 * Paginated screen callback through which a presenter hands over a single ProductBean.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.corelibs.base.BasePaginationView;

public interface ProductView extends BasePaginationView {

    void renderProduct(ProductBean productBean);
}
