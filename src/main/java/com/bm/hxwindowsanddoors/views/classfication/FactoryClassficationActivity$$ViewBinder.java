/*
 * Connects FactoryClassficationActivity's navigation bar, expandable category list and product
 * grid to the views in its layout, failing on a missing or wrongly typed view; the activity sets
 * its list and grid listeners in its own code.
 */
package com.bm.hxwindowsanddoors.views.classfication;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class FactoryClassficationActivity$$ViewBinder<T extends com.bm.hxwindowsanddoors.views.classfication.FactoryClassficationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.lv_classfication, "field 'lv_classfication'");
    target.lv_classfication = finder.castView(view, R.id.lv_classfication, "field 'lv_classfication'");
    view = finder.findRequiredView(source, R.id.gv_product, "field 'gv_product'");
    target.gv_product = finder.castView(view, R.id.gv_product, "field 'gv_product'");
  }

  /**
   * Clears the three bound fields so the activity no longer refers to its views.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.lv_classfication = null;
    target.gv_product = null;
  }
}
