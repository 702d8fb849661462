/*
 * Screen callback through which a presenter delivers one FactoryMessageBean to render.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.bm.hxwindowsanddoors.model.bean.FactoryMessageBean;
import com.corelibs.base.BaseView;

public interface FactoryMessageView extends BaseView {
    void renderMessage(FactoryMessageBean factoryMessageBean);
}
