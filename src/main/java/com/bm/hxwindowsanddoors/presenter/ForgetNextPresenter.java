/*
 * Sets a new password for a phone number supplied by the caller, after checking the input locally.
 * Errors appear as dialog messages, and success calls alterPasswordSuccess on the view.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.manager.FindPasswordManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.views.interfaces.ForgetNextView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;

public class ForgetNextPresenter extends BasePresenter<ForgetNextView> {
    private FindPasswordManager findPasswordManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        findPasswordManager = ManagerFactory.getFactory().getManager(FindPasswordManager.class);
    }

    /**
     * Nothing is sent when the input is invalid. The request carries the new password, the phone
     * and the literal flag "0".
     */
    public void alterPassword(String phone, String newPassword, String newPasswordAgain) {
        if (valiadateInput(newPassword, newPasswordAgain)) {
            view.showLoading();
            findPasswordManager.findPassword(newPassword, phone, "0")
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
     * Length is checked first, so a 5-character password reports only the length rule, even if the
     * confirmation also differs. A null confirmation fails the equality test, because equals on a
     * non-null string returns false for null.
     */
    private boolean valiadateInput(String newPassword, String newPasswordAgain) {
        if (stringIsNull(newPassword) || newPassword.length() < 6 || newPassword.length() > 16) {
            getView().showDialogMessage(getString(R.string.alter_password_hint2));
            return false;
        } else if (!newPassword.equals(newPasswordAgain)) {
            getView().showDialogMessage("两次密码输入不一致");
            return false;
        } else
            return true;
    }
}
