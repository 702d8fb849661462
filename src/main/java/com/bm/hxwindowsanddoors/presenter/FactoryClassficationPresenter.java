/*
 * Drives a plant's category screen in two steps: getClassficationData loads the category tree,
 * then getClassficaitonProductData loads the products for a chosen type. The tree reaches the view
 * in two forms: the flat top-level list, and a map from each category name to its non-empty
 * sub-categories. Both managers come from the factory when the view attaches.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.model.bean.ListBaseData;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.model.bean.TypeBean;
import com.bm.hxwindowsanddoors.model.manager.FactoryClassfacationProductManager;
import com.bm.hxwindowsanddoors.model.manager.FactoryClassficatonManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.views.interfaces.FactoryClassficationView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class FactoryClassficationPresenter extends BasePresenter<FactoryClassficationView> {
    private FactoryClassficatonManager factoryClassficatonManager;
    private FactoryClassfacationProductManager factoryClassfacationProductManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        factoryClassficatonManager = ManagerFactory.getFactory().getManager(FactoryClassficatonManager.class);
        factoryClassfacationProductManager = ManagerFactory.getFactory().getManager(FactoryClassfacationProductManager.class);
    }

    /**
     * No loading indicator is shown for this request.
     */
    public void getClassficationData(String plantId) {
        factoryClassficatonManager.getFactoryType(plantId).compose(new ResponseTransformer<ListBaseData<TypeBean>>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<ListBaseData<TypeBean>>(view) {
                    @Override
                    public void success(ListBaseData<TypeBean> typeBeanListBaseData) {
                        // When the payload is missing, the server's msg is toasted if it is
                        // non-empty, and nothing is rendered.
                        if (typeBeanListBaseData.data == null || typeBeanListBaseData.data.object == null
                                || typeBeanListBaseData.data == null) {
                            if (!stringIsNull(typeBeanListBaseData.msg))
                                getView().showToastMessage(typeBeanListBaseData.msg);
                            return;
                        } else {
                            // Copies the entries into a new ArrayList, the type the view's render
                            // method takes.
                            ArrayList<TypeBean> al = new ArrayList<TypeBean>();
                            al.addAll(typeBeanListBaseData.data.object);
                            HashMap<String, ArrayList<TypeBean>> map = new HashMap<String, ArrayList<TypeBean>>();
                            // Only categories with at least one child get a map entry. For
                            // example, [A(next=[a1]), B(next=[])] gives the map {A:[a1]}, while
                            // both A and B stay in the list. If two categories share a typeName,
                            // the later one's children win, because put overwrites.
                            for (int i = 0; i < al.size(); i++) {
                                if (al.get(i).next == null || al.get(i).next.size() == 0)
                                    continue;
                                map.put(al.get(i).typeName, al.get(i).next);
                            }
                            getView().renderClassficationData(al, map);
                        }
                    }
                });
    }

    /**
     * A missing payload renders an empty list instead of skipping the render, so the view replaces
     * the previous type's products rather than keeping them.
     */
    public void getClassficaitonProductData(String plantId, String type) {
        view.showLoading();
        factoryClassfacationProductManager.getProduct(plantId, type).compose(new ResponseTransformer<ListBaseData<ProductBean>>(bindLifeCycle()))
                .subscribe(new ResponseSubscriber<ListBaseData<ProductBean>>(view) {
                    @Override
                    public void success(ListBaseData<ProductBean> productBeanListBaseData) {
                        view.hideLoading();
                        if (productBeanListBaseData.data == null || productBeanListBaseData.data.object == null)
                            getView().renderProductData(new ArrayList<ProductBean>());
                        else
                            getView().renderProductData(productBeanListBaseData.data.object);
                    }
                });
    }
}
