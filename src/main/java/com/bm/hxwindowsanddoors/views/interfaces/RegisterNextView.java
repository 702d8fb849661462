/*
 * Screen callback for registration: either a dialog message to show, or success.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.corelibs.base.BaseView;

public interface RegisterNextView  extends BaseView {
    void showDialogMessage(String message);

    void registerSuccess();
}
