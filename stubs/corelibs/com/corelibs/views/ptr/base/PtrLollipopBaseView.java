// Stand-in for the corelibs base library: a view whose content sits in a PtrFrameLayout.
package com.corelibs.views.ptr.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.corelibs.views.cube.ptr.PtrFrameLayout;

public abstract class PtrLollipopBaseView<T extends View> extends FrameLayout {

    protected final PtrFrameLayout ptrFrameLayout;
    protected final T ptrView;
    protected RefreshLoadHandler refreshLoadHandler;

    public PtrLollipopBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ptrView = createPtrView(context);
        ptrFrameLayout = new PtrFrameLayout(context);
        ptrFrameLayout.addView(ptrView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(ptrFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ptrFrameLayout.setPtrHandler(new PtrFrameLayout.PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLoadHandler.onRefreshing(frame);
            }
        });
    }

    /** the content (a list) */
    protected abstract T createPtrView(Context context);

    public T getPtrView() {
        return ptrView;
    }

    public PtrFrameLayout getPtrFrameLayout() {
        return ptrFrameLayout;
    }

    public void setRefreshLoadHandler(RefreshLoadHandler refreshLoadHandler) {
        this.refreshLoadHandler = refreshLoadHandler;
    }

    /** ends a refresh */
    public void refreshComplete() {
        ptrFrameLayout.refreshComplete();
    }

    public interface RefreshLoadHandler {
        /** pulled down at the top */
        void onRefreshing(PtrFrameLayout frame);

        /** reached the last row */
        void onLoading(PtrFrameLayout frame);
    }
}
