/*
 * Binds a DynamicSendSelectRoomActivity's views and click handlers through ButterKnife. bind looks
 * up the room list, room image and keyword field by id and stores them in the activity's fields.
 * It then attaches listeners that forward taps on the cancel and confirm views to onCancelClick
 * and onConfirmlClick. unbind clears only the three view fields. The text passed to
 * findRequiredView names the field or method, so an error for a missing id in the layout says
 * which one is missing.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class DynamicSendSelectRoomActivity$$ViewBinder<T extends com.lansano.app.android.manyoubang.ui.dynamic.DynamicSendSelectRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPHListView = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_send_select_room_item_view, "field 'mPHListView'"), R.id.dynamic_send_select_room_item_view, "field 'mPHListView'");
    target.ivRoom = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_send_select_room_iv, "field 'ivRoom'"), R.id.dynamic_send_select_room_iv, "field 'ivRoom'");
    target.edtKeyword = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_send_select_room_edt, "field 'edtKeyword'"), R.id.dynamic_send_select_room_edt, "field 'edtKeyword'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.dynamic_send_select_room_tv_cancel, "method 'onCancelClick'");
    // The listener keeps both the binder and the target, but onClick uses only the target.
    view.setOnClickListener(new CancelClickListener(this,target));
    view = (View) finder.findRequiredView(source, R.id.dynamic_send_select_room_tv_confirm, "method 'onConfirmlClick'");
    view.setOnClickListener(new ConfirmClickListener(this,target));
  }

  /**
   * The click listeners set in bind stay on their views. Only the activity's references to the
   * bound views are dropped.
   */
  @Override public void unbind(T target) {
    target.mPHListView = null;
    target.ivRoom = null;
    target.edtKeyword = null;
  }

  class CancelClickListener implements View.OnClickListener{
    private DynamicSendSelectRoomActivity$$ViewBinder<T> binder;
    private T inner;

    CancelClickListener(DynamicSendSelectRoomActivity$$ViewBinder<T> binder,T inner){
      this.binder = binder;
      this.inner = inner;
    }

    @Override
    public void onClick(View v) {
      inner.onCancelClick();
    }
  }

  class ConfirmClickListener implements View.OnClickListener{
    private DynamicSendSelectRoomActivity$$ViewBinder<T> binder;
    private T inner;

    ConfirmClickListener(DynamicSendSelectRoomActivity$$ViewBinder<T> binder,T inner){
      this.binder = binder;
      this.inner = inner;
    }

    @Override
    public void onClick(View v) {
      inner.onConfirmlClick();
    }
  }

}
