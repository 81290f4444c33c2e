/*
 * Shows one image full screen on a black background, either from a drawable resource id or from a
 * path or URL. Values come from the saved state when the activity is recreated, and from the
 * intent otherwise; onSaveInstanceState stores them again. An empty path shows the resource in a
 * PhotoView built in code. Any other path loads through Glide into a layout with a progress wheel.
 * A tap on the photo or its frame, or the back key, closes the screen with a fade. Analytics
 * resume and pause calls follow the activity lifecycle.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.statusbar.tint.StatusBarTint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.lansano.app.android.aixinchou.R;
import com.umeng.analytics.MobclickAgent;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class OnePhotoPreviewActivity extends AppCompatActivity {
    /**
     * Serves as the key for both the intent extra and the saved state. The "path" literal is used
     * the same way for the path.
     */
    private final static String EXTRA_RES_ID = "res_id";
    private int resId;
    private String path;

    /**
     * The context must be an Activity, or the cast on the next line throws ClassCastException.
     */
    public static void startWithResId(Context context, int resId) {
        Intent intent = new Intent(context, OnePhotoPreviewActivity.class);
        intent.putExtra(EXTRA_RES_ID, resId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startWithPath(Context context, String path) {
        Intent intent = new Intent(context, OnePhotoPreviewActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority, so a recreated activity shows the same image it had before.
        if (savedInstanceState != null) {
            resId = savedInstanceState.getInt(EXTRA_RES_ID);
            path = savedInstanceState.getString("path");
        } else {
            // A missing extra gives resource id 0.
            resId = getIntent().getIntExtra(EXTRA_RES_ID, 0);
            path = getIntent().getStringExtra("path");
        }

        // A null or empty path picks resource mode, and any other value picks the Glide path.
        if (TextUtils.isEmpty(path)) {
            PhotoView photoView = new PhotoView(OnePhotoPreviewActivity.this);
            photoView.setBackgroundResource(android.R.color.black);
            photoView.setOnViewTapListener(new PhotoTapListener());
            photoView.setImageResource(resId);
            setContentView(photoView);
            // Called after setContentView, once the content is in place.
            setupSystemBars();
        } else {
            setContentView(R.layout.my_preview_photo_item);
            setupSystemBars();
            ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).setFitsSystemWindows(false);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.preview_photo_fl);
            frameLayout.setBackgroundResource(android.R.color.black);
            frameLayout.setOnClickListener(v -> closePreview());

            PhotoView photoView = (PhotoView) findViewById(R.id.preview_photo_item_iv);
            photoView.setOnViewTapListener(new PhotoTapListener());
            ProgressWheel progressWheel = (ProgressWheel) findViewById(R.id.preview_photo_item_pb);

            Glide.with(this).load(path.startsWith("http") ? path : "file://" + path)
                    .error(R.mipmap.error)
                    .placeholder(R.mipmap.loading)
                    .dontAnimate()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressWheel.setVisibility(View.GONE);
                            // Returning false lets Glide go on and show the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model,
                                                       Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // The view is stretched to fill its parent only after a successful
                            // load, so the placeholder keeps the layout's own size.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) photoView.getLayoutParams();
                            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                            photoView.setLayoutParams(layoutParams);
                            progressWheel.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(photoView);
        }
    }

    private void setupSystemBars() {
        // API 21 and above get a transparent status bar with layout drawn behind it. Older
        // versions tint the status bar black through StatusBarTint instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            StatusBarTint.setColor(this, Color.BLACK, true);
        }
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

        @Override
        public void onViewTap(View view, float x, float y) {
            closePreview();
        }
    }

    /**
     * overridePendingTransition runs right after finish so the exit uses the fade animations.
     */
    private void closePreview() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // closePreview runs before super.onBackPressed.
        closePreview();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores both values under the same keys that onCreate reads back.
        outState.putInt(EXTRA_RES_ID, resId);
        outState.putString("path", path);
    }
}
