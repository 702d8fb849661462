/*
 * Single callback the presenter invokes so the screen can move on.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.corelibs.base.BaseView;

public interface RegisterView extends BaseView {
    void goNext();
}
