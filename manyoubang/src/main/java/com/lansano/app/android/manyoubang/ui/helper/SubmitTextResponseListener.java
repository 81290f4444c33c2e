package com.lansano.app.android.manyoubang.ui.helper;

import android.widget.CheckBox;
import android.widget.EditText;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.Helper;
import com.lansano.app.android.manyoubang.utils.DateUtils;
import com.lansano.app.android.manyoubang.view.MybRulerView;
import com.lansano.app.android.manyoubang.view.picker.PickerUI;

/**
 * Once the typed text is accepted (ss71), it is sent as the answer and the input is cleared.
 */
class SubmitTextResponseListener implements Response.Listener<String> {
    private final HelperFragment fragment;
    private final String content;
    private final EditText editText;

    SubmitTextResponseListener(HelperFragment fragment, String content, EditText editText) {
        this.fragment = fragment;
        this.content = content;
        this.editText = editText;
    }

    @Override
    public void onResponse(String response) {
        editText.setText("");
        fragment.collectInfo.paramval = content;
        fragment.collectInfo.content = content;
        fragment.sendChoice(null);
    }
}
