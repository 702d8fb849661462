/*
 * Wires the first registration screen's views into a RegisterActivity. bind finds each view by id
 * and casts it into its field. It also attaches debounced click listeners that call getCode,
 * goRegistrationAgreement and goNextStep. unbind clears the seven fields. Every id is required, so
 * the layout must contain all of them.
 */
package com.bm.hxwindowsanddoors.views.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

/**
 * 注册
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    // The debounce only guards against rapid double taps; RegisterActivity.getCode itself blocks
    // further clicks while its countdown runs.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'getCode'");
    target.tv_get_code = finder.castView(view, R.id.tv_get_code, "field 'tv_get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getCode();
      }
    });
    // rb_agree gets no listener; goNextStep just reads its checked state.
    view = finder.findRequiredView(source, R.id.rb_agree, "field 'rb_agree'");
    target.rb_agree = finder.castView(view, R.id.rb_agree, "field 'rb_agree'");
    view = finder.findRequiredView(source, R.id.tv_registration_agreement, "field 'tv_registration_agreement' and method 'goRegistrationAgreement'");
    target.tv_registration_agreement = finder.castView(view, R.id.tv_registration_agreement, "field 'tv_registration_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goRegistrationAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'goNextStep'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goNextStep();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only fields are cleared; the three click listeners set in bind remain on their views.
    target.nav = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.rb_agree = null;
    target.tv_registration_agreement = null;
    target.tv_next = null;
  }
}
