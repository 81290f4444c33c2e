/*
 * Wires the photo-picker screen's views to its fields and handlers. bind looks up four required
 * views in the source and casts each into the matching field of the target. It then attaches a
 * listener that forwards each event to the target's method, and unbind clears those same four
 * fields. The grid gets an item-click listener, while the three bottom-bar texts get debouncing
 * click listeners that ignore repeat clicks until the main thread re-enables them. A missing view
 * makes findRequiredView throw, and the quoted description names the field and method in the
 * error.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansano.app.android.manyoubang.R;

public class SelectPhotoActivity$$ViewBinder<T extends SelectPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view object serves both as the field and as the listener host, so the cast to
    // AdapterView needs the layout's grid to be an AdapterView.
    view = finder.findRequiredView(source, R.id.dynamic_select_photo_gv, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = finder.castView(view, R.id.dynamic_select_photo_gv, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_select_photo_tv_done, "field 'tvDone' and method 'onDoneClick'");
    target.tvDone = finder.castView(view, R.id.dynamic_select_photo_tv_done, "field 'tvDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_select_photo_tv_preview, "field 'tvPreview' and method 'onPreviewClick'");
    target.tvPreview = finder.castView(view, R.id.dynamic_select_photo_tv_preview, "field 'tvPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_select_photo_tv_dir, "field 'tvDir' and method 'onBottomClick'");
    target.tvDir = finder.castView(view, R.id.dynamic_select_photo_tv_dir, "field 'tvDir'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the listeners set in bind stay attached to the views.
    target.mGridView = null;
    target.tvDone = null;
    target.tvPreview = null;
    target.tvDir = null;
  }
}
