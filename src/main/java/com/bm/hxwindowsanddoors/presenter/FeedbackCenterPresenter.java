/*
 * Pages through a user's feedback history using the pagination base class. doPagination decides
 * whether another page may be fetched, getPageNo and getPageSize feed the request, and
 * setPageCount records the server's page total for later calls.
 */
package com.bm.hxwindowsanddoors.presenter;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.FeedBackListBean;
import com.bm.hxwindowsanddoors.model.manager.FeedBackCenterManager;
import com.bm.hxwindowsanddoors.subscriber.ResponseSubscriber;
import com.bm.hxwindowsanddoors.views.interfaces.FeedbackCenterView;
import com.corelibs.api.ManagerFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;

public class FeedbackCenterPresenter extends BasePaginationPresenter<FeedbackCenterView> {
    private FeedBackCenterManager feedBackCenterManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        feedBackCenterManager = ManagerFactory.getFactory().getManager(FeedBackCenterManager.class);
    }

    /**
     * reload is passed on to the view with each result. When doPagination refuses, no request is
     * sent and no loading is shown.
     */
    public void getFeedBbackList(final boolean reload, String userId) {
        if (doPagination(reload)) {
            view.showLoading();
            feedBackCenterManager.getFeedBackCenter(userId, getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<FeedBackListBean>>(bindLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<FeedBackListBean>>(view) {
                        @Override
                        public void success(BaseData<FeedBackListBean> feedBackListBeanBaseData) {
                            // A missing object renders an empty bean and returns before
                            // setPageCount, so the previously stored page count stays unchanged.
                            if (feedBackListBeanBaseData.object == null) {
                                getView().renderFeedList(reload, new FeedBackListBean());
                                return;
                            }
                            getView().renderFeedList(reload, feedBackListBeanBaseData.object);
                            // The page count is set after rendering, from this response's
                            // totalPage.
                            setPageCount(feedBackListBeanBaseData.object.totalPage);
                        }
                    });
        }
    }
}
