/*
 * Shows an upgrade prompt dialog with a scrollable message that the user can leave only through
 * its confirm or cancel button. Either button dismisses the dialog and stores today's date under
 * "upgrade_hint_date". Confirm also opens this app's own page in an app market.
 */
package com.lansano.app.android.aixinchou.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.ui.base.BaseDialogFragment;
import com.lansano.app.android.aixinchou.util.PreferenceUtils;

import org.threeten.bp.LocalDate;

public class UpgradeDialogFragment extends BaseDialogFragment {
  private static final String REMARK_KEY = "remark";
  /**
   * Message text read from the arguments. It is null when none was given, and then the TextView
   * keeps whatever text the layout gives it.
   */
  private String remark;

  @BindView(R.id.upgrade_tv_msg) TextView mTextView;

  /**
   * The text goes through arguments rather than a field so that onCreate can read it again when
   * the system recreates the fragment.
   */
  public static UpgradeDialogFragment newInstance(String remark) {
    UpgradeDialogFragment fragment = new UpgradeDialogFragment();
    Bundle args = new Bundle();
    args.putString(REMARK_KEY, remark);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      remark = getArguments().getString(REMARK_KEY);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.home_upgrade;
  }

  @Override protected void onCreated(Bundle savedInstanceState) {
    Window window = getDialog().getWindow();
    if (window != null) {
      window.requestFeature(Window.FEATURE_NO_TITLE);
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    getDialog().setCanceledOnTouchOutside(false);
    // Returning true for the back key consumes it, so with outside touches also disabled the
    // dialog can only be closed through its buttons.
    getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

    // Without a movement method, the TextView cannot scroll a message that is longer than its
    // height.
    mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
    if (!TextUtils.isEmpty(remark)) {
      mTextView.setText(remark);
    }
  }

  @OnClick({ R.id.upgrade_rtv_confirm, R.id.upgrade_iv_cancel })
  public void onClick(View view) {
    dismiss();
    // LocalDate.toString() stores the date as an ISO-8601 string in yyyy-MM-dd form.
    PreferenceUtils.put(app, "upgrade_hint_date", LocalDate.now().toString());
    if (view.getId() == R.id.upgrade_rtv_confirm) {
      // The market scheme lets any installed store app open the page for this package. If no store
      // is installed, startActivity throws and a toast says that no app market is installed.
      Uri uri = Uri.parse("market://details?id=" + (getActivity().getPackageName()));
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      try {
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
        AxcApplication.showToast("您的手机还未安装应用市场");
      }
    }
  }
}
