/*
 * Screen callback with a single hook signalling that an alteration succeeded.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.corelibs.base.BaseView;

public interface UserInfoView extends BaseView {
    void alterSuccess();
}
