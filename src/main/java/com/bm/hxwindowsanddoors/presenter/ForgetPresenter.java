/*
 * Drives a two-step password recovery screen. getCode asks the server to send a code to a phone
 * number, and goNext checks that number and code with the server before telling the view to move
 * on. Both steps validate input locally first; on failure they show a toast and return before any
 * network call. The two managers are set in onViewAttached, so neither public method may run
 * before the view is attached.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.manager.CheckCodeManager;
import com.bm.hxwindowsanddoors.model.manager.FindPasswordCode;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.views.interfaces.ForgetView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.Tools;

public class ForgetPresenter extends BasePresenter<ForgetView> {

    private FindPasswordCode findPasswordCode;
    private CheckCodeManager checkCodeManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        findPasswordCode = ManagerFactory.getFactory().getManager(FindPasswordCode.class);
        checkCodeManager = ManagerFactory.getFactory().getManager(CheckCodeManager.class);
    }

    /**
     * Validation runs before showLoading, so rejected input never turns on the loading indicator;
     * only the success callback hides it again here.
     */
    public void goNext(String phone, String code){
        if(!validatePassword(phone,code)) {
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


    /**
     * Uses the same phone check as validatePassword but skips the code check, because no code
     * exists yet at this step.
     */
    public void getCode(String phone) {
        if(stringIsNull(phone) ||!Tools.validatePhone(phone)){
            getView().showToastMessage(getString(R.string.register_hint));
            return;
        }
        view.showLoading();
        findPasswordCode.getPasswordCode(phone)
                .compose(new ResponseTransformer<>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.hideLoading();
                        getView().showToastMessage("获取验证码中");
                    }
                });
    }

    /**
     * The phone is checked before the code, so with both wrong only the phone hint appears. A
     * phone that fails Tools.validatePhone gets the same hint as an empty one.
     */
    private boolean validatePassword(String phone, String code) {
        if(stringIsNull(phone) ||!Tools.validatePhone(phone)){
            getView().showToastMessage(getString(R.string.register_hint));
            return false;
        } else if (stringIsNull(code)) {
            getView().showToastMessage(getString(R.string.register_hint_1));
            return false;
        }
        return true;
    }
}
