/*
 * Paginated screen callback receiving each FeedBackListBean together with a refresh flag from the
 * presenter.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.bm.hxwindowsanddoors.model.bean.FeedBackListBean;
import com.corelibs.base.BasePaginationView;

public interface FeedbackCenterView extends BasePaginationView {
    void renderFeedList(boolean refresh, FeedBackListBean feedBackListBean);

}
