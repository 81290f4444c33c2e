/*
 * Binds HelperRedPacketActivity to its layout. The edit text found by id goes into edtPhone, and
 * debounced clicks on the button call onBtnClick. Both ids must be present in source or
 * findRequiredView fails. unbind clears only edtPhone.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class HelperRedPacketActivity$$ViewBinder<T extends HelperRedPacketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.helper_red_packet_edt, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.helper_red_packet_edt, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.helper_red_packet_btn, "method 'onBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtPhone = null;
  }
}
