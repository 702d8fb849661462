/*
 * Edits the user's profile and avatar, and copies accepted values into PersonHelper's local store.
 * A profile edit is one request. An avatar takes two chained requests: the bitmap is converted to
 * a file and uploaded, then the returned relative path goes to a second endpoint. Only after that
 * second call succeeds is the returned URL saved locally. All three managers are set up when the
 * view attaches.
 */
package com.bm.hxwindowsanddoors.presenter;

import android.graphics.Bitmap;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.IconBean;
import com.bm.hxwindowsanddoors.model.manager.AlterUserInfoManager;
import com.bm.hxwindowsanddoors.model.manager.ImageUploadManager;
import com.bm.hxwindowsanddoors.model.manager.LoadIconManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.UserInfoView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;

import java.io.File;

public class AlterUserInfoPresenter extends BasePresenter<UserInfoView> {
    private AlterUserInfoManager alterUserInfoManager;
    private ImageUploadManager uploadManager;
    private LoadIconManager loadIconManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        alterUserInfoManager = ManagerFactory.getFactory().getManager(AlterUserInfoManager.class);
        // Unlike the other two managers, the upload manager is built directly from the view
        // context instead of coming from the factory.
        uploadManager = new ImageUploadManager(view.getViewContext());
        loadIconManager = ManagerFactory.getFactory().getManager(LoadIconManager.class);
    }

    /**
     * The parameters are final so the success callback can store exactly the values that were
     * sent.
     */
    public void alterUserInfo(final String nickName, final String shopName, final String corporateName, final String shopIntro, String id) {
        view.showLoading();
        alterUserInfoManager.alterUserInfo(nickName,shopName,corporateName,shopIntro,id)
                .compose(new ResponseTransformer<BaseData>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // The local copies change only after the server accepts the edit, so a
                        // failed request leaves the stored profile as it was. Only then does
                        // alterSuccess notify the view.
                        view.hideLoading();
                        PersonHelper.getInstance(view.getViewContext()).setNickName(nickName);
                        PersonHelper.getInstance(view.getViewContext()).setShopName(shopName);
                        PersonHelper.getInstance(view.getViewContext()).setCorporateName(corporateName);
                        PersonHelper.getInstance(view.getViewContext()).setShopIntro(shopIntro);
                        view.alterSuccess();
                    }
                });
    }

    private boolean validateInput(String nickname, String shopName, String corporateName, String shopIntro) {
        return true;
    }

    /**
     * If the bitmap conversion fails, the method returns before any loading is shown. A response
     * with no data or no object ends the chain without a message.
     */
    public void upLoadIcon(Bitmap bmp) {
        File f = new File("");
        try {
            // If conversion throws, nothing is uploaded.
            f = uploadManager.bitmapTofile(bmp);
        } catch (Exception e) {
            return;
        }
        view.showLoading();
        uploadManager.uploadAvatar(f).compose(new ResponseTransformer<BaseData<IconBean>>())
                .subscribe(new ResponseSubscriber<BaseData<IconBean>>(view) {
                    @Override
                    public void success(BaseData<IconBean> iconBeanBaseData) {
                        if (iconBeanBaseData.data == null || iconBeanBaseData.data.object == null)
                            return;
                        // relativePath goes to the association request, and url is kept so it can
                        // be stored locally once that request succeeds.
                        loadIcon(iconBeanBaseData.data.object.relativePath, iconBeanBaseData.data.object.url);
                    }
                });
    }

    /**
     * Links the uploaded path to the user id read from PersonHelper. The icon URL is written
     * locally only in the success callback, so the stored icon changes only after the server
     * accepts the path.
     */
    private void loadIcon(String path, final String url) {
        view.showLoading();
        loadIconManager.loadIcon(path, PersonHelper.getInstance(view.getViewContext()).getUserId())
                .compose(new ResponseTransformer<BaseData>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        PersonHelper.getInstance(view.getViewContext()).setUserIcon(url);
                    }
                });
    }
}
