/*
 * Single callback the presenter invokes so the screen can move on to its next step.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.corelibs.base.BaseView;

public interface ForgetView extends BaseView {
    void goNext();
}
