/*
 * Wires the views of UserFragment's layout to its fields and click handlers, and later clears
 * those fields. bind looks up each view by resource id through the ButterKnife Finder and casts it
 * into the matching package-private field of the target. For eight views it also attaches a
 * debouncing listener that calls the target's handler method. unbind nulls the ten fields that
 * bind assigned. bind must run before any field or handler is used.
 */
package com.bm.hxwindowsanddoors.views.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.hxwindowsanddoors.R;

public class UserFragment$$ViewBinder<T extends com.bm.hxwindowsanddoors.views.mine.UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the Finder searches. findRequiredView fails, with the quoted
   * description in its message, when an id is absent, so every id listed here must exist in the
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'iv_user_icon' and method 'alterIcon'");
    target.iv_user_icon = finder.castView(view, R.id.iv_user_icon, "field 'iv_user_icon'");
    // DebouncingOnClickListener drops further clicks until the main thread has run its queue once,
    // so a quick double tap calls alterIcon once rather than twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.alterIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.rl_my_history, "field 'rl_my_history' and method 'goMyHistory'");
    target.rl_my_history = finder.castView(view, R.id.rl_my_history, "field 'rl_my_history'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goMyHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alter_password, "field 'rl_alter_password' and method 'goAlterPassword'");
    target.rl_alter_password = finder.castView(view, R.id.rl_alter_password, "field 'rl_alter_password'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goAlterPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rl_feedback' and method 'goFeedback'");
    target.rl_feedback = finder.castView(view, R.id.rl_feedback, "field 'rl_feedback'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFeedback();
      }
    });
    // rl_server_rule gets a field but no listener, so tapping it does nothing through this binder.
    view = finder.findRequiredView(source, R.id.rl_server_rule, "field 'rl_server_rule'");
    target.rl_server_rule = finder.castView(view, R.id.rl_server_rule, "field 'rl_server_rule'");
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rl_setting' and method 'goSetting'");
    target.rl_setting = finder.castView(view, R.id.rl_setting, "field 'rl_setting'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_alter, "field 'iv_alter' and method 'goAlterUserInfo'");
    target.iv_alter = finder.castView(view, R.id.iv_alter, "field 'iv_alter'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goAlterUserInfo();
      }
    });
    // rl_about_us and rl_check_feed get listeners only; no field holds them, which is why unbind
    // does not touch them.
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'goAboutUs'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goAboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_feed, "method 'goCheckFeedback'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goCheckFeedback();
      }
    });
  }

  /**
   * This clears only the ten fields that bind assigned; the click listeners attached in bind
   * remain on their views.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.iv_user_icon = null;
    target.tv_nick_name = null;
    target.tv_phone = null;
    target.rl_my_history = null;
    target.rl_alter_password = null;
    target.rl_feedback = null;
    target.rl_server_rule = null;
    target.rl_setting = null;
    target.iv_alter = null;
  }
}
