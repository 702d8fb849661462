/*
 * Paginated screen callback receiving a HomeProductBean with a refresh flag, plus a getCityData
 * hook.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.bm.hxwindowsanddoors.model.bean.HomeProductBean;
import com.corelibs.base.BasePaginationView;

public interface HomeView extends BasePaginationView {
    void renderProduct(boolean refresh,HomeProductBean BaseProduct);
    void getCityData();
}
