// Stand-in for the corelibs base library: a view that shows a paged list.
package com.corelibs.base;

public interface BasePaginationView extends BaseView {
    /** 一页请求结束（成功或失败） */
    void onLoadingCompleted();

    /** 已经没有下一页 */
    void onAllPageLoaded();
}
