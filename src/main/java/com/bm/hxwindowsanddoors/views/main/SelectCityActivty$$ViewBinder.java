/*
 * Binds the city picker's navigation bar, city ListView and letter index view into
 * SelectCityActivty's fields, and clears all three in unbind. bind fails if any of the three ids
 * is missing from the layout.
 */
package com.bm.hxwindowsanddoors.views.main;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.widget.MyLetterView;
import com.bm.hxwindowsanddoors.widget.NavigationBar;

public class SelectCityActivty$$ViewBinder<T extends SelectCityActivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.lv_cities, "field 'lv_cities'");
    target.lv_cities = finder.castView(view, R.id.lv_cities, "field 'lv_cities'");
    // The layout id letter_view maps to the field letterView; the message names the field, so a
    // failure points at the Java side.
    view = finder.findRequiredView(source, R.id.letter_view, "field 'letterView'");
    target.letterView = finder.castView(view, R.id.letter_view, "field 'letterView'");
  }

  @Override public void unbind(T target) {
    // Nulls each field so the activity no longer holds its views after unbinding.
    target.nav = null;
    target.lv_cities = null;
    target.letterView = null;
  }
}
