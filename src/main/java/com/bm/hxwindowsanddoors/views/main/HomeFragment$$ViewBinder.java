/*
 * Wires HomeFragment's product list and back-to-top icon to views found by id. bind must run
 * before the fragment touches either field, and unbind clears both references. A click on the icon
 * reaches goBackTop through a debouncing listener that drops rapid repeat clicks.
 */
package com.bm.hxwindowsanddoors.views.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;
import com.corelibs.views.ptr.PtrLoadMoreListView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_home, "field 'lvHome'");
    target.lvHome = (PtrLoadMoreListView) finder.castView(view, R.id.lv_home, "field 'lvHome'");
    // The same view supplies both the field and the click target, so one lookup serves both.
    view = (View) finder.findRequiredView(source, R.id.iv_go_top, "field 'iv_top' and method 'goBackTop'");
    target.iv_top = (ImageView) finder.castView(view, R.id.iv_go_top, "field 'iv_top'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.goBackTop();
        }
      });
  }

  @Override public void unbind(T target) {
    target.lvHome = null;
    target.iv_top = null;
  }
}
