// Stand-in for the corelibs base library: pull-to-refresh list that also asks for more at its last row.
package com.corelibs.views.ptr.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

public abstract class PtrLoadMoreBase<T extends AbsListView> extends PtrLollipopBaseView<T> {

    private boolean loadingEnabled = true;
    /** onLoading was called and that load has not ended yet */
    private boolean loading;
    private OnScrollBackTopListener onScrollBackTopListener;

    public PtrLoadMoreBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        ptrView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollBackTopListener != null) {
                    // past the first screen of rows
                    onScrollBackTopListener.showOrHideBtn(firstVisibleItem > visibleItemCount);
                }
                if (loadingEnabled && !loading && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    refreshLoadHandler.onLoading(ptrFrameLayout);
                }
            }
        });
    }

    public void enableLoading() {
        loadingEnabled = true;
        loading = false;
    }

    public void disableLoading() {
        loadingEnabled = false;
    }

    /** ends a refresh or a load */
    @Override
    public void refreshComplete() {
        super.refreshComplete();
        loading = false;
    }

    public void setOnScrollBackTopListener(OnScrollBackTopListener onScrollBackTopListener) {
        this.onScrollBackTopListener = onScrollBackTopListener;
    }

    public interface OnScrollBackTopListener {
        void showOrHideBtn(boolean show);
    }
}
