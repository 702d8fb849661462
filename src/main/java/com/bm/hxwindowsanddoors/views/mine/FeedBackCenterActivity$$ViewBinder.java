/*
 * Binds FeedBackCenterActivity's navigation bar and pull-to-refresh list by id, casting each one
 * to its field type, and clears both fields on unbind. No click handlers are attached.
 */
package com.bm.hxwindowsanddoors.views.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;
import com.corelibs.views.ptr.PtrLoadMoreListView;

public class FeedBackCenterActivity$$ViewBinder<T extends com.bm.hxwindowsanddoors.views.mine.FeedBackCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = (NavigationBar) finder.castView(view, R.id.nav, "field 'nav'");
    view = (View) finder.findRequiredView(source, R.id.lv_feed, "field 'lv_feed'");
    // The cast is to the PtrLoadMoreListView wrapper, not the inner list; the activity reaches the
    // inner list through getPtrView.
    target.lv_feed = (PtrLoadMoreListView) finder.castView(view, R.id.lv_feed, "field 'lv_feed'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.lv_feed = null;
  }
}
