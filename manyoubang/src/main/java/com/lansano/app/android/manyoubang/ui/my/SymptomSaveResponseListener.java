/*
 * Handles the save reply: the progress dialog is closed first in every case, and a refused save
 * shows the server's message and keeps the page open.
 */
package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * Saved symptoms (ss70) return to the symptom page, which loads them again (result 55).
 */
class SymptomSaveResponseListener implements Response.Listener<String> {
    private final UpdateSymptomActivity activity;

    SymptomSaveResponseListener(UpdateSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        // Set before finish so the result goes back to the caller when the activity closes.
        activity.setResult(55);
        activity.finish();
    }
}
