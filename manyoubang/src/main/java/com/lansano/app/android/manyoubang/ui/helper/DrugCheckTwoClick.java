/*
 * Makes the label beside the second checkbox act on that box: each click flips its checked state.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.CheckBox;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * The label toggles its box.
 */
class DrugCheckTwoClick implements View.OnClickListener {
    private final HelperFragment fragment;
    private final CheckBox box;

    DrugCheckTwoClick(HelperFragment fragment, CheckBox box) {
        this.fragment = fragment;
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        // toggle changes the state just as a tap on the box would, so isChecked reflects it at
        // confirm time.
        box.toggle();
    }
}
