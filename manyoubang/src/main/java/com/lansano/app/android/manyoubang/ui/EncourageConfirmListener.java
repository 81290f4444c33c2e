package com.lansano.app.android.manyoubang.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "没问题": the hint is not shown again and the app's market page opens (the download page where
 * there is no market).
 */
class EncourageConfirmListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    EncourageConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.disablePraiseHint();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example")));
        }
    }
}
