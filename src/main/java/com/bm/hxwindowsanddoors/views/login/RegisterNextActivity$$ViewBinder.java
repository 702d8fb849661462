/*
 * Wires the second registration step's views into a RegisterNextActivity. bind finds the nav bar,
 * both password fields, the shop name and licence fields and the register button by id, and casts
 * each into its field. It then routes debounced clicks on the button to register. unbind clears
 * those six fields.
 */
package com.bm.hxwindowsanddoors.views.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

/**
 * 第二步注册
 */
public class RegisterNextActivity$$ViewBinder<T extends RegisterNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_password_again, "field 'et_password_again'");
    target.et_password_again = finder.castView(view, R.id.et_password_again, "field 'et_password_again'");
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'et_shop_name'");
    target.et_shop_name = finder.castView(view, R.id.et_shop_name, "field 'et_shop_name'");
    view = finder.findRequiredView(source, R.id.et_shop_lincence, "field 'et_shop_lincence'");
    target.et_shop_lincence = finder.castView(view, R.id.et_shop_lincence, "field 'et_shop_lincence'");
    // The register button is both a field and a click target, so one lookup feeds both.
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'register'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.register();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only fields are cleared; the click listener set in bind stays on the button.
    target.nav = null;
    target.et_password = null;
    target.et_password_again = null;
    target.et_shop_name = null;
    target.et_shop_lincence = null;
    target.tv_register = null;
  }
}
