/*
 * Wires CreateRoomByFaceActivity's views to the target. bind stores the number display, the done
 * layout, the done text and the user-icon grid in the target's fields. It then attaches a click
 * listener to the confirm button, to each of the ten digit keys and to the delete key, building
 * each listener with this binder and the target. unbind clears only the four fields, and the
 * listeners stay on their views.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class CreateRoomByFaceActivity$$ViewBinder<T extends CreateRoomByFaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when an id is missing
    // from source, so each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_edt, "field 'edtNumber'");
    target.edtNumber = finder.castView(view, R.id.msg_create_room_by_face_edt, "field 'edtNumber'");
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_rl_done, "field 'rlDone'");
    target.rlDone = finder.castView(view, R.id.msg_create_room_by_face_rl_done, "field 'rlDone'");
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_tv_done, "field 'tvDone'");
    target.tvDone = finder.castView(view, R.id.msg_create_room_by_face_tv_done, "field 'tvDone'");
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_gv, "field 'gvUserIcon'");
    target.gvUserIcon = finder.castView(view, R.id.msg_create_room_by_face_gv, "field 'gvUserIcon'");
    // The confirm button keeps no field and gets only a listener; its description names oBtnClick.
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_btn, "method 'oBtnClick'");
    view.setOnClickListener(new FaceOkClickListener(this, target));
    // Each digit key from one to nine and zero gets its own listener class; the descriptions pair
    // them with onOneClick through onZeroClick.
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_tv_one, "method 'onOneClick'");
    view.setOnClickListener(new FaceOneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_tv_two, "method 'onTwoClick'");
    view.setOnClickListener(new FaceTwoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_tv_three, "method 'onThreeClick'");
    view.setOnClickListener(new FaceThreeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_tv_four, "method 'onFourClick'");
    view.setOnClickListener(new FaceFourClickListener(this, target));
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_tv_five, "method 'onFiveClick'");
    view.setOnClickListener(new FaceFiveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_tv_six, "method 'onSixClick'");
    view.setOnClickListener(new FaceSixClickListener(this, target));
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_tv_seven, "method 'onSevenClick'");
    view.setOnClickListener(new FaceSevenClickListener(this, target));
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_tv_eight, "method 'onEightClick'");
    view.setOnClickListener(new FaceEightClickListener(this, target));
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_tv_nine, "method 'onNineClick'");
    view.setOnClickListener(new FaceNineClickListener(this, target));
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_tv_zero, "method 'onZeroClick'");
    view.setOnClickListener(new FaceZeroClickListener(this, target));
    // The delete key is bound last, and its description names onDelClick.
    view = finder.findRequiredView(source, R.id.msg_create_room_by_face_iv_del, "method 'onDelClick'");
    view.setOnClickListener(new FaceDelClickListener(this, target));
  }

  /**
   * The views themselves keep the listeners attached in bind; only these references are dropped.
   */
  @Override public void unbind(T target) {
    target.edtNumber = null;
    target.rlDone = null;
    target.tvDone = null;
    target.gvUserIcon = null;
  }
}
