/*
 * Connects SignUpSetNameActivity to its layout. bind looks up each view the activity uses by
 * resource id and casts it into the matching field. It also attaches debounced click handlers that
 * forward to the activity's onIconClick, onPreviousClick and onNextClick. unbind clears the same
 * ten fields again, so the activity stops holding the views.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class SignUpSetNameActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.my.SignUpSetNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView call throws with the quoted
    // field or method description when the id is absent from source, so a missing view stops
    // binding at that point.
    View view;
    view = finder.findRequiredView(source, R.id.sign_up_set_name_sv, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.sign_up_set_name_sv, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.sign_up_set_name_rl_topic, "field 'rlTopic'");
    target.rlTopic = finder.castView(view, R.id.sign_up_set_name_rl_topic, "field 'rlTopic'");
    view = finder.findRequiredView(source, R.id.sign_up_set_name_iv, "field 'ivTopicIcon'");
    target.ivTopicIcon = finder.castView(view, R.id.sign_up_set_name_iv, "field 'ivTopicIcon'");
    view = finder.findRequiredView(source, R.id.sign_up_set_name_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.sign_up_set_name_tv, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sign_up_set_name_tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.sign_up_set_name_tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.sign_up_set_name_tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.sign_up_set_name_tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.sign_up_set_name_tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.sign_up_set_name_tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.sign_up_set_name_tv_name_failed, "field 'tvFailed'");
    target.tvFailed = finder.castView(view, R.id.sign_up_set_name_tv_name_failed, "field 'tvFailed'");
    // The avatar view is both stored in a field and wired to a click handler, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.sign_up_set_name_iv_icon, "field 'ivIcon' and method 'onIconClick'");
    target.ivIcon = finder.castView(view, R.id.sign_up_set_name_iv_icon, "field 'ivIcon'");
    // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap does not
    // call onIconClick twice in a row.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onIconClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_up_set_name_edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.sign_up_set_name_edt_name, "field 'edtName'");
    // The back and next views are used only for clicks and get no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.sign_up_set_name_tv_back, "method 'onPreviousClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onPreviousClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_up_set_name_tv_next, "method 'onNextClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onNextClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay attached to their views.
    target.mScrollView = null;
    target.rlTopic = null;
    target.ivTopicIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvNum = null;
    target.tvHint = null;
    target.tvFailed = null;
    target.ivIcon = null;
    target.edtName = null;
  }
}
