/*
 * Dismisses the dialog whose button was clicked and does nothing more, so the page under it stays
 * as it was.
 */
package com.lansano.app.android.manyoubang.ui;

import android.content.DialogInterface;

/**
 * Cancel closes the call dialog; the page stays.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    private final MybWebViewActivity.UrlWebViewClient client;

    CancelClickListener(MybWebViewActivity.UrlWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
