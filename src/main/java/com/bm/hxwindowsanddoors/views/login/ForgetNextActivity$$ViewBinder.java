/*
 * Binds the ForgetNextActivity fields for the navigation bar, both password inputs and the confirm
 * button to views looked up by id, and routes debounced confirm taps to confirm(). unbind clears
 * the same four fields.
 */
package com.bm.hxwindowsanddoors.views.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class ForgetNextActivity$$ViewBinder<T extends ForgetNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'et_new_password'");
    target.et_new_password = finder.castView(view, R.id.et_new_password, "field 'et_new_password'");
    view = finder.findRequiredView(source, R.id.et_new_password_again, "field 'et_new_password_again'");
    target.et_new_password_again = finder.castView(view, R.id.et_new_password_again, "field 'et_new_password_again'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    // DebouncingOnClickListener drops clicks that arrive before its reset runs, so a fast double
    // tap triggers only one password change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Reverses bind by nulling every field it set, so the activity drops its view references.
    target.nav = null;
    target.et_new_password = null;
    target.et_new_password_again = null;
    target.tv_confirm = null;
  }
}
