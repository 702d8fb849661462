/*
 * Connects AllPreciousActivity's two view fields to its inflated layout. bind looks up each id in
 * source, fails if the view is absent, and casts it to the field's type. unbind clears both
 * references so the views can be released.
 */
package com.bm.hxwindowsanddoors.views.classfication;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class AllPreciousActivity$$ViewBinder<T extends com.bm.hxwindowsanddoors.views.classfication.AllPreciousActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.gv_product, "field 'gv_product'");
    target.gv_product = finder.castView(view, R.id.gv_product, "field 'gv_product'");
  }

  @Override public void unbind(T target) {
    target.nav = null;
    target.gv_product = null;
  }
}
