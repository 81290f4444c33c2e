/*
 * Connects ImageRemarkDialogFragment to its view tree. The constructor looks up the title, content
 * and both image views by id, stores them in the fragment's fields, and sends taps on the got-it
 * view to onClick. unbind nulls those fields and detaches the listener, and it throws if the
 * bindings were already cleared.
 */
package com.lansano.app.android.aixinchou.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class ImageRemarkDialogFragment_ViewBinding implements Unbinder {
  private ImageRemarkDialogFragment target;

  /**
   * Kept only so that unbind can remove the listener from the got-it view.
   */
  private View gotItView;

  @UiThread
  public ImageRemarkDialogFragment_ViewBinding(ImageRemarkDialogFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.image_remark_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.image_remark_tv_content, "field 'mTvContent'", TextView.class);
    target.mIvOne = Utils.findRequiredViewAsType(source, R.id.image_remark_iv_one, "field 'mIvOne'", ImageView.class);
    // Both image views are required even though the fragment may load only the first one.
    target.mIvTwo = Utils.findRequiredViewAsType(source, R.id.image_remark_iv_two, "field 'mIvTwo'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_remark_tv_got_it, "method 'onClick'");
    gotItView = view;
    // The debouncing listener ignores a second tap that comes before the first has been processed,
    // so dismiss is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageRemarkDialogFragment target = this.target;
    // A second unbind throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvOne = null;
    target.mIvTwo = null;

    gotItView.setOnClickListener(null);
    gotItView = null;
  }
}
