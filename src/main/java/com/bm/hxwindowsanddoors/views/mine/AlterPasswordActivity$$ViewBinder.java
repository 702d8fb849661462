/*
 * Connects an AlterPasswordActivity to its layout. bind finds each required view by id in source,
 * casts it to the field's type and stores it on the target, then puts a debounced click listener
 * on the confirm button that calls confirmPassword. unbind clears the same five fields so the
 * activity stops holding the views. Each lookup carries a text naming the field and method, so a
 * missing or wrongly typed view reports which binding failed.
 */
package com.bm.hxwindowsanddoors.views.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class AlterPasswordActivity$$ViewBinder<T extends com.bm.hxwindowsanddoors.views.mine.AlterPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = (NavigationBar) finder.castView(view, R.id.nav, "field 'nav'");
    view = (View) finder.findRequiredView(source, R.id.et_old_password, "field 'et_old_password'");
    target.et_old_password = (EditText) finder.castView(view, R.id.et_old_password, "field 'et_old_password'");
    view = (View) finder.findRequiredView(source, R.id.et_new_password, "field 'et_new_password'");
    target.et_new_password = (EditText) finder.castView(view, R.id.et_new_password, "field 'et_new_password'");
    view = (View) finder.findRequiredView(source, R.id.et_confirm_password, "field 'et_confirm_password'");
    target.et_confirm_password = (EditText) finder.castView(view, R.id.et_confirm_password, "field 'et_confirm_password'");
    // The same view fills tv_confirm and also gets the click listener, which is why its text names
    // both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'confirmPassword'");
    target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    // DebouncingOnClickListener ignores quick repeat taps, so a double tap does not send two
    // password change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.confirmPassword();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind mirrors bind, so any field added to bind has to be cleared here as well.
    target.nav = null;
    target.et_old_password = null;
    target.et_new_password = null;
    target.et_confirm_password = null;
    target.tv_confirm = null;
  }
}
