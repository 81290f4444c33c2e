package com.lansano.app.android.manyoubang.ui.my;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * The large photo has loaded, or failed to: either way its progress bar goes away.
 */
class PhotoLoadListener implements Callback {
    private final HomepageActivity activity;
    private final ProgressBar pb;

    PhotoLoadListener(HomepageActivity activity, ProgressBar pb) {
        this.activity = activity;
        this.pb = pb;
    }

    @Override
    public void onSuccess() {
        pb.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        pb.setVisibility(View.GONE);
        activity.showShortToast("图片加载失败");
    }
}
