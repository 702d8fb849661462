// Stand-in for the corelibs base library: the view side of the MVP pair.
package com.corelibs.base;

import android.content.Context;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showToastMessage(String message);

    Context getViewContext();
}
