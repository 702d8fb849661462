/*
 * Shows and deletes a user's browsing history from one of two stores, chosen by the login flag
 * kept in PersonHelper. When that flag equals "1", both calls go to the server through the history
 * managers; otherwise they read and change the local history kept by PersonHelper. The view gets
 * the same renderHistory and deleteHistory callbacks either way, so it need not know which store
 * answered. The managers are set in onViewAttached and must exist before either method runs.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.model.manager.DeleteHistoryManager;
import com.bm.hxwindowsanddoors.model.manager.HistoryManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.interfaces.HistroyView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;

import java.util.List;

public class HistoryPresenter extends BasePresenter<HistroyView> {

    private HistoryManager manager;
    private DeleteHistoryManager deleteHistoryManager ;
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(HistoryManager.class);
        deleteHistoryManager = ManagerFactory.getFactory().getManager(DeleteHistoryManager.class);
    }

    public void renderHistory() {
        // equals is called on the value returned by getLoginStatue, so that value must not be null
        // here; any status other than "1" takes the local branch.
        if (PersonHelper.getInstance(view.getViewContext()).getLoginStatue().equals("1")) {
            view.showLoading();
            manager.getMyHistory(PersonHelper.getInstance(view.getViewContext()).getUserId())
                    .compose(new ResponseTransformer<>(bindLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<List<ProductBean>>>(view) {
                        @Override
                        public void success(BaseData<List<ProductBean>> productBeanListBaseData) {
                            view.hideLoading();
                            // A reply missing its data wrapper or its list returns without calling
                            // the view, so whatever the view already shows stays in place.
                            if (productBeanListBaseData.data == null || productBeanListBaseData.data.object == null) {
                                return;
                            }
                            getView().renderHistory(productBeanListBaseData.data.object);
                        }
                    });
        } else {
            getView().renderHistory(PersonHelper.getInstance(view.getViewContext()).getHistoryData());
        }
    }

    /**
     * ids is a comma-separated string. For local deletion "12,15" is split into {"12","15"}, while
     * the logged-in path passes the string to the server unchanged.
     */
    public void deleteHistory(String ids) {
        if (PersonHelper.getInstance(view.getViewContext()).getLoginStatue().equals("1")) {
            view.showLoading();
            deleteHistoryManager.deleteHistory(ids)
                    .compose(new ResponseTransformer<>(bindLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            getView().deleteHistory();
                        }
                    });

        } else {
            // 操作本地削除历史
            String[] idList = ids.split(",");
            PersonHelper.getInstance(view.getViewContext()).deleteHistoryData(idList);
            getView().deleteHistory();
        }
    }
}
