/*
 * Screen callback to render a ProductBean list and to react once history has been deleted.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface HistroyView extends BaseView {
    void renderHistory(List<ProductBean> datasBeen);
    void deleteHistory();
}
