/*
 * Screen callback for feedback submission: either a message to show in a dialog, or success.
 */
package com.bm.hxwindowsanddoors.views.interfaces;

import com.corelibs.base.BaseView;

public interface FeedbackView extends BaseView {
    void showMessageDialog(String message);

    void confirmFeedBackSuccess();
}
