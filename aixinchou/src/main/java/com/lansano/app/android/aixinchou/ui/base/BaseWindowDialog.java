/*
 * Builds an untitled dialog window that spans the screen width and fits its height to the content.
 * Unlike the bottom and radius variants, it sets no gravity, animation or background.
 */
package com.lansano.app.android.aixinchou.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

/**
 * 窗体弹窗.
 * <p>
 * 无标题、宽度铺满的弹窗.
 */

public abstract class BaseWindowDialog extends BaseDialogFragment{

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        RelativeLayout rootView = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);

         Dialog dialog = new Dialog(getActivity());
         // Here the no-title feature is requested on the window itself, and still before
         // setContentView. If getWindow returns null, the placeholder content is never set.
         Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            // The layout is applied after the content, matching the width to the screen.
            window
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog ;
    }

}
