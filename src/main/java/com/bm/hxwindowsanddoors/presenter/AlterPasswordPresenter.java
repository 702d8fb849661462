/*
 * Changes the signed-in user's password. The input is checked locally first, and only valid input
 * is sent, together with the phone number stored for the current user. Each validation failure
 * reaches the view as a toast, and a successful response calls alterPasswordSuccess.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.manager.FindPasswordManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.AlterPasswordView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;

public class AlterPasswordPresenter extends BasePresenter<AlterPasswordView> {
    private FindPasswordManager findPasswordManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        findPasswordManager = ManagerFactory.getFactory().getManager(FindPasswordManager.class);
    }

    /**
     * On failed validation nothing is sent and no loading is shown. The manager receives its
     * arguments in this order: new password, stored phone, the literal flag, then old password.
     */
    public void alterPassword(String oldPassword, String newPassword, String newPasswordAgain) {
        if (validateInput(oldPassword, newPassword, newPasswordAgain)) {
            view.showLoading();
            // The phone number comes from PersonHelper rather than from the caller, so the request
            // targets the user stored on this device.
            findPasswordManager.alterPassword(newPassword, PersonHelper.getInstance(view.getViewContext()).getUserPhone(), "1", oldPassword)
                    .compose(new ResponseTransformer<BaseData>(bindLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            view.hideLoading();
                            getView().alterPasswordSuccess();
                        }
                    });
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast appears: old
     * password present, new password 6 to 16 characters, new password differs from the old one,
     * then the confirmation matches. For example, a new password of "abc" fails the length rule
     * before the two passwords are ever compared.
     */
    private boolean validateInput(String oldPassword, String newPassword, String newPasswordAgain) {
        if (stringIsNull(oldPassword)) {
            getView().showToastMessage(getString(R.string.hint1));
            return false;
        } else if (stringIsNull(newPassword) || newPassword.length() < 6 || newPassword.length() > 16) {
            getView().showToastMessage(getString(R.string.password_hint));
            return false;
        } else if (oldPassword.equals(newPassword)) {
            getView().showToastMessage("新密码不能与原密码相同");
            return false;
        } else if (stringIsNull(newPasswordAgain) || !newPassword.equals(newPasswordAgain)) {
            getView().showToastMessage(getString(R.string.hint2));
            return false;
        } else
            return true;
    }
}
