/*
 * Wires the login screen's views into a LoginActivity. bind looks up each view by resource id in
 * the source and casts it into the matching field. It also attaches debounced click listeners that
 * call the activity's login, registerUser, forgetPassword and goMain methods. unbind nulls the
 * fields again. findRequiredView fails when an id is absent, so every listed id must exist in the
 * inflated layout, and binding must happen before the activity reads these fields.
 */
package com.bm.hxwindowsanddoors.views.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

/**
 * 登陆界面
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the target in the error raised when the view is not found.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    // One lookup serves both the tv_login field and the login click handler, so the same view
    // receives the listener below.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    // DebouncingOnClickListener ignores a click arriving right after another, so a quick double
    // tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'registerUser'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.registerUser();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget' and method 'forgetPassword'");
    target.tv_forget = finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.forgetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_remember_password, "field 'btn_remember_password'");
    target.btn_remember_password = finder.castView(view, R.id.btn_remember_password, "field 'btn_remember_password'");
    view = finder.findRequiredView(source, R.id.rb_passenger, "field 'rb_passenger'");
    target.rb_passenger = finder.castView(view, R.id.rb_passenger, "field 'rb_passenger'");
    view = finder.findRequiredView(source, R.id.ll_remember, "field 'll_remember'");
    target.ll_remember = finder.castView(view, R.id.ll_remember, "field 'll_remember'");
    // tv_passenger_login has a click handler but no field, so it is looked up without being
    // stored, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_passenger_login, "method 'goMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goMain();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only fields are cleared here; the click listeners set in bind stay on their views.
    target.nav = null;
    target.et_phone = null;
    target.et_password = null;
    target.tv_login = null;
    target.tv_register = null;
    target.tv_forget = null;
    target.btn_remember_password = null;
    target.rb_passenger = null;
    target.ll_remember = null;
  }
}
