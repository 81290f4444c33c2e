/*
 * Wires a SettingsPushActivity to its layout: bind stores four ToggleButtons and the time TextView
 * in the activity's fields through the Finder, which fails if any id is missing or holds the wrong
 * view type. The time view is both a field and a click target whose debounced listener calls
 * onTimeClick. unbind clears all five fields and leaves that listener attached.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class SettingsPushActivity$$ViewBinder<T extends SettingsPushActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_settings_push_tb, "field 'tbPush'");
    target.tbPush = finder.castView(view, R.id.my_settings_push_tb, "field 'tbPush'");
    view = finder.findRequiredView(source, R.id.my_settings_push_tb_comment, "field 'tbCommentMe'");
    target.tbCommentMe = finder.castView(view, R.id.my_settings_push_tb_comment, "field 'tbCommentMe'");
    view = finder.findRequiredView(source, R.id.my_settings_push_tb_at, "field 'tbAtMe'");
    target.tbAtMe = finder.castView(view, R.id.my_settings_push_tb_at, "field 'tbAtMe'");
    view = finder.findRequiredView(source, R.id.my_settings_push_tb_follow, "field 'tbFollowMe'");
    target.tbFollowMe = finder.castView(view, R.id.my_settings_push_tb_follow, "field 'tbFollowMe'");
    // One lookup serves both roles, so its description names the field and the method.
    view = finder.findRequiredView(source, R.id.my_settings_push_tv_time, "field 'tvTime' and method 'onTimeClick'");
    target.tvTime = finder.castView(view, R.id.my_settings_push_tv_time, "field 'tvTime'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tbPush = null;
    target.tbCommentMe = null;
    target.tbAtMe = null;
    target.tbFollowMe = null;
    target.tvTime = null;
  }
}
