/*
 * Connects MyOrderSearchActivity to its layout by looking up the phone field, the search/cancel
 * text, the recycler view and the refresh layout by id and storing each in the activity. A click
 * on the text is routed to the no-argument onClick. unbind clears these fields and the listener,
 * and throws if it is called a second time.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansano.app.android.aixinchou.R;

public class MyOrderSearchActivity_ViewBinding implements Unbinder {
  private MyOrderSearchActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View viewSearchTv;

  @UiThread
  public MyOrderSearchActivity_ViewBinding(MyOrderSearchActivity target) {
    // Uses the window's decor view as the root, so lookups cover the entire activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderSearchActivity_ViewBinding(final MyOrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.my_order_search_edt_phone, "field 'mEdtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.my_order_search_tv, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.my_order_search_tv, "field 'mTextView'", TextView.class);
    viewSearchTv = view;
    // Debouncing suppresses rapid repeated taps, so one quick double tap cannot start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.axc_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.axc_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderSearchActivity target = this.target;
    // target is nulled on the first call, so this check turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhone = null;
    target.mTextView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener drops the inner class that holds target, so the view stops referencing
    // the activity.
    viewSearchTv.setOnClickListener(null);
    viewSearchTv = null;
  }
}
