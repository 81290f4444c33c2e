package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.CheckBox;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

class LinkClickListener implements View.OnClickListener {
    private final HelperFragment fragment;
    private final Helper.Link.Rows rows;

    LinkClickListener(HelperFragment fragment, Helper.Link.Rows rows) {
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    public void onClick(View v) {
        fragment.sendChoice(rows);
    }
}
