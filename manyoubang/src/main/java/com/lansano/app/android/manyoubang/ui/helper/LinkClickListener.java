/*
 * Handles a tap on one of the assistant's choice rows. If the row's action string is a key in
 * PICKERS, the matching picker screen opens; otherwise the row goes to the fragment as the chosen
 * answer.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.content.Intent;
import android.view.View;
import com.lansano.app.android.manyoubang.entity.Helper;

import java.util.HashMap;
import java.util.Map;

/**
 * A choice is sent as the answer, unless its action is the result code of a picker: then the
 * picker opens and onActivityResult sends what was picked.
 */
class LinkClickListener implements View.OnClickListener {
    /**
     * Keys are action strings that also serve as request codes. For example, "51" opens
     * SelectCureActivity, which returns result 51, and "64" opens SelectDrugActivity, which
     * returns result 64.
     */
    private static final Map<String, Class<?>> PICKERS = new HashMap<>();

    static {
        PICKERS.put("47", DiseaseTypeActivity.class);
        PICKERS.put("49", SelectHospActivity.class);
        PICKERS.put("51", SelectCureActivity.class);
        PICKERS.put("53", SelectSideEffectActivity.class);
        PICKERS.put("60", SelectSymptomActivity.class);
        PICKERS.put("62", SelectComplicationActivity.class);
        PICKERS.put("64", SelectDrugActivity.class);
    }

    private final HelperFragment fragment;
    private final Helper.Link.Rows rows;

    LinkClickListener(HelperFragment fragment, Helper.Link.Rows rows) {
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    public void onClick(View v) {
        // An action with no entry, including a null action, gets null here and takes the
        // send-choice path.
        Class<?> picker = PICKERS.get(rows.action);
        if (picker == null) {
            fragment.sendChoice(rows);
        } else {
            // The picker receives the fragment's yds value; SelectDrugActivity reads it as its
            // drug type. The action is parsed only on this branch, so every key in PICKERS must be
            // numeric.
            fragment.startActivityForResult(new Intent(fragment.getActivity(), picker)
                    .putExtra("yds", fragment.collectInfo.yds), Integer.parseInt(rows.action));
        }
    }
}
