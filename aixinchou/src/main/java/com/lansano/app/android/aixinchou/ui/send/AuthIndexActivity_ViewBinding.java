/*
 * Binds AuthIndexActivity's title, its four choice rows and its check image, and sends taps on any
 * row to the activity's single onClick, which tells them apart by id. Each row is looked up once
 * and used both as a field and as the click source. The binder keeps its own reference to each
 * row, so unbind can remove the listeners after the activity's fields are nulled. unbind throws if
 * it is called twice.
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

public class AuthIndexActivity_ViewBinding implements Unbinder {
  private AuthIndexActivity target;

  /**
   * Private copies of the four clickable rows, read only by unbind to detach their listeners.
   */
  private View viewPerson;

  private View viewFamily;

  private View viewConsort;

  private View viewCompany;

  @UiThread
  public AuthIndexActivity_ViewBinding(AuthIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthIndexActivity_ViewBinding(final AuthIndexActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.send_auth_index_tv_title, "field 'mTvTitle'", TextView.class);
    // Rows are found with findRequiredView and then castView, so the error text can name both the
    // field and the onClick method.
    view = Utils.findRequiredView(source, R.id.send_auth_index_tv_person, "field 'mTvPerson' and method 'onClick'");
    target.mTvPerson = Utils.castView(view, R.id.send_auth_index_tv_person, "field 'mTvPerson'", TextView.class);
    viewPerson = view;
    // All four listeners are debounced, so a quick double tap calls onClick once and does not open
    // AuthActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_auth_index_tv_family, "field 'mTvFamily' and method 'onClick'");
    target.mTvFamily = Utils.castView(view, R.id.send_auth_index_tv_family, "field 'mTvFamily'", TextView.class);
    viewFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_auth_index_tv_consort, "field 'mTvConsort' and method 'onClick'");
    target.mTvConsort = Utils.castView(view, R.id.send_auth_index_tv_consort, "field 'mTvConsort'", TextView.class);
    viewConsort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_auth_index_tv_company, "field 'mTvCompany' and method 'onClick'");
    target.mTvCompany = Utils.castView(view, R.id.send_auth_index_tv_company, "field 'mTvCompany'", TextView.class);
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The check image has no listener, so it needs no private reference.
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.send_auth_index_iv_select, "field 'mIvSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPerson = null;
    target.mTvFamily = null;
    target.mTvConsort = null;
    target.mTvCompany = null;
    target.mIvSelect = null;

    // Listeners are cleared so that a late tap cannot call onClick on the released activity.
    viewPerson.setOnClickListener(null);
    viewPerson = null;
    viewFamily.setOnClickListener(null);
    viewFamily = null;
    viewConsort.setOnClickListener(null);
    viewConsort = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
  }
}
