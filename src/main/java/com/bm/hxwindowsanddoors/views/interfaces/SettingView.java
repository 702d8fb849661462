/*
 * Screen callback through which a presenter delivers a UrlBean via getHtml.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.bm.hxwindowsanddoors.model.bean.UrlBean;
import com.corelibs.base.BaseView;

public interface SettingView extends BaseView {
    void getHtml(UrlBean urlBean);
}
