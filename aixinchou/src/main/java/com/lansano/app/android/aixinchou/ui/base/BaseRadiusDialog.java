/*
 * Builds a centred dialog with a rounded background. onCreateDialog swaps in an untitled Dialog
 * whose window gets a drawable background, a width of 300 dp converted to pixels and a height that
 * follows the content; the layout and setup still come from BaseDialogFragment.
 */
package com.lansano.app.android.aixinchou.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.lansano.app.android.aixinchou.R;
import com.lansano.app.android.aixinchou.util.ScreenUtils;

/**
 * 圆角弹窗.
 * <p>
 * 中间的圆角边框样式
 * 1、圆角
 * 2、显示在屏幕中间
 */

public abstract class BaseRadiusDialog extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        RelativeLayout rootView = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);

        //Dialog边框尺寸
        Window window = dialog.getWindow();
        if (window != null) {
            // app is the application injected in BaseDialogFragment's constructor, so it is
            // already set when the dialog is built.
            window.setBackgroundDrawable(ContextCompat.getDrawable(app, R.drawable.common_radius_bg));
            // The width stays fixed in dp and does not follow the screen: dpToPx gives this
            // device's pixel count for 300 dp, and the height wraps the content.
            window
                    .setLayout(ScreenUtils.getInstance(app).dpToPx(300),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return dialog;

    }
}
