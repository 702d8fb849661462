/*
 * Binds SettingActivity's navigation bar, five tappable rows, logout text and cache-size text.
 * Each row and the logout text gets a debounced listener that calls the matching activity method.
 * Every view is found by id, cast to its field's type and stored on the target, and unbind clears
 * all eight fields. The text passed with each lookup names the field and method, so a failed
 * lookup or cast points to the exact binding.
 */
package com.bm.hxwindowsanddoors.views.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class SettingActivity$$ViewBinder<T extends com.bm.hxwindowsanddoors.views.mine.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = (NavigationBar) finder.castView(view, R.id.nav, "field 'nav'");
    // rl_clear_cache goes to clearCache, which checks whether there is any cache before offering
    // to delete it.
    view = (View) finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rl_clear_cache' and method 'clearCache'");
    target.rl_clear_cache = (RelativeLayout) finder.castView(view, R.id.rl_clear_cache, "field 'rl_clear_cache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clearCache();
      }
    });
    // rl_server_phone goes to goServerPhone, which asks for confirmation before starting a call.
    view = (View) finder.findRequiredView(source, R.id.rl_server_phone, "field 'rl_server_phone' and method 'goServerPhone'");
    target.rl_server_phone = (RelativeLayout) finder.castView(view, R.id.rl_server_phone, "field 'rl_server_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goServerPhone();
      }
    });
    // rl_help goes to goHelp, which asks the presenter for the help page.
    view = (View) finder.findRequiredView(source, R.id.rl_help, "field 'rl_help' and method 'goHelp'");
    target.rl_help = (RelativeLayout) finder.castView(view, R.id.rl_help, "field 'rl_help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goHelp();
      }
    });
    // rl_update_app goes straight to the presenter's version check.
    view = (View) finder.findRequiredView(source, R.id.rl_update_app, "field 'rl_update_app' and method 'goUpdateApp'");
    target.rl_update_app = (RelativeLayout) finder.castView(view, R.id.rl_update_app, "field 'rl_update_app'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goUpdateApp();
      }
    });
    // The rl_server_rule view is stored in the field named getRl_server_phone, and its click calls
    // goServerRule.
    view = (View) finder.findRequiredView(source, R.id.rl_server_rule, "field 'getRl_server_phone' and method 'goServerRule'");
    target.getRl_server_phone = (RelativeLayout) finder.castView(view, R.id.rl_server_rule, "field 'getRl_server_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goServerRule();
      }
    });
    // The id is tv_logout_1 while the field is tv_logout; both the cast and the listener use the
    // tv_logout_1 view.
    view = (View) finder.findRequiredView(source, R.id.tv_logout_1, "field 'tv_logout' and method 'logout'");
    target.tv_logout = (TextView) finder.castView(view, R.id.tv_logout_1, "field 'tv_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.logout();
      }
    });
    // tv_cache has no handler; init shows the measured cache size and a cache wipe clears it.
    view = (View) finder.findRequiredView(source, R.id.tv_cache, "field 'tv_cache'");
    target.tv_cache = (TextView) finder.castView(view, R.id.tv_cache, "field 'tv_cache'");
  }

  @Override
  public void unbind(T target) {
    // Each of the eight fields set in bind is cleared here, including getRl_server_phone and
    // tv_cache.
    target.nav = null;
    target.rl_clear_cache = null;
    target.rl_server_phone = null;
    target.rl_help = null;
    target.rl_update_app = null;
    target.getRl_server_phone = null;
    target.tv_logout = null;
    target.tv_cache = null;
  }
}
