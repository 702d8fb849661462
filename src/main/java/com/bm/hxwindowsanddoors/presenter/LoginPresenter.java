/*
 * Logs a user in by checking input locally, calling the server, and on a reply that carries a
 * user, writing the login flag and profile into the PersonHelper store before notifying the view.
 * HistoryPresenter branches on the "1" flag set here to choose between server and local history.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.UserBean;
import com.bm.hxwindowsanddoors.model.manager.LoginManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.LoginView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginView> {
    private LoginManager loginManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        loginManager = ManagerFactory.getFactory().getManager(LoginManager.class);
    }

    /**
     * password is final because the anonymous subscriber captures it and stores it in PersonHelper
     * after the reply arrives.
     */
    public void login(String username, final String password) {
        if (!isUserInputValidate(username, password)) {
            return;
        }
        view.showLoading();

        loginManager.login(username, password)
                .compose(new ResponseTransformer<>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserBean>>(view) {
                    @Override
                    public void success(BaseData<UserBean> userBeanBaseData) {
                        // A reply without a user returns before anything is written, so the stored
                        // login status stays as it was and loginSuccess is not called.
                        if (userBeanBaseData.data == null || userBeanBaseData.data.object == null) {
                            return;
                        }
                        // The status flag and every profile field are written before loginSuccess,
                        // so whatever the view does next can already read them from PersonHelper.
                        PersonHelper.getInstance(getView().getViewContext()).setLoginStatue("1");
                        UserBean bean = userBeanBaseData.data.object;
                        PersonHelper.getInstance(view.getViewContext()).setUserPhone(bean.phone);
                        PersonHelper.getInstance(view.getViewContext()).setUserId(bean.id);
                        PersonHelper.getInstance(view.getViewContext()).setNickName(bean.nickName);
                        PersonHelper.getInstance(view.getViewContext()).setUserIcon(bean.icon);
                        PersonHelper.getInstance(view.getViewContext()).setShopName(bean.shopName);
                        PersonHelper.getInstance(view.getViewContext()).setUserPassword(password);
                        PersonHelper.getInstance(view.getViewContext()).setCorporateName(bean.corporateName);
                        PersonHelper.getInstance(view.getViewContext()).setShopIntro(bean.shopIntro);
                        getView().loginSuccess();
                    }
                });
    }


    /**
     * The password must be 6 to 16 characters inclusive: "12345" fails, "123456" passes and a
     * 17-character one fails. An empty username is reported in a dialog, while a bad password gets
     * a toast.
     */
    private boolean isUserInputValidate(String username, String password) {
        if (stringIsNull(username)) {
            getView().showMessageDialog("账号输入不正确");
            return false;
        } else if (stringIsNull(password) || password.length() < 6 || password.length() > 16) {
            getView().showToastMessage(getString(R.string.login_password_invalid));
            return false;
        }

        return true;
    }
}
