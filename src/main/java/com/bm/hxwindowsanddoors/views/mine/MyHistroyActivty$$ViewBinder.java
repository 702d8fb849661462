/*
 * Binds MyHistroyActivty's navigation bar, history list, delete action bar and its two buttons. It
 * adds debounced click listeners that send tv_cancel to cancelDeleteAction and tv_delete to
 * deleteAction. unbind sets all five fields back to null. Every lookup is required, so the layout
 * must contain all five ids.
 */
package com.bm.hxwindowsanddoors.views.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class MyHistroyActivty$$ViewBinder<T extends com.bm.hxwindowsanddoors.views.mine.MyHistroyActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = (NavigationBar) finder.castView(view, R.id.nav, "field 'nav'");
    view = (View) finder.findRequiredView(source, R.id.lv_histroy, "field 'lv_histroy'");
    target.lv_histroy = (ListView) finder.castView(view, R.id.lv_histroy, "field 'lv_histroy'");
    view = (View) finder.findRequiredView(source, R.id.ll_delete_action, "field 'll_delete_action'");
    target.ll_delete_action = (LinearLayout) finder.castView(view, R.id.ll_delete_action, "field 'll_delete_action'");
    // The tv_cancel view is stored in its field and given its listener before the view variable is
    // reused for tv_delete.
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'cancelDeleteAction'");
    target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancelDeleteAction();
      }
    });
    // Reusing the view variable does not affect the cancel button, because that listener calls
    // through target and not through view.
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'deleteAction'");
    target.tv_delete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deleteAction();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind set.
    target.nav = null;
    target.lv_histroy = null;
    target.ll_delete_action = null;
    target.tv_cancel = null;
    target.tv_delete = null;
  }
}
