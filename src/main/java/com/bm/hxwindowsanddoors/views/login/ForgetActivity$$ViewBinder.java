/*
 * Binds the ForgetActivity fields to views looked up by id in the given source, and attaches
 * debounced click handlers that call the activity's goFindPassword and getCode. Each
 * findRequiredView call carries a description naming the field, plus the method for the two
 * clickable views. unbind clears the same six fields that bind set.
 */
package com.bm.hxwindowsanddoors.views.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; for the clickable views, the same reference is first
    // cast into the field and then given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'goFindPassword'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    // DebouncingOnClickListener drops clicks that arrive before its reset runs, so a fast double
    // tap calls goFindPassword only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goFindPassword();
      }
    });
    // Same pattern for the code button: the field is bound first, then taps are routed to getCode.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'getCode'");
    target.tv_get_code = finder.castView(view, R.id.tv_get_code, "field 'tv_get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register, "field 'll_register'");
    target.ll_register = finder.castView(view, R.id.ll_register, "field 'll_register'");
  }

  @Override
  public void unbind(T target) {
    // Drops each reference set in bind, so the activity no longer holds these views.
    target.nav = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_next = null;
    target.tv_get_code = null;
    target.ll_register = null;
  }
}
