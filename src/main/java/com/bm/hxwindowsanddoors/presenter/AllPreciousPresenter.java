/*
 * Loads a plant's products, filtered by product name, and passes the list to the attached view.
 * The manager is created when the view attaches, so getProduct works only after that has happened.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.model.bean.ListBaseData;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.model.manager.GetAllPreciousManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.views.interfaces.AllPreciousView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;

public class AllPreciousPresenter extends BasePresenter<AllPreciousView> {
    private GetAllPreciousManager manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(GetAllPreciousManager.class);
    }

    /**
     * Shows loading, then sends the request through the lifecycle-bound transformer, which ties it
     * to the presenter's lifecycle. On success the loading is hidden, and the list is rendered
     * only when the payload's object list is non-null; otherwise the view keeps what it already
     * shows.
     */
    public void getProduct(String plantId, String productName) {
        view.showLoading();
        manager.getAllPrecious(plantId, productName).compose(new ResponseTransformer<ListBaseData<ProductBean>>(bindLifeCycle())).subscribe(new ResponseSubscriber<ListBaseData<ProductBean>>(view) {
            @Override
            public void success(ListBaseData<ProductBean> productBeanListBaseData) {
                view.hideLoading();
                if (productBeanListBaseData.data.object != null)
                    getView().renderProduct(productBeanListBaseData.data.object);
            }
        });
    }
}
