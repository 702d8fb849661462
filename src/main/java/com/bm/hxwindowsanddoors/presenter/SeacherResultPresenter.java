/*
 * Loads paged search results, either products or factories, for a city, a pair of coordinates and
 * a keyword, and passes each page to the view. Both methods follow the same path. doPagination in
 * the base class decides whether a request is made, and the manager is then called with the
 * current page number and size. On success the view receives the page, and the server's totalPage
 * is stored back with setPageCount. The two managers are fetched once the view attaches and are
 * shared by every later call.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.FactoryListBean;
import com.bm.hxwindowsanddoors.model.bean.ProductListBean;
import com.bm.hxwindowsanddoors.model.manager.SeacherFactoryManager;
import com.bm.hxwindowsanddoors.model.manager.SeacherProductManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.views.interfaces.SeacherResultView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;

public class SeacherResultPresenter extends BasePaginationPresenter<SeacherResultView> {
    private SeacherFactoryManager seacherFactoryManager;
    private SeacherProductManager seacherProductManager;


    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Both render methods call these managers, so they can only run after the view has been
        // attached.
        seacherFactoryManager = ManagerFactory.getFactory().getManager(SeacherFactoryManager.class);
        seacherProductManager = ManagerFactory.getFactory().getManager(SeacherProductManager.class);
    }

    /**
     * 获取产品列表
     *
     * @param reload
     * @param cityName
     * @param longitude
     * @param latitude
     * @param key
     */
    public void renderProductList(final boolean reload, String cityName, String longitude, String latitude, String key) {
        // When doPagination returns false, neither the loading indicator nor a request happens.
        // The reload flag is passed through unchanged to the view together with the result.
        if (doPagination(reload)) {
            view.showLoading();
            // The page number and page size come from the base pagination state rather than from
            // the caller.
            seacherProductManager.getProductList(cityName, longitude, latitude, key, getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<ProductListBean>>(bindLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ProductListBean>>(view) {
                        @Override
                        public void success(BaseData<ProductListBean> productListBeanBaseData) {
                            getView().hideLoading();
                            // A null object still renders an empty ProductListBean, so the view
                            // always gets a list for this request. In that case the page count is
                            // left as it was.
                            if (productListBeanBaseData.object != null) {
                                getView().renderProductList(reload, productListBeanBaseData.object);
                                setPageCount(productListBeanBaseData.object.totalPage);
                            } else {
                                getView().renderProductList(reload, new ProductListBean());
                            }
                        }
                    });
        }
    }


    /**
     * 获取厂家列表
     *
     * @param reload
     * @param cityName
     * @param longitude
     * @param latitude
     * @param key
     */
    public void renderFactoryList(final boolean reload, String cityName, String longitude, String latitude, String key) {
        if (doPagination(reload)) {
            view.showLoading();
            seacherFactoryManager.getFactoryList(cityName, longitude, latitude, key, getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<FactoryListBean>>(bindLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<FactoryListBean>>(view) {
                        @Override
                        public void success(BaseData<FactoryListBean> factoryListBeanBaseData) {
                            getView().hideLoading();
                            // Same rule as for products: a missing object yields an empty
                            // FactoryListBean and no page count update.
                            if (factoryListBeanBaseData.object != null) {
                                getView().renderFactoryList(reload, factoryListBeanBaseData.object);
                                setPageCount(factoryListBeanBaseData.object.totalPage);
                            } else {
                                getView().renderFactoryList(reload, new FactoryListBean());
                            }
                        }
                    });
        }
    }
}
