// Stand-in for the corelibs base library: the presenter side of the MVP pair.
package com.corelibs.base;

import com.corelibs.utils.Tools;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class BasePresenter<V extends BaseView> {

    protected V view;
    /** fires when the view goes away; bindLifeCycle streams stop on it */
    private final PublishSubject<Object> detachEvent = PublishSubject.create();

    /** called by BaseActivity / BaseFragment once the view exists */
    public void attachView(V view) {
        this.view = view;
        onViewAttached();
    }

    /** called by BaseActivity / BaseFragment when the view is destroyed */
    public void detachView() {
        detachEvent.onNext(null);
    }

    public V getView() {
        return view;
    }

    /** the view is set: managers can be made here */
    protected void onViewAttached() {
    }

    /** ends the subscription when the view is detached */
    protected <T> Observable.Transformer<T, T> bindLifeCycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.takeUntil(detachEvent);
            }
        };
    }

    protected boolean stringIsNull(String str) {
        return Tools.isNull(str);
    }

    protected String getString(int resId) {
        return view.getViewContext().getString(resId);
    }

    /** digits only */
    protected boolean isNumber(String str) {
        return str.matches("[0-9]+");
    }

    /** ASCII letters and digits only */
    protected boolean isNumberOrChar(String str) {
        return str.matches("[A-Za-z0-9]+");
    }
}
