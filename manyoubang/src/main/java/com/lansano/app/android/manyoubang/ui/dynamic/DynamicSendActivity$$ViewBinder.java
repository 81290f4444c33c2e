/*
 * Binds DynamicSendActivity's views and click handlers to its inflated layout. bind looks up each
 * id in source and stores the cast view in the matching field. It attaches debounced click
 * listeners that pass each tap on to the activity's handler methods. unbind clears the fields
 * again. bind must run before the activity reads any of these fields.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class DynamicSendActivity$$ViewBinder<T extends DynamicSendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the layout lacks an id. castView casts
   * the found view to the type of the field it is assigned to. The same local view is reused for
   * each lookup, so each listener is attached before the next id is looked up.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_send, "field 'resizeLayout'");
    target.resizeLayout = finder.castView(view, R.id.dynamic_send, "field 'resizeLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_send_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.dynamic_send_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.dynamic_send_edt_title, "field 'edtTitle'");
    target.edtTitle = finder.castView(view, R.id.dynamic_send_edt_title, "field 'edtTitle'");
    view = finder.findRequiredView(source, R.id.dynamic_send_edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.dynamic_send_edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.dynamic_send_gv, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.dynamic_send_gv, "field 'gvPhoto'");
    view = finder.findRequiredView(source, R.id.chat_face_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.chat_face_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.chat_face_dots_ll, "field 'mDotsLayout'");
    target.mDotsLayout = finder.castView(view, R.id.chat_face_dots_ll, "field 'mDotsLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_send_emoji_ll, "field 'llEmoji'");
    target.llEmoji = finder.castView(view, R.id.dynamic_send_emoji_ll, "field 'llEmoji'");
    // ivEmoji is both kept in a field and given a click listener, so the one lookup serves both.
    view = finder.findRequiredView(source, R.id.dynamic_send_iv_emoji, "field 'ivEmoji' and method 'onEmojiClick'");
    target.ivEmoji = finder.castView(view, R.id.dynamic_send_iv_emoji, "field 'ivEmoji'");
    // The debouncing listener calls doClick, which hands the clicked view straight to the
    // activity's onEmojiClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEmojiClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_send_cb_ask_doc, "field 'cbAskAoc'");
    target.cbAskAoc = finder.castView(view, R.id.common_send_cb_ask_doc, "field 'cbAskAoc'");
    view = finder.findRequiredView(source, R.id.dynamic_send_ll_room, "field 'llRoom'");
    target.llRoom = finder.castView(view, R.id.dynamic_send_ll_room, "field 'llRoom'");
    // The photo, at, submit and room views are not stored in fields. They are looked up only so
    // that their clicks reach the matching activity method.
    view = finder.findRequiredView(source, R.id.dynamic_send_iv_photo, "method 'onPhotoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_send_iv_at, "method 'onAtClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAtClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_send_tv_submit, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_send_rl_room, "method 'onRoomClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRoomClick(p0);
      }
    });
  }

  /**
   * Nulls only the eleven stored fields. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.resizeLayout = null;
    target.tvTitle = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.gvPhoto = null;
    target.mViewPager = null;
    target.mDotsLayout = null;
    target.llEmoji = null;
    target.ivEmoji = null;
    target.cbAskAoc = null;
    target.llRoom = null;
  }
}
