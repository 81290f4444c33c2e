/*
 * Dismisses the dialog, then opens the dialer through ACTION_DIAL with the page's URL as data, so
 * the number is filled in but the user still has to place the call.
 */
package com.lansano.app.android.manyoubang.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirming the call opens the dialer with the page's "tel:" number.
 */
class ConfirmCallListener implements DialogInterface.OnClickListener {
    private final MybWebViewActivity.UrlWebViewClient client;
    private final String url;
    private final MybWebViewActivity activity;

    ConfirmCallListener(MybWebViewActivity.UrlWebViewClient client, String url, MybWebViewActivity activity) {
        this.client = client;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
    }
}
