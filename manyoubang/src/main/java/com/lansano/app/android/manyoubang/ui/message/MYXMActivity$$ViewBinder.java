/*
 * Binds the chat screen's layout views into the activity's fields and connects its click handlers.
 * bind() looks up each view by resource id under the given source, casts it to the field's type
 * and stores it on the target. For clickable views it also adds a debouncing listener that
 * forwards the click to the matching target method. unbind() sets the bound fields back to null
 * but leaves the listeners on the views.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

/**
 * The type parameter lets this binder fill MYXMActivity or any subclass of it, because the target
 * is reached through T.
 */
public class MYXMActivity$$ViewBinder<T extends MYXMActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how the source is searched, and the target receives the results. Each
   * lookup fails at once if its id is missing from the layout, so no field is left null after bind
   * returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and method that depend on this id, and it appears in
    // the failure message when the view is absent.
    view = finder.findRequiredView(source, R.id.msg_myxm, "field 'resizeLayout'");
    target.resizeLayout = finder.castView(view, R.id.msg_myxm, "field 'resizeLayout'");
    view = finder.findRequiredView(source, R.id.msg_my_xm_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.msg_my_xm_lv, "field 'mListView'");
    // This view is both stored in a field and given a click handler, so one lookup serves both and
    // the same View object gets the listener.
    view = finder.findRequiredView(source, R.id.msg_myxm_tv_auth, "field 'tvAuth' and method 'onAuthClick'");
    target.tvAuth = finder.castView(view, R.id.msg_myxm_tv_auth, "field 'tvAuth'");
    // DebouncingOnClickListener drops a rapid repeat click, then hands the clicked view to the
    // activity's handler.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAuthClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_myxm_ll_guide, "field 'llGuide'");
    target.llGuide = finder.castView(view, R.id.msg_myxm_ll_guide, "field 'llGuide'");
    view = finder.findRequiredView(source, R.id.msg_myxm_ll_input, "field 'llInput'");
    target.llInput = finder.castView(view, R.id.msg_myxm_ll_input, "field 'llInput'");
    view = finder.findRequiredView(source, R.id.msg_myxm_edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.msg_myxm_edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.msg_myxm_iv_emoji, "field 'ivEmoji' and method 'onEmojiClick'");
    target.ivEmoji = finder.castView(view, R.id.msg_myxm_iv_emoji, "field 'ivEmoji'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onEmojiClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_myxm_emoji_ll, "field 'llEmoji'");
    target.llEmoji = finder.castView(view, R.id.msg_myxm_emoji_ll, "field 'llEmoji'");
    view = finder.findRequiredView(source, R.id.msg_myxm_iv_more, "field 'ivMore' and method 'onAddClick'");
    target.ivMore = finder.castView(view, R.id.msg_myxm_iv_more, "field 'ivMore'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAddClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_myxm_tv_send, "field 'tvSend' and method 'onSendClick'");
    target.tvSend = finder.castView(view, R.id.msg_myxm_tv_send, "field 'tvSend'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSendClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_myxm_swipe_container, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.msg_myxm_swipe_container, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.chat_face_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.chat_face_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.chat_face_dots_ll, "field 'mDotsLayout'");
    target.mDotsLayout = finder.castView(view, R.id.chat_face_dots_ll, "field 'mDotsLayout'");
    // The views at the next three ids are looked up only to attach click handlers. No field holds
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.msg_myxm_tv_start, "method 'onStartClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onStartClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_myxm_tv_cheats, "method 'onCheatsClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCheatsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_my_xm_tv_setting, "method 'onSettingClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSettingClick(p0);
      }
    });
  }

  /**
   * Clears exactly the thirteen fields that bind assigned. Any view reference left in a field
   * would keep the old view hierarchy reachable from the activity.
   */
  @Override public void unbind(T target) {
    target.resizeLayout = null;
    target.mListView = null;
    target.tvAuth = null;
    target.llGuide = null;
    target.llInput = null;
    target.edtContent = null;
    target.ivEmoji = null;
    target.llEmoji = null;
    target.ivMore = null;
    target.tvSend = null;
    target.swipeLayout = null;
    target.mViewPager = null;
    target.mDotsLayout = null;
  }
}
