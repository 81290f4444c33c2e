/*
 * Wires ChatActivity to its layout: bind looks up each listed id in source, stores the view in the
 * matching target field, and attaches click listeners that forward to the activity's handler
 * methods. unbind undoes only the field assignments. Every lookup goes through findRequiredView,
 * so binding fails if any listed id is absent from the layout. Click handlers are wrapped in
 * ButterKnife's DebouncingOnClickListener, which filters rapid repeated clicks before the handler
 * runs.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

/**
 * T is limited to ChatActivity or a subclass so the fields and handler methods can be reached
 * directly; those members must therefore not be private.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. The quoted text passed to findRequiredView
   * and castView only names the field or method in the error raised when an id is missing or has
   * the wrong view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_chat_iv_emoji, "field 'ivEmoji' and method 'onEmojiClick'");
    target.ivEmoji = finder.castView(view, R.id.msg_chat_iv_emoji, "field 'ivEmoji'");
    // The listener closes over the final target, so clicks always reach the activity that was
    // bound, and the clicked view is passed on unchanged as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onEmojiClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_chat, "field 'resizeLayout'");
    target.resizeLayout = finder.castView(view, R.id.msg_chat, "field 'resizeLayout'");
    view = finder.findRequiredView(source, R.id.msg_chat_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.msg_chat_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.msg_chat_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.msg_chat_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.msg_chat_edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.msg_chat_edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.msg_chat_bottom_more, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.msg_chat_bottom_more, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.chat_face_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.chat_face_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.chat_face_dots_ll, "field 'mDotsLayout'");
    target.mDotsLayout = finder.castView(view, R.id.chat_face_dots_ll, "field 'mDotsLayout'");
    view = finder.findRequiredView(source, R.id.msg_chat_emoji_ll, "field 'llEmoji'");
    target.llEmoji = finder.castView(view, R.id.msg_chat_emoji_ll, "field 'llEmoji'");
    view = finder.findRequiredView(source, R.id.msg_chat_tv_send, "field 'tvSend' and method 'onSendClick'");
    target.tvSend = finder.castView(view, R.id.msg_chat_tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSendClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_chat_iv_more, "field 'ivMore' and method 'onAddClick'");
    target.ivMore = finder.castView(view, R.id.msg_chat_iv_more, "field 'ivMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAddClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_chat_swipe_container, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.msg_chat_swipe_container, "field 'swipeLayout'");
    // The settings, pz, tp, mp and cure_drug views are looked up only to receive a click listener;
    // they have no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.msg_chat_tv_setting, "method 'onSettingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSettingClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_chat_iv_pz, "method 'onPZClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPZClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_chat_iv_tp, "method 'onTPClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTPClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_chat_iv_mp, "method 'onMPClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMPClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_chat_iv_cure_drug, "method 'onDrugClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDrugClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the twelve fields assigned in bind. Click listeners set in bind are left on
   * their views.
   */
  @Override public void unbind(T target) {
    target.ivEmoji = null;
    target.resizeLayout = null;
    target.tvTitle = null;
    target.mListView = null;
    target.edtContent = null;
    target.llMore = null;
    target.mViewPager = null;
    target.mDotsLayout = null;
    target.llEmoji = null;
    target.tvSend = null;
    target.ivMore = null;
    target.swipeLayout = null;
  }
}
