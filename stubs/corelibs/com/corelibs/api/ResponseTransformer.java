// Stand-in for the corelibs base library: runs a request on an io thread and answers on the main thread.
package com.corelibs.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class ResponseTransformer<T> implements Observable.Transformer<T, T> {

    /** main-thread scheduler without rxandroid */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    });

    private final Observable.Transformer<T, T> lifeCycle;

    public ResponseTransformer() {
        this(null);
    }

    /** lifeCycle: the presenter's bindLifeCycle() */
    public ResponseTransformer(Observable.Transformer<T, T> lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        Observable<T> result = observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
        return lifeCycle == null ? result : result.compose(lifeCycle);
    }
}
