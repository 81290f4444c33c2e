/*
 * Builds the window for dialogs shown at the bottom of the screen. onCreateDialog replaces the
 * default dialog with an untitled Dialog whose window is pinned to the bottom, animated, tinted
 * and stretched to full width, while subclasses still supply their layout through
 * BaseDialogFragment.
 */
package com.lansano.app.android.aixinchou.ui.base;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.lansano.app.android.aixinchou.R;

/**
 * 底部弹窗.
 * <p>
 * 显示在底部的弹窗，有动画.
 */

public abstract class BaseBottomDialog extends BaseDialogFragment {


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This RelativeLayout is only placeholder content for sizing the window; DialogFragment
        // later sets the fragment's own view from onCreateView as the dialog content.
        RelativeLayout rootView = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);
        final Dialog dialog = new Dialog(getActivity());
        // The no-title feature must be requested before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        // If getWindow returns null, the dialog is returned with the default window settings.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);//底边
            window.setWindowAnimations(R.style.anim_push_bottom);
            window.setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.bg_window)));
            // Setting the layout after the content gives full screen width and content height
            // instead of the default dialog width.
            window
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

}
