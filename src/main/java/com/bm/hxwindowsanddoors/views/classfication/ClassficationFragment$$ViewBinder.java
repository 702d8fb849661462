/*
 * Binds ClassficationFragment's list, grid, city label and search box to its layout, and routes
 * clicks on the search button and the location row to seacherProduct and goSelectCity. Each lookup
 * fails if its id is missing from source.
 */
package com.bm.hxwindowsanddoors.views.classfication;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;

public class ClassficationFragment$$ViewBinder<T extends com.bm.hxwindowsanddoors.views.classfication.ClassficationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_classfication, "field 'lv_classfication'");
    target.lv_classfication = finder.castView(view, R.id.lv_classfication, "field 'lv_classfication'");
    view = finder.findRequiredView(source, R.id.gv_product, "field 'gv_product'");
    target.gv_product = finder.castView(view, R.id.gv_product, "field 'gv_product'");
    view = finder.findRequiredView(source, R.id.tv_select_city, "field 'tv_select_city'");
    target.tv_select_city = finder.castView(view, R.id.tv_select_city, "field 'tv_select_city'");
    view = finder.findRequiredView(source, R.id.et_seacher, "field 'et_seacher'");
    target.et_seacher = finder.castView(view, R.id.et_seacher, "field 'et_seacher'");
    view = finder.findRequiredView(source, R.id.tv_seacher, "method 'seacherProduct'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs seacherProduct once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.seacherProduct();
      }
    });
    // The location row gets the same debouncing, so a double tap calls goSelectCity once.
    view = finder.findRequiredView(source, R.id.ll_location, "method 'goSelectCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSelectCity();
      }
    });
  }

  /**
   * Only the four fields are cleared; the two click listeners set in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.lv_classfication = null;
    target.gv_product = null;
    target.tv_select_city = null;
    target.et_seacher = null;
  }
}
