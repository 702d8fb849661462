/*
 * Binds the home list's header by finding the city label, the location row and the search row in
 * the inflated header view. Clicks on both rows go to one handler, which tells them apart by view
 * id. The search row gets a listener but no field, so unbind clears only the two stored views.
 */
package com.bm.hxwindowsanddoors.views.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;

public class HomeFragment$HeaderViewHolder$$ViewBinder<T extends HomeFragment.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_select_city, "field 'tv_select_city'");
    target.tv_select_city = (TextView) finder.castView(view, R.id.tv_select_city, "field 'tv_select_city'");
    view = (View) finder.findRequiredView(source, R.id.ll_location, "field 'll_location' and method 'onHeaderAction'");
    target.ll_location = (LinearLayout) finder.castView(view, R.id.ll_location, "field 'll_location'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onHeaderAction(view);
        }
      });
    // The search row's reference lives only in its listener, because the holder has no field for
    // it.
    view = (View) finder.findRequiredView(source, R.id.ll_searcher, "method 'onHeaderAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onHeaderAction(view);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_select_city = null;
    target.ll_location = null;
  }
}
