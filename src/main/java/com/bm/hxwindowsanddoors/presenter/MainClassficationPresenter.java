/*
 * Backs a category browsing screen with three independent server calls: the category tree, the
 * products for a chosen type and name, and the city list. Category data is reshaped into a list of
 * top-level types plus a map from type name to subtypes before the view renders it. Product
 * searches are filtered by the city stored in PersonHelper. Loaded cities go into the shared
 * CityTool singleton before the view is told to read them. All three managers are set in
 * onViewAttached.
 */
package com.bm.hxwindowsanddoors.presenter;

import android.util.Log;

import com.bm.hxwindowsanddoors.model.bean.CityBean;
import com.bm.hxwindowsanddoors.model.bean.ListBaseData;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.model.bean.TypeBean;
import com.bm.hxwindowsanddoors.model.manager.ClassficationProductManager;
import com.bm.hxwindowsanddoors.model.manager.GetClassficationProductManager;
import com.bm.hxwindowsanddoors.model.manager.GetSelectCityManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.tools.CityTool;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.MainClassficationView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.ToastMgr;

import java.util.ArrayList;
import java.util.HashMap;

public class MainClassficationPresenter extends BasePresenter<MainClassficationView> {

    private ClassficationProductManager productManager;
    private GetClassficationProductManager getClassficationProductManager;
    private GetSelectCityManager getSelectCityManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        productManager = ManagerFactory.getFactory().getManager(ClassficationProductManager.class);
        getClassficationProductManager = ManagerFactory.getFactory().getManager(GetClassficationProductManager.class);
        getSelectCityManager = ManagerFactory.getFactory().getManager(GetSelectCityManager.class);
    }

    /**
     * No loading indicator is shown for this call, and a reply without data returns without
     * notifying the view.
     */
    public void getClassficationData() {
        productManager.getProductType()
                .compose(new ResponseTransformer<>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<ListBaseData<TypeBean>>(view) {
                    @Override
                    public void success(ListBaseData<TypeBean> typeBeanListBaseData) {
                        if (typeBeanListBaseData.data == null || typeBeanListBaseData.data.object == null) {
                            return;
                        }
                        // The types are copied into an ArrayList, the type that
                        // renderClassficationData takes for its first argument.
                        ArrayList<TypeBean> al = new ArrayList<TypeBean>();
                        al.addAll(typeBeanListBaseData.data.object);
                        HashMap<String, ArrayList<TypeBean>> map = new HashMap<>();
                        // Only types with a non-empty next list get a map entry, keyed by
                        // typeName. For example, type A with two subtypes and type B with none
                        // give a map holding only A. If two types share a name, the later one
                        // replaces the earlier entry.
                        for (int i = 0; i < al.size(); i++) {
                            if (al.get(i).next != null && al.get(i).next.size() != 0) {
                                map.put(al.get(i).typeName, al.get(i).next);
                            }
                        }
                        getView().renderClassficationData(al, map);
                    }
                });
    }

    /**
     * The city is read from PersonHelper at call time and sent along with type and productName, so
     * a city change affects only searches made after it.
     */
    public void getClassficaitonProductData(String type, String productName) {
        Log.e("yzh", type + "---------" + productName + "--------" + PersonHelper.getInstance(view.getViewContext()).getCity() + "--");
        view.showLoading();
        getClassficationProductManager.getProduct(type, productName, PersonHelper.getInstance(view.getViewContext()).getCity())
                .compose(new ResponseTransformer<>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<ListBaseData<ProductBean>>(view) {
                    @Override
                    public void success(ListBaseData<ProductBean> productBeanListBaseData) {
                        view.hideLoading();
                        // A missing result renders an empty list, so the view replaces its old
                        // products instead of keeping them.
                        if (productBeanListBaseData.data == null || productBeanListBaseData.data.object == null) {
                            getView().renderProductData(new ArrayList<ProductBean>());
                        } else {
                            getView().renderProductData(productBeanListBaseData.data.object);
                        }
                    }
                });
    }

    /**
     * Unlike HomePresenter.getCityData, this shows no loading indicator and reports failure
     * through ToastMgr rather than through the view.
     */
    public void getCityData() {
        getSelectCityManager.getCity()
                .compose(new ResponseTransformer<ListBaseData<CityBean>>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<ListBaseData<CityBean>>(view) {
                    @Override
                    public void success(ListBaseData<CityBean> cityBeanListBaseData) {
                        if (cityBeanListBaseData.data == null || cityBeanListBaseData.data.object == null) {
                            ToastMgr.show("获取城市数据失败");
                        } else {
                            CityTool.getInstance().setCityData(cityBeanListBaseData.data.object);
                            // The qualified this reaches the presenter's view field from inside
                            // the anonymous subscriber.
                            MainClassficationPresenter.this.view.setCityData();
                        }
                    }
                });
    }
}
