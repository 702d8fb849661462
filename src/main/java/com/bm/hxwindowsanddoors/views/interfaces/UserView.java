/*
 * Screen callback receiving a UserBean to render, and separately a UrlBean through getHtml.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.bm.hxwindowsanddoors.model.bean.UrlBean;
import com.bm.hxwindowsanddoors.model.bean.UserBean;
import com.corelibs.base.BaseView;

public interface UserView extends BaseView {
    void renderUserInfo(UserBean userBean);
    void getHtml(UrlBean urlBean);
}
