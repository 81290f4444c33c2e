/*
 * Click handler that writes the ruler's current reading into the fragment's collectInfo, then
 * calls sendChoice(null), so the value sent comes from collectInfo rather than from a row.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.CheckBox;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * The ruler's value (height or weight) is sent.
 */
class WeightConfirmClick implements View.OnClickListener {
    private final HelperFragment fragment;
    private final MybRulerView ruler;

    WeightConfirmClick(HelperFragment fragment, MybRulerView ruler) {
        this.fragment = fragment;
        this.ruler = ruler;
    }

    @Override
    public void onClick(View v) {
        // The cm and mm readings are joined with a dot, e.g. 170 and 5 give "170.5"; content then
        // appends getUnits() to that string.
        fragment.collectInfo.paramval = ruler.getCm() + "." + ruler.getMm();
        fragment.collectInfo.content = fragment.collectInfo.paramval + ruler.getUnits();
        fragment.sendChoice(null);
    }
}
