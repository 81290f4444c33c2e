/*
 * Binds TopicCommentActivity's views and click handlers for ButterKnife. bind looks up each id in
 * source, casts the view to the target field's type and stores it, and attaches debouncing click
 * listeners that forward to five of the activity's methods. unbind clears the eleven view fields,
 * so bind must run before the fields are used. The click listeners set in bind stay on their views
 * after unbind.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class TopicCommentActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.dynamic.TopicCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView throws if the id is absent from
    // source, and the quoted text names the field or method in that error.
    View view;
    view = finder.findRequiredView(source, R.id.topic_comment_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.topic_comment_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.topic_comment_edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.topic_comment_edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.common_send_cb_forward, "field 'cbForward'");
    target.cbForward = finder.castView(view, R.id.common_send_cb_forward, "field 'cbForward'");
    view = finder.findRequiredView(source, R.id.chat_face_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.chat_face_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.chat_face_dots_ll, "field 'mDotsLayout'");
    target.mDotsLayout = finder.castView(view, R.id.chat_face_dots_ll, "field 'mDotsLayout'");
    view = finder.findRequiredView(source, R.id.topic_comment_emoji_ll, "field 'llEmoji'");
    target.llEmoji = finder.castView(view, R.id.topic_comment_emoji_ll, "field 'llEmoji'");
    view = finder.findRequiredView(source, R.id.comment_topic, "field 'resizeLayout'");
    target.resizeLayout = finder.castView(view, R.id.comment_topic, "field 'resizeLayout'");
    // ivEmoji and ivPhoto are both stored and wired: the view is cast into the field first, then
    // the same view gets a listener that calls the activity handler.
    view = finder.findRequiredView(source, R.id.common_send_iv_emoji, "field 'ivEmoji' and method 'onFaceClick'");
    target.ivEmoji = finder.castView(view, R.id.common_send_iv_emoji, "field 'ivEmoji'");
    // target is final so the anonymous listener can capture it; DebouncingOnClickListener filters
    // rapid repeated taps before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onFaceClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.common_send_iv_photo, "field 'ivPhoto' and method 'onPhotoClick'");
    target.ivPhoto = finder.castView(view, R.id.common_send_iv_photo, "field 'ivPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onPhotoClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.dynamic_send_iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.dynamic_send_iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.dynamic_send_fl, "field 'flPic'");
    target.flPic = finder.castView(view, R.id.dynamic_send_fl, "field 'flPic'");
    // The @, submit and close views get no field: they are found only so their click handlers can
    // be attached, and they must still exist or bind fails.
    view = finder.findRequiredView(source, R.id.common_send_iv_at, "method 'onAtClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onAtClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.topic_comment_tv_submit, "method 'onSubmitClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onSubmitClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.dynamic_send_iv_close, "method 'onCloseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onCloseClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the eleven fields are nulled; the five click listeners attached in bind stay on their
    // views and still reference target.
    target.tvTitle = null;
    target.edtContent = null;
    target.cbForward = null;
    target.mViewPager = null;
    target.mDotsLayout = null;
    target.llEmoji = null;
    target.resizeLayout = null;
    target.ivEmoji = null;
    target.ivPhoto = null;
    target.ivPic = null;
    target.flPic = null;
  }
}
