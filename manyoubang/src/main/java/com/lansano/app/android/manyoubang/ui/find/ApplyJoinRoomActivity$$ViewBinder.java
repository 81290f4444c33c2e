/*
 * Connects an ApplyJoinRoomActivity to its layout: bind stores the text box in mEditText and the
 * button in btnApply and sends button clicks to onButtonClick, and unbind clears both fields.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class ApplyJoinRoomActivity$$ViewBinder<T extends ApplyJoinRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_apply_join_room_edt, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.find_apply_join_room_edt, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.find_apply_join_room_btn, "field 'btnApply' and method 'onButtonClick'");
    target.btnApply = finder.castView(view, R.id.find_apply_join_room_btn, "field 'btnApply'");
    // The debouncing listener ignores a click that comes right after another, so a fast double tap
    // reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
    target.btnApply = null;
  }
}
