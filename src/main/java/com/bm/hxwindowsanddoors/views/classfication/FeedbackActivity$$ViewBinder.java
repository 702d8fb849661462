/*
 * Connects FeedbackActivity's phone and content inputs, confirm button and navigation bar to its
 * layout. Clicks on the confirm button go to confirmFeedBack through a debouncing listener that
 * drops repeat clicks arriving before it is re-enabled, so a fast double tap sends one request
 * rather than two.
 */
package com.bm.hxwindowsanddoors.views.classfication;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class FeedbackActivity$$ViewBinder<T extends com.bm.hxwindowsanddoors.views.classfication.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    // The listener is attached to this view, which is read just before the nav lookup reassigns
    // the local variable.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'confirmFeedBack'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmFeedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
  }

  /**
   * Clears the four bound fields; the click listener stays attached to the confirm view.
   */
  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_content = null;
    target.tv_confirm = null;
    target.nav = null;
  }
}
