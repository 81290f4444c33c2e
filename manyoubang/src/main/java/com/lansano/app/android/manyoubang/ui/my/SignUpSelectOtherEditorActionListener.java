package com.lansano.app.android.manyoubang.ui.my;

import android.view.KeyEvent;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.Disease;

/**
 * The search key lists the diseases matching the keyword.
 */
class SignUpSelectOtherEditorActionListener implements TextView.OnEditorActionListener {
    private final SignUpSelectOtherDiseaseActivity activity;

    SignUpSelectOtherEditorActionListener(SignUpSelectOtherDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.keyword = v.getText().toString().trim();
        activity.loadOtherDiseases();
        return true;
    }
}
