/*
 * Connects TextActivity's navigation bar, image and two text views to its fields by id, casting
 * each to the field's type, and nulls all four in unbind. findRequiredView throws if any of nav,
 * iv, tv_describe or tv_introduce is missing from the layout.
 */
package com.bm.hxwindowsanddoors.views.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class TextActivity$$ViewBinder<T extends TextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    // Bound like the text views, but TextActivity only makes it visible once a message has been
    // rendered.
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tv_describe'");
    target.tv_describe = finder.castView(view, R.id.tv_describe, "field 'tv_describe'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce'");
    target.tv_introduce = finder.castView(view, R.id.tv_introduce, "field 'tv_introduce'");
  }

  @Override public void unbind(T target) {
    target.nav = null;
    target.iv = null;
    target.tv_describe = null;
    target.tv_introduce = null;
  }
}
