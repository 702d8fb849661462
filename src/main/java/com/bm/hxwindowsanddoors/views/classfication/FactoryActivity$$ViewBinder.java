/*
 * Connects FactoryActivity's annotated fields to the views in its layout and routes four of those
 * views' clicks to its handler methods. bind finds each view by id in source, casts it to the
 * field's declared type and stores it on target. For the feedback, go-here, all-products and
 * factory-message views it also attaches a click listener that calls back into the activity.
 * unbind clears the same eleven fields, so bind must run before any handler or field access, and
 * unbind only once the activity has stopped using its views.
 */
package com.bm.hxwindowsanddoors.views.classfication;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class FactoryActivity$$ViewBinder<T extends com.bm.hxwindowsanddoors.views.classfication.FactoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view is reused, and each lookup overwrites it, so every listener below is
   * attached to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted description when the id is absent
    // from source, and castView does the same when the view is not the field's type, so a layout
    // missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.iv_factroy, "field 'iv_factory'");
    target.iv_factory = finder.castView(view, R.id.iv_factroy, "field 'iv_factory'");
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'll_feedBack' and method 'goFeedBack'");
    target.ll_feedBack = finder.castView(view, R.id.ll_feedback, "field 'll_feedBack'");
    // The debouncing listener drops clicks that arrive before it has been re-enabled on the main
    // thread after the previous click, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFeedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_go_here, "field 'll_goHere' and method 'goMap'");
    target.ll_goHere = finder.castView(view, R.id.ll_go_here, "field 'll_goHere'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goMap();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_precious, "field 'tv_all_precious' and method 'goAllPrecious'");
    target.tv_all_precious = finder.castView(view, R.id.tv_all_precious, "field 'tv_all_precious'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goAllPrecious();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_factory_message, "field 'tv_factory_message' and method 'goFactoryMessage'");
    target.tv_factory_message = finder.castView(view, R.id.tv_factory_message, "field 'tv_factory_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFactoryMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.tv_factory_name, "field 'tv_factory_name'");
    target.tv_factory_name = finder.castView(view, R.id.tv_factory_name, "field 'tv_factory_name'");
    view = finder.findRequiredView(source, R.id.tv_factory_phone, "field 'tv_factory_phone'");
    target.tv_factory_phone = finder.castView(view, R.id.tv_factory_phone, "field 'tv_factory_phone'");
    view = finder.findRequiredView(source, R.id.tv_factory_contact, "field 'tv_factory_contact'");
    target.tv_factory_contact = finder.castView(view, R.id.tv_factory_contact, "field 'tv_factory_contact'");
    view = finder.findRequiredView(source, R.id.tv_factory_address, "field 'tv_factory_address'");
    target.tv_factory_address = finder.castView(view, R.id.tv_factory_address, "field 'tv_factory_address'");
  }

  /**
   * Nulls every bound field so the activity stops referring to its views; the click listeners set
   * in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.iv_factory = null;
    target.ll_feedBack = null;
    target.ll_goHere = null;
    target.tv_all_precious = null;
    target.tv_factory_message = null;
    target.gv = null;
    target.tv_factory_name = null;
    target.tv_factory_phone = null;
    target.tv_factory_contact = null;
    target.tv_factory_address = null;
  }
}
