/*
 * Binds JoinRoomWayActivity's required radio group field to its layout in bind, and clears it
 * again in unbind.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import com.lansano.app.android.manyoubang.R;

public class JoinRoomWayActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.find.JoinRoomWayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_join_room_way_rg, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.find_join_room_way_rg, "field 'mRadioGroup'");
  }

  @Override public void unbind(T target) {
    target.mRadioGroup = null;
  }
}
