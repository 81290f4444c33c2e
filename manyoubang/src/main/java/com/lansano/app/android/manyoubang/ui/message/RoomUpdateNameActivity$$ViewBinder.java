/*
 * Binds RoomUpdateNameActivity's name field and its clear and save click handlers to views in the
 * inflated layout.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class RoomUpdateNameActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.message.RoomUpdateNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is absent, and the description string names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.my_update_room_name_edt, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.my_update_room_name_edt, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.my_update_room_name_iv_clean, "method 'onCleanClick'");
    // The debouncing listener drops extra clicks that arrive in quick succession, so one tap
    // triggers one save.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCleanClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_update_name_tv_save, "method 'onSaveClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSaveClick(p0);
        }
      });
  }

  @SuppressWarnings("UnusedDeclaration")
  @Override public void unbind(T target) {
    // Only the field is cleared on unbind; the click listeners remain attached.
    target.edtName = null;
  }
}
