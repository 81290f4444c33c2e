/*
 * Wires a SettingsActivity to its inflated layout. bind looks up three views and stores them in
 * the activity's fields, then attaches click listeners to nine more views, each forwarding the
 * click to the matching handler method on the activity. Every lookup goes through the supplied
 * Finder with the view id and a description for its error message, so a layout missing any of
 * these ids fails at bind time rather than at first use. unbind reverses only the field
 * assignments.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target receives the views and handlers; source is the object the Finder searches for each id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; castView then casts the found View
    // to the field's declared type (TextView or ImageView here), so a layout holding the wrong
    // widget type also fails here.
    view = finder.findRequiredView(source, R.id.my_settings_tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.my_settings_tv_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.my_settings_tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.my_settings_tv_version_name, "field 'tvVersionName'");
    view = finder.findRequiredView(source, R.id.my_settings_iv_version_hint, "field 'ivVersionHint'");
    target.ivVersionHint = finder.castView(view, R.id.my_settings_iv_version_hint, "field 'ivVersionHint'");
    // Each handler view gets its own DebouncingOnClickListener, which drops repeat taps arriving
    // before the pending click has been handled; doClick passes the clicked View straight to the
    // activity method.
    view = finder.findRequiredView(source, R.id.my_settings_tv_account, "method 'onAcconntClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcconntClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_settings_tv_pwd, "method 'onPwdClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPwdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_settings_tv_comment, "method 'onCommentClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_settings_tv_push, "method 'onPushClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_settings_tv_font, "method 'onFontClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFontClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_settings_tv_cache, "method 'onCacheClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCacheClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_settings_tv_grade, "method 'onGradeClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGradeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_settings_tv_disclaimer, "method 'onDisclamierClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisclamierClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_settings_tv_version, "method 'onVersionClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_settings_tv_exit, "method 'onExitClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick(p0);
      }
    });
  }

  /**
   * Only the three view fields are cleared; the anonymous click listeners stay attached to their
   * views and still hold target.
   */
  @Override public void unbind(T target) {
    target.tvCacheSize = null;
    target.tvVersionName = null;
    target.ivVersionHint = null;
  }
}
