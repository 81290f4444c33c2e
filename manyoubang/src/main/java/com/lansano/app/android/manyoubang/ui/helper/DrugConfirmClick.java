/*
 * Gathers the answers for up to two checkbox options from the helper's link rows. Checked options'
 * answer values are joined with ASCII commas and their display choices with full-width commas, and
 * both go into collectInfo before sending. With nothing gathered, a toast appears and nothing is
 * sent.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * The checked choices are sent together; at least one is needed.
 */
class DrugConfirmClick implements View.OnClickListener {
    private final HelperFragment fragment;
    private final Helper helper;
    private final CheckBox one;
    private final CheckBox two;

    DrugConfirmClick(HelperFragment fragment, Helper helper, CheckBox one, CheckBox two) {
        this.fragment = fragment;
        this.helper = helper;
        this.one = one;
        this.two = two;
    }

    @Override
    public void onClick(View v) {
        StringBuilder answers = new StringBuilder();
        StringBuilder choices = new StringBuilder();
        CheckBox[] boxes = {one, two};
        // Box i maps to link row i; the totalCount bound skips rows that do not exist, e.g. a
        // totalCount of 1 reads only the first box.
        for (int i = 0; i < boxes.length && i < helper.links.totalCount; i++) {
            if (!boxes[i].isChecked()) continue;
            Helper.Link.Rows rows = helper.links.rows.get(i);
            // A separator is added only once a builder holds text, so checking both gives "a,b"
            // for answers and "x，y" for choices.
            answers.append(answers.length() > 0 ? "," : "").append(rows.answer);
            choices.append(choices.length() > 0 ? "，" : "").append(rows.choice);
        }
        // When no answer was gathered, nothing is written to collectInfo or sent; a toast asks for
        // at least one pick.
        if (answers.length() == 0) {
            Toast.makeText(fragment.getActivity(), "请至少选择一项", Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.collectInfo.paramval = answers.toString();
        fragment.collectInfo.content = choices.toString();
        fragment.sendChoice(null);
    }
}
