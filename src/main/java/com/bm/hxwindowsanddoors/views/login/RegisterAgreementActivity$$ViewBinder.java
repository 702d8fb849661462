/*
 * Binds the agreement screen's nav bar into RegisterAgreementActivity, failing if the layout lacks
 * it, and nulls the field on unbind.
 */
package com.bm.hxwindowsanddoors.views.login;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

/**
 * 注册协议
 */
public class RegisterAgreementActivity$$ViewBinder<T extends RegisterAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
  }

  @Override public void unbind(T target) {
    target.nav = null;
  }
}
