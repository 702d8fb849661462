// Stand-in for the corelibs base library: a presenter that loads a list page by page.
package com.corelibs.base;

import rx.Observable;
import rx.functions.Action0;

public abstract class BasePaginationPresenter<V extends BasePaginationView> extends BasePresenter<V> {

    private static final int PAGE_SIZE = 10;

    private int pageNo = 1;
    /** known page count; one until the server tells otherwise */
    private int pageCount = 1;

    /**
     * reload: back to page 1. Otherwise moves to the next page while one is left; with none left
     * the view is told and false is returned (no request to make).
     */
    protected boolean doPagination(boolean reload) {
        if (reload) {
            pageNo = 1;
            return true;
        }
        if (pageNo < pageCount) {
            pageNo++;
            return true;
        }
        view.onAllPageLoaded();
        return false;
    }

    protected int getPageNo() {
        return pageNo;
    }

    protected int getPageSize() {
        return PAGE_SIZE;
    }

    /** set from the page just received; on the last page the view is told */
    protected void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        if (pageNo >= pageCount) {
            view.onAllPageLoaded();
        }
    }

    /** besides the lifecycle, every request ends with the view's onLoadingCompleted */
    @Override
    protected <T> Observable.Transformer<T, T> bindLifeCycle() {
        final Observable.Transformer<T, T> lifeCycle = super.bindLifeCycle();
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.onLoadingCompleted();
                    }
                }).compose(lifeCycle);
            }
        };
    }
}
