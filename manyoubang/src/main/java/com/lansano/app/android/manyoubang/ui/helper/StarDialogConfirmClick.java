/*
 * Click handler that dismisses the fragment's starDialog. The dialog is read from the fragment at
 * click time, so that field must already hold the shown dialog when the click arrives.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.CheckBox;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * The rating dialog closes.
 */
class StarDialogConfirmClick implements View.OnClickListener {
    private final HelperFragment fragment;

    StarDialogConfirmClick(HelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.starDialog.dismiss();
    }
}
