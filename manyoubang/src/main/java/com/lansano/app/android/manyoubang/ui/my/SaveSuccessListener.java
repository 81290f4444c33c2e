package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

/**
 * Two users share this name. For the mailing address, a saved address closes the page. For the
 * sign-up's age step, a saved birthday is remembered and the last step opens. Otherwise the
 * server's message is shown.
 */
class SaveSuccessListener implements Response.Listener<String> {
    private final MailingAddressActivity addressActivity;
    private final SignUpSetAgeActivity ageActivity;
    private final String age;

    SaveSuccessListener(MailingAddressActivity activity) {
        addressActivity = activity;
        ageActivity = null;
        age = null;
    }

    SaveSuccessListener(SignUpSetAgeActivity activity, String age) {
        addressActivity = null;
        ageActivity = activity;
        this.age = age;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (addressActivity != null) {
            addressActivity.showShortToast(answer.success ? "地址已保存" : answer.message);
            if (answer.success) addressActivity.finish();
            return;
        }
        ageActivity.closeProgressDialog();
        if (!answer.success) {
            ageActivity.showShortToast(answer.message);
            return;
        }
        PrefsUtils.put(ageActivity.mApplication, "set_user_age", age);
        ageActivity.startActivity(new Intent(ageActivity, SignUpCompleteActivity.class)
                .putExtra("disease_id", ageActivity.diseaseId));
    }
}
