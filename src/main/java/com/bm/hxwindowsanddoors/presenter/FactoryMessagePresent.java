/*
 * Fetches one factory's message record by id and passes it to the view for display. Loading is
 * shown before the request, and renderMessage runs only when the payload carries an object.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.FactoryMessageBean;
import com.bm.hxwindowsanddoors.model.manager.FactoryMessageManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.views.interfaces.FactoryMessageView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;

public class FactoryMessagePresent extends BasePresenter<FactoryMessageView> {
    /**
     * Package-private, unlike the private manager fields in the other presenters; it is assigned
     * when the view attaches.
     */
    FactoryMessageManager manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(FactoryMessageManager.class);
    }

    public void getFactoryMessage(String id) {
        getView().showLoading();
        manager.getMessage(id).compose(new ResponseTransformer<BaseData<FactoryMessageBean>>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<FactoryMessageBean>>(view) {
                    @Override
                    public void success(BaseData<FactoryMessageBean> baseData) {
                        // The subscriber has hidden the loading already; a missing payload
                        // renders nothing.
                        if (baseData.data == null || baseData.data.object == null)
                            return;
                        // Reached only with a non-null object, so renderMessage never receives
                        // null.
                        getView().hideLoading();
                        getView().renderMessage(baseData.data.object);
                    }
                });
    }
}
