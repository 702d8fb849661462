/*
 * Screen callback for the password reset step: either a dialog message, or success.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.corelibs.base.BaseView;

public interface ForgetNextView extends BaseView {
    void showDialogMessage(String message);

    void alterPasswordSuccess();
}
