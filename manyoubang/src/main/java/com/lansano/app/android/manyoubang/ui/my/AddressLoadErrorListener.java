/*
 * Shows a fixed network-failure toast when loading the saved mailing address fails. The form on
 * MailingAddressActivity is left unchanged, and the VolleyError is neither logged nor inspected.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansano.app.android.manyoubang.entity.MailingAddress;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;

class AddressLoadErrorListener implements Response.ErrorListener {
    private final MailingAddressActivity activity;

    AddressLoadErrorListener(MailingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showShortToast("加载失败，请检查网络");
    }
}
