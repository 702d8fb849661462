/*
 * Screen callback for login: either success, or a message to show in a dialog.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.corelibs.base.BaseView;

public interface LoginView extends BaseView {
    void loginSuccess();

    void showMessageDialog(String message);
}
