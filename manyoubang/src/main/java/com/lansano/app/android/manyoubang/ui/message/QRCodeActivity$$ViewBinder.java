/*
 * Binds QRCodeActivity's three views: the QR image, the room icon and the room name text are
 * looked up by id, cast to the field types and stored. unbind sets all three back to null.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.view.View;

import butterknife.ButterKnife;

import com.lansano.app.android.manyoubang.R;

public class QRCodeActivity$$ViewBinder<T extends QRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.msg_qr_code_iv, "field 'ivQRCode'");
    target.ivQRCode = finder.castView(view, R.id.msg_qr_code_iv, "field 'ivQRCode'");
    view = finder.findRequiredView(source, R.id.msg_qr_code_iv_icon, "field 'ivRoomIcon'");
    target.ivRoomIcon = finder.castView(view, R.id.msg_qr_code_iv_icon, "field 'ivRoomIcon'");
    view = finder.findRequiredView(source, R.id.msg_qr_code_tv_name, "field 'tvRoomName'");
    target.tvRoomName = finder.castView(view, R.id.msg_qr_code_tv_name, "field 'tvRoomName'");
  }

  @Override public void unbind(T target) {
    target.ivQRCode = null;
    target.ivRoomIcon = null;
    target.tvRoomName = null;
  }
}
