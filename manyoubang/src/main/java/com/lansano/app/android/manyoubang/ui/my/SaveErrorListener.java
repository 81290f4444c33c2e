package com.lansano.app.android.manyoubang.ui.my;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.ui.BaseActivity;

/**
 * A save that did not reach the server (the mailing address, or the sign-up's birthday).
 */
class SaveErrorListener implements Response.ErrorListener {
    private final BaseActivity activity;

    SaveErrorListener(MailingAddressActivity activity) {
        this.activity = activity;
    }

    SaveErrorListener(SignUpSetAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.closeProgressDialog();
        activity.showShortToast("保存失败，请检查网络");
    }
}
