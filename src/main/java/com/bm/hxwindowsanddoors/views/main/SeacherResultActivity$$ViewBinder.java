/*
 * Binds the result screen's navigation bar and its pull-to-refresh list into
 * SeacherResultActivity, throws during bind if either id is missing, and nulls both fields in
 * unbind.
 */
package com.bm.hxwindowsanddoors.views.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.views.ptr.PtrLoadMoreListView;

public class SeacherResultActivity$$ViewBinder<T extends SeacherResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    // The layout id and the field name differ; the message uses the field name, so a failed lookup
    // reports lv_factory.
    view = finder.findRequiredView(source, R.id.lv_factroy, "field 'lv_factory'");
    target.lv_factory = finder.castView(view, R.id.lv_factroy, "field 'lv_factory'");
  }

  @Override public void unbind(T target) {
    target.nav = null;
    target.lv_factory = null;
  }
}
