/*
 * Binds the product detail screen's navigation bar, image, text views and two layouts onto a
 * ProductDetailActivity, and clears them again in unbind. Two views, tv_go_factory and
 * ll_location, get debounced click listeners that both call goFactory, so tapping either one has
 * the same effect. bind must run against a layout that contains all fourteen ids. unbind drops
 * every reference so the activity holds no views afterwards.
 */
package com.bm.hxwindowsanddoors.views.classfication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class ProductDetailActivity$$ViewBinder<T extends com.bm.hxwindowsanddoors.views.classfication.ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the id is missing, so a layout
    // change that drops an id fails at bind time, not later.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    // The debounced listener ignores a second tap arriving right after the first, so a quick
    // double tap on the factory link fires goFactory once.
    view = finder.findRequiredView(source, R.id.tv_go_factory, "field 'tv_go_factory' and method 'goFactory'");
    target.tv_go_factory = finder.castView(view, R.id.tv_go_factory, "field 'tv_go_factory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFactory();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tv_product_price'");
    target.tv_product_price = finder.castView(view, R.id.tv_product_price, "field 'tv_product_price'");
    view = finder.findRequiredView(source, R.id.tv_factory_name, "field 'tv_factory_name'");
    target.tv_factory_name = finder.castView(view, R.id.tv_factory_name, "field 'tv_factory_name'");
    view = finder.findRequiredView(source, R.id.tv_factory_address, "field 'tv_factory_address'");
    target.tv_factory_address = finder.castView(view, R.id.tv_factory_address, "field 'tv_factory_address'");
    view = finder.findRequiredView(source, R.id.tv_product_size, "field 'tv_product_size'");
    target.tv_product_size = finder.castView(view, R.id.tv_product_size, "field 'tv_product_size'");
    view = finder.findRequiredView(source, R.id.tv_product_params, "field 'tv_product_params'");
    target.tv_product_params = finder.castView(view, R.id.tv_product_params, "field 'tv_product_params'");
    view = finder.findRequiredView(source, R.id.ll_stock, "field 'll_stock'");
    target.ll_stock = finder.castView(view, R.id.ll_stock, "field 'll_stock'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tv_stock'");
    target.tv_stock = finder.castView(view, R.id.tv_stock, "field 'tv_stock'");
    view = finder.findRequiredView(source, R.id.tv_product_introduce, "field 'tv_product_introduce'");
    target.tv_product_introduce = finder.castView(view, R.id.tv_product_introduce, "field 'tv_product_introduce'");
    // ll_location shares the goFactory handler with tv_go_factory; init hides it, so it only takes
    // taps if something makes it visible again.
    view = finder.findRequiredView(source, R.id.ll_location, "field 'll_location' and method 'goFactory'");
    target.ll_location = finder.castView(view, R.id.ll_location, "field 'll_location'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFactory();
      }
    });
  }

  /**
   * Sets each bound field back to null; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.iv_product = null;
    target.tv_go_factory = null;
    target.tv_product_name = null;
    target.tv_distance = null;
    target.tv_product_price = null;
    target.tv_factory_name = null;
    target.tv_factory_address = null;
    target.tv_product_size = null;
    target.tv_product_params = null;
    target.ll_stock = null;
    target.tv_stock = null;
    target.tv_product_introduce = null;
    target.ll_location = null;
  }
}
