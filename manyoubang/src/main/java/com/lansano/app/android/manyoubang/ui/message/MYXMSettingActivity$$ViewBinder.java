/*
 * Connects MYXMSettingActivity to its layout: bind looks up the two toggle buttons by id and
 * stores them in the activity's fields, and routes clicks on the clean text view to onCleanClick.
 * unbind clears both fields again.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class MYXMSettingActivity$$ViewBinder<T extends MYXMSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.msg_myxm_setting_tb_close_remind, "field 'tbCloseRemind'");
    target.tbCloseRemind = finder.castView(view, R.id.msg_myxm_setting_tb_close_remind, "field 'tbCloseRemind'");
    view = finder.findRequiredView(source, R.id.msg_myxm_setting_tb_top, "field 'tbTop'");
    target.tbTop = finder.castView(view, R.id.msg_myxm_setting_tb_top, "field 'tbTop'");
    view = finder.findRequiredView(source, R.id.msg_myxm_setting_tv_clean, "method 'onCleanClick'");
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // queues only one clean request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onCleanClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tbCloseRemind = null;
    target.tbTop = null;
  }
}
