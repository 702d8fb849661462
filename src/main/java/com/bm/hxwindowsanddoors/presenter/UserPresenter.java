/*
 * Drives the user page. It loads the profile for the stored phone number, fetches web page
 * addresses by type, and changes the avatar in two chained requests. upLoadIcon writes the bitmap
 * to a file and uploads it through ImageUploadManager. On success, the returned relative path goes
 * to loadIcon, which sends it with the stored user id. Once that succeeds, the returned url is
 * saved as the user's icon in PersonHelper. The view must be attached before any method runs,
 * since that is when all managers are set up.
 */
package com.bm.hxwindowsanddoors.presenter;

import android.graphics.Bitmap;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.IconBean;
import com.bm.hxwindowsanddoors.model.bean.UrlBean;
import com.bm.hxwindowsanddoors.model.bean.UserBean;
import com.bm.hxwindowsanddoors.model.manager.GetHtmlManager;
import com.bm.hxwindowsanddoors.model.manager.GetUserInfoManager;
import com.bm.hxwindowsanddoors.model.manager.ImageUploadManager;
import com.bm.hxwindowsanddoors.model.manager.LoadIconManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.UserView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;

import java.io.File;

/**
 * 用户page
 */

public class UserPresenter extends BasePresenter<UserView> {
    private GetHtmlManager getHtmlManager;
    private ImageUploadManager uploadManager;
    private LoadIconManager loadIconManager;
    private GetUserInfoManager getUserInfoManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        getHtmlManager = ManagerFactory.getFactory().getManager(GetHtmlManager.class);
        // Unlike the other managers, this one is built directly with the view's context instead of
        // being taken from ManagerFactory.
        uploadManager = new ImageUploadManager(view.getViewContext());
        loadIconManager = ManagerFactory.getFactory().getManager(LoadIconManager.class);
        getUserInfoManager=ManagerFactory.getFactory().getManager(GetUserInfoManager.class);
    }

    /**
     * 获取用户个人信息
     *
     */
    public void getUserInfo(){
        view.showLoading();
        // The phone number is read from PersonHelper storage at call time, so the request uses
        // whatever is saved there.
        getUserInfoManager.getUserInfo(PersonHelper.getInstance(view.getViewContext()).getUserPhone())
                .compose(new ResponseTransformer<BaseData<UserBean>>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserBean>>(view) {
                    @Override
                    public void success(BaseData<UserBean> userBeanBaseData) {
                        // Only a non-null user object is rendered; otherwise the view is not
                        // updated.
                        if (userBeanBaseData.data.object!=null){
                            getView().renderUserInfo(userBeanBaseData.data.object);
                        }
                    }
                });
    }

    /**
     * 获取网页地址
     *
     * @param type
     */
    public void getHtml(String type) {
        view.showLoading();
        getHtmlManager.getHtml(type).compose(new ResponseTransformer<BaseData<UrlBean>>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UrlBean>>(view) {
                    @Override
                    public void success(BaseData<UrlBean> urlBeanBaseData) {
                        getView().hideLoading();
                        if (urlBeanBaseData.data.object != null) {
                            getView().getHtml(urlBeanBaseData.data.object);
                        }
                    }
                });
    }

    /**
     * 更新上传头像
     *
     * @param bmp
     */
    public void upLoadIcon(Bitmap bmp) {
        // This value is replaced by bitmapTofile. If the conversion throws, the method returns
        // before any loading indicator or request, so a failed conversion produces no visible
        // feedback.
        File f = new File("");
        try {
            f = uploadManager.bitmapTofile(bmp);
        } catch (Exception e) {
            return;
        }
        view.showLoading();
        uploadManager.uploadAvatar(f).compose(new ResponseTransformer<BaseData<IconBean>>())
                .subscribe(new ResponseSubscriber<BaseData<IconBean>>(view) {
                    @Override
                    public void success(BaseData<IconBean> iconBeanBaseData) {
                        if (iconBeanBaseData.data != null && iconBeanBaseData.data.object != null) {
                            // The first request must return both data and object. The relativePath
                            // goes to the second request, and the url is carried along until that
                            // request succeeds.
                            loadIcon(iconBeanBaseData.data.object.relativePath, iconBeanBaseData.data.object.url);
                        }
                    }
                });
    }

    /**
     * 上传到服务器
     *
     * @param path
     * @param url
     */
    private void loadIcon(String path, final String url) {
        // The user id is read from PersonHelper at call time and sent with the relative path.
        view.showLoading();
        loadIconManager.loadIcon(path, PersonHelper.getInstance(view.getViewContext()).getUserId())
                .compose(new ResponseTransformer<BaseData>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // The icon url is saved only after this second request succeeds, so a
                        // failure here leaves the previously stored icon unchanged.
                        PersonHelper.getInstance(getView().getViewContext()).setUserIcon(url);
                    }
                });
    }
}
