/*
 * Feeds a factory detail screen with two independent requests: the factory's own info and its
 * newest products. Either may be called first. Each one renders its part only when the server
 * returns a non-null object. Both managers are taken from the factory when the view attaches.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.FactoryBean;
import com.bm.hxwindowsanddoors.model.bean.ListBaseData;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.model.manager.FactoryManager;
import com.bm.hxwindowsanddoors.model.manager.GetFactoryNewProductManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.views.interfaces.FactoryView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;

public class FactoryPresenter extends BasePresenter<FactoryView> {
    private FactoryManager factoryManager;
    private GetFactoryNewProductManager getFactoryNewProductManager;


    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        factoryManager = ManagerFactory.getFactory().getManager(FactoryManager.class);
        getFactoryNewProductManager = ManagerFactory.getFactory().getManager(GetFactoryNewProductManager.class);

    }

    /**
     * Shows loading first, and on success hides it before rendering. A null object leaves the view
     * without factory info.
     */
    public void getFactoryInfo(String id) {
        view.showLoading();
        factoryManager.getFactory(id).compose(new ResponseTransformer<BaseData<FactoryBean>>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<FactoryBean>>(view) {
                    @Override
                    public void success(BaseData<FactoryBean> factoryBeanBaseData) {
                        view.hideLoading();
                        if (factoryBeanBaseData.data.object != null)
                            view.renderFactoryInfo(factoryBeanBaseData.data.object);
                    }
                });
    }

    /**
     * Shows no loading indicator, and its subscriber is built without the view, unlike the one in
     * getFactoryInfo.
     */
    public void getNewProduct(String plantId) {
        getFactoryNewProductManager.getNewProduct(plantId).compose(new ResponseTransformer<ListBaseData<ProductBean>>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<ListBaseData<ProductBean>>() {
                    @Override
                    public void success(ListBaseData<ProductBean> productBeanListBaseData) {
                        if (productBeanListBaseData.data.object != null)
                            view.renderNewProduct(productBeanListBaseData.data.object);
                    }
                });
    }
}
