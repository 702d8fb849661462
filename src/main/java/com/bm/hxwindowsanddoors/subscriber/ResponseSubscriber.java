/*
 * Base for RxJava subscribers of API replies. onNext reads status and msg from BaseData or
 * ListBaseData and passes status 0 to success. Any other status goes first to operationError and
 * then, if it is not handled there, to a toast. onNext and onError both hide the loading view
 * first when one was given.
 */
package com.bm.hxwindowsanddoors.subscriber;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.ListBaseData;
import com.corelibs.base.BaseView;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.Tools;

import rx.Subscriber;

/**
 * 网络请求的统一回调：status 为 0 时走 success，否则走 operationError，
 * 未处理时弹出服务器返回的 msg；网络失败时弹出提示。
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    private BaseView view;

    public ResponseSubscriber() {
    }

    public ResponseSubscriber(BaseView view) {
        this.view = view;
    }

    public abstract void success(T t);

    /**
     * 服务器返回非 0 状态时调用
     *
     * @return true 表示已处理，不再弹出 msg
     */
    public boolean operationError(T t, int status, String message) {
        return false;
    }

    @Override
    public void onNext(T t) {
        // 请求已结束，先收起加载框（success 里可能又发起新的请求）
        hideLoading();
        // Any other reply type keeps status 0 and goes straight to success.
        int status = 0;
        String msg = null;
        if (t instanceof BaseData) {
            status = ((BaseData) t).status;
            msg = ((BaseData) t).msg;
        } else if (t instanceof ListBaseData) {
            status = ((ListBaseData) t).status;
            msg = ((ListBaseData) t).msg;
        }
        if (status == 0) {
            success(t);
        } else if (!operationError(t, status, msg) && !Tools.isNull(msg)) {
            ToastMgr.show(msg);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        hideLoading();
        ToastMgr.show("网络连接失败，请稍后重试");
    }

    private void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
