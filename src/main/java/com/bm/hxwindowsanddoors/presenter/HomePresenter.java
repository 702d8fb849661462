/*
 * Loads the paginated home product list and the city list used for city selection. getProduct
 * relies on BasePaginationPresenter for page number and size. doPagination decides whether a
 * request is sent at all, and the total page count from each reply is handed back through
 * setPageCount for the base class's later paging decisions. getCityData stores the cities in the
 * shared CityTool singleton and only then notifies the view, which can read them from there.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.CityBean;
import com.bm.hxwindowsanddoors.model.bean.HomeProductBean;
import com.bm.hxwindowsanddoors.model.bean.ListBaseData;
import com.bm.hxwindowsanddoors.model.manager.GetSelectCityManager;
import com.bm.hxwindowsanddoors.model.manager.HomeManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.tools.CityTool;
import com.bm.hxwindowsanddoors.views.interfaces.HomeView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;

public class HomePresenter extends BasePaginationPresenter<HomeView> {

    private HomeManager manager;
    private GetSelectCityManager getSelectCityManager;

    @Override
    protected void onViewAttached() {
        manager = ManagerFactory.getFactory().getManager(HomeManager.class);
        getSelectCityManager = ManagerFactory.getFactory().getManager(GetSelectCityManager.class);
    }

    /**
     * reload goes both to doPagination and to renderProduct, so the same flag that resets paging
     * also tells the view whether this result starts the list over.
     */
    public void getProduct(boolean reload, String cityName, String longitude, String latitude) {
        if(doPagination(reload)) {
            manager.getHomeProduct(getPageNo(), getPageSize(), cityName,longitude,latitude)
                    .compose(new ResponseTransformer<>(bindLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<HomeProductBean>>(getView()) {
                        @Override
                        public void success(BaseData<HomeProductBean> homeProductBeanBaseData) {
                            // When the reply has no object, the view still gets an empty
                            // HomeProductBean and so always gets a render call on success. The
                            // page count is then left as it was.
                            if (homeProductBeanBaseData.object != null) {
                                getView().renderProduct(reload,homeProductBeanBaseData.object);
                                setPageCount(homeProductBeanBaseData.object.totalPage);
                            } else {
                                getView().renderProduct(reload,new HomeProductBean());
                            }
                        }
                    });
        }
    }

    public void getCityData() {
        view.showLoading();
        getSelectCityManager.getCity()
                .compose(new ResponseTransformer<ListBaseData<CityBean>>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<ListBaseData<CityBean>>(view) {
                    @Override
                    public void success(ListBaseData<CityBean> cityBeanListBaseData) {
                        // A missing list shows a toast and leaves CityTool unchanged; the view's
                        // getCityData is called only after new data has been stored.
                        if (cityBeanListBaseData.data == null || cityBeanListBaseData.data.object == null) {
                            view.showToastMessage("获取城市数据失败");
                        } else {
                            CityTool.getInstance().setCityData(cityBeanListBaseData.data.object);
                            view.getCityData();
                        }
                    }
                });
    }
}
