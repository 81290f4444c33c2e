package com.lansano.app.android.manyoubang.ui.my;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.MailingAddress;
import com.lansano.app.android.manyoubang.utils.Answer;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;

/**
 * A saved address closes the page; otherwise the server's message is shown.
 */
class SaveSuccessListener implements Response.Listener<String> {
    private final MailingAddressActivity activity;

    SaveSuccessListener(MailingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        activity.showShortToast(answer.success ? "地址已保存" : answer.message);
        if (answer.success) activity.finish();
    }
}
