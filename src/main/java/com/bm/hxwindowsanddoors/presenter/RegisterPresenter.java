/*
 * Runs the first registration step, built like ForgetPresenter but using a registration code
 * manager. getCode asks the server to send a code to the phone, and goNext checks the phone and
 * code with the server before the view moves on. Phone and code are validated locally first; a
 * failure shows a toast and returns before any loading or network work.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.manager.CheckCodeManager;
import com.bm.hxwindowsanddoors.model.manager.RegisterGetCodeManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.views.interfaces.RegisterView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.Tools;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    private RegisterGetCodeManager registerGetCodeManager;

    private CheckCodeManager checkCodeManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        registerGetCodeManager = ManagerFactory.getFactory().getManager(RegisterGetCodeManager.class);
        checkCodeManager = ManagerFactory.getFactory().getManager(CheckCodeManager.class);
    }

    /**
     * Only the phone is checked here, since the code has not been sent yet.
     */
    public void getCode(String phone){
        if(stringIsNull(phone) ||!Tools.validatePhone(phone)){
            getView().showToastMessage(getString(R.string.register_hint));
            return;
        }
        view.showLoading();
        registerGetCodeManager.getRegisterCode(phone)
        .compose(new ResponseTransformer<>(bindLifeCycle()))
        .subscribe(new ResponseSubscriber<BaseData>(view) {
            @Override
            public void success(BaseData baseData) {
                view.hideLoading();
                // When the reply carries a message, that message is shown instead of the fixed
                // toast, so a notice from the server in a successful reply still reaches the user.
                if (Tools.isNull(baseData.msg)){
                    getView().showToastMessage("获取验证码中");
                }else {
                    getView().showToastMessage(baseData.msg);
                }
            }
        });

    }

    /**
     * Applies the same phone check as getCode plus a non-empty code. A bad phone is reported
     * before a missing code.
     */
    public void goNext(String phone, String code){
        if(stringIsNull(phone) ||!Tools.validatePhone(phone)){
            getView().showToastMessage(getString(R.string.register_hint));
            return;
        }else if (stringIsNull(code)) {
            getView().showToastMessage(getString(R.string.register_hint_1));
            return;
        }

        view.showLoading();
        checkCodeManager.checkCode(phone,code)
                .compose(new ResponseTransformer<>(bindLifeCycle()))
        .subscribe(new ResponseSubscriber<BaseData>(view) {
            @Override
            public void success(BaseData s) {
                view.hideLoading();
                getView().goNext();
            }
        });
    }
}
