/*
 * Connects SeacherActivity's views to its fields and click handlers. bind looks up each id in the
 * layout and casts it into the matching field. It also attaches listeners that call clearHistory
 * and goSeacherResult. unbind nulls the fields again.
 */
package com.bm.hxwindowsanddoors.views.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.CustomAutoCompleteView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class SeacherActivity$$ViewBinder<T extends SeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, so a removed or renamed view
    // fails here at bind time rather than later; the string only names the target in that error.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.auto_complete_view, "field 'auto_complete_view'");
    target.auto_complete_view = finder.castView(view, R.id.auto_complete_view, "field 'auto_complete_view'");
    // This view is both a field and a click target, so the listener below goes on the same view
    // that was just cast.
    view = finder.findRequiredView(source, R.id.tv_clear_histroy, "field 'tv_clear_histroy' and method 'clearHistory'");
    target.tv_clear_histroy = finder.castView(view, R.id.tv_clear_histroy, "field 'tv_clear_histroy'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap runs clearHistory only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearHistory();
      }
    });
    // tv_seacher has a click handler but no field, so it is looked up and never stored, and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_seacher, "method 'goSeacherResult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSeacherResult();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nav = null;
    target.auto_complete_view = null;
    target.tv_clear_histroy = null;
  }
}
