/*
 * Submits feedback about a plant. The phone and content are checked first, and only valid input is
 * sent along with its type and plant id. A validation failure shows a dialog, and a successful
 * response calls confirmFeedBackSuccess.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.manager.FactoryFeedbackManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.views.interfaces.FeedbackView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.Tools;

public class FeedBackPresenter extends BasePresenter<FeedbackView> {
    private FactoryFeedbackManager factoryFeedbackManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        factoryFeedbackManager = ManagerFactory.getFactory().getManager(FactoryFeedbackManager.class);
    }

    /**
     * type and plantId are passed through unchecked; only phone and content are validated.
     */
    public void confirmFeedBack(String type, String phone, String content, String plantId) {
        if (checkInput(phone, content)) {
            view.showLoading();
            factoryFeedbackManager.feedBack(type, phone, content, plantId)
                    .compose(new ResponseTransformer<BaseData>(bindLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            view.hideLoading();
                            getView().confirmFeedBackSuccess();
                        }
                    });
        }
    }

    /**
     * The phone is checked before the content, so when both are bad only the phone dialog shows.
     * The phone must be non-empty and pass Tools.validatePhone, while the content only needs to be
     * non-empty.
     */
    private boolean checkInput(String phone, String content) {
        if (stringIsNull(phone) || !Tools.validatePhone(phone)) {
            getView().showMessageDialog("请输入正确的号码");
            return false;
        } else if (stringIsNull(content)) {
            getView().showMessageDialog("请输入反馈的意见");
            return false;
        } else
            return true;
    }
}
