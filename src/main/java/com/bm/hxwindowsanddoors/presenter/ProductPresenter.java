/*
 * Fetches one product's details by member id and product id and hands them to the view. The class
 * extends the pagination base class, but the shown code requests a single item and calls none of
 * its paging methods.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.model.manager.ProductDetailManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.views.interfaces.ProductView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;

public class ProductPresenter extends BasePaginationPresenter<ProductView> {

    private ProductDetailManager manager;

    /**
     * Only the manager is set here; it must exist before getProduct is called.
     */
    @Override
    protected void onViewAttached() {
        manager = ManagerFactory.getFactory().getManager(ProductDetailManager.class);
    }

    public void getProduct(String memberId, String id) {
        getView().showLoading();
        manager.getProductDetail(memberId, id)
                .compose(new ResponseTransformer<>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<ProductBean>>(view) {
                    @Override
                    public void success(BaseData<ProductBean> productBeanBaseData) {
                        // When the reply has no product, the method returns before renderProduct,
                        // so the view gets no render call.
                        if (productBeanBaseData.data == null || productBeanBaseData.data.object == null) {
                            return;
                        }
                        getView().hideLoading();
                        getView().renderProduct(productBeanBaseData.data.object);
                    }
                });
    }

}
