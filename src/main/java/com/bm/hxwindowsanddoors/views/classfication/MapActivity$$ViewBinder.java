/*
 * Binds the map screen's navigation bar, the three route-mode text views and the map view onto a
 * MapActivity, then clears them again. The car, bus and foot views each get a debounced click
 * listener that calls userCarRoute, userBusRoute or userFootRoute on the activity. bind must run
 * after the layout holding these ids is in place, and unbind is its counterpart.
 */
package com.bm.hxwindowsanddoors.views.classfication;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class MapActivity$$ViewBinder<T extends com.bm.hxwindowsanddoors.views.classfication.MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the layout,
    // so each of these ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tv_car' and method 'userCarRoute'");
    target.tv_car = finder.castView(view, R.id.tv_car, "field 'tv_car'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userCarRoute();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bus, "field 'tv_bus' and method 'userBusRoute'");
    target.tv_bus = finder.castView(view, R.id.tv_bus, "field 'tv_bus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userBusRoute();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_foot, "field 'tv_foot' and method 'userFootRoute'");
    target.tv_foot = finder.castView(view, R.id.tv_foot, "field 'tv_foot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userFootRoute();
      }
    });
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
  }

  /**
   * Clears every bound field so the activity no longer refers to its views after unbinding; the
   * click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.tv_car = null;
    target.tv_bus = null;
    target.tv_foot = null;
    target.map = null;
  }
}
