package com.lansano.app.android.manyoubang.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.Answer;

/**
 * A registered user (ss101) is stored as logged in and the sign-up steps begin with the disease;
 * otherwise the server's message is shown.
 */
class SignUpResponseListener implements Response.Listener<String> {
    private final SettingsInfoActivity activity;
    private final String pwd;
    private final String userName;
    private final String sex;

    SignUpResponseListener(SettingsInfoActivity activity, String pwd, String userName, String sex) {
        this.activity = activity;
        this.pwd = pwd;
        this.userName = userName;
        this.sex = sex;
    }

    @Override
    public void onResponse(String response) {
        activity.closeDialog();
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        activity.mApplication.setFace(answer.json.optString("face"));
        // An e-mail sign-up sent the password typed on the e-mail page.
        activity.saveUserInfo(answer.json.optString("userid"), userName, TextUtils.isEmpty(activity.phoneNumber) ? activity.pwd : pwd, sex,
                activity.mApplication.getProvince(), activity.mApplication.getCity());
        activity.startActivity(new Intent(activity, SignUpSelectDiseaseActivity.class));
        activity.finish();
    }
}
