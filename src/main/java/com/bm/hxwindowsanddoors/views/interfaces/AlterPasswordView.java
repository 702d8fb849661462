/*
 * Screen callback for password changes: either an error message to show, or success.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.corelibs.base.BaseView;

public interface AlterPasswordView extends BaseView {
    void showMessageDialogMessage(String message);

    void alterPasswordSuccess();
}
