/*
 * Finishes registration for a phone number passed in by the caller. register validates the
 * password, its confirmation, the shop name and the licence number locally. Only when all pass
 * does it send the phone, password, shop name and licence to the server, and on success it hides
 * loading and tells the view.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.manager.RegisterManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.views.interfaces.RegisterNextView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;

public class RegisterNextPresenter extends BasePresenter<RegisterNextView> {

    private RegisterManager manager;
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(RegisterManager.class);
    }
    /**
     * passwordAgain is used only for the local match check; it is never sent to the server.
     */
    public void register(String phone, String password, String passwordAgain, String shopName, String shopLincence){
        if(!validateInput(password,passwordAgain,shopName,shopLincence)) {
            return;
        }

        view.showLoading();
        manager.register(phone,password,shopName,shopLincence)
                .compose(new ResponseTransformer<>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.hideLoading();
                        getView().registerSuccess();
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, showing one dialog each time. The rules
     * are: a password of 6 to 16 characters, an exact match with the confirmation, a shop name for
     * which isNumberOrChar is false, and a licence for which isNumber is true.
     */
    private boolean validateInput(String password, String passwordAgain, String shopName, String shopLincence) {
        if (stringIsNull(password) ||password.length()<6||password.length()>16){
            getView().showDialogMessage(getString(R.string.rst_password_hint_1));
            return false;
        } else if (!password.equals(passwordAgain)){
            getView().showDialogMessage("两次密码输入不一致");
            return false;
        } else if (stringIsNull(shopName)||isNumberOrChar(shopName)) {
            getView().showDialogMessage(getString(R.string.input_shop_name));
            return false;
        } else if (stringIsNull(shopLincence)||!isNumber(shopLincence)) {
            getView().showDialogMessage("请输入正确营业执照注册号");
            return false;
        }
        return true;
    }
}
