package com.lansano.app.android.manyoubang.ui.message;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * The page's spinner goes away once its picture has loaded or failed (the error image then shows).
 */
class ImageLoadCallback implements Callback {
    private final PagerAdapter adapter;
    private final ProgressBar pb;

    ImageLoadCallback(PagerAdapter adapter, ProgressBar pb) {
        this.adapter = adapter;
        this.pb = pb;
    }

    @Override
    public void onSuccess() {
        pb.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        pb.setVisibility(View.GONE);
    }
}
