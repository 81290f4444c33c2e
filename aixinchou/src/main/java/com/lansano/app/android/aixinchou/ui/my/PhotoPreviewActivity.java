/*
 * Full-screen photo viewer on a black background that pages through a list of Pic items, starting
 * at a given index. The list and index come from intent extras, or from saved state after
 * recreation. The inner PagerAdapter builds one zoomable page per picture, loads its addr with
 * Glide and hides the spinner when the load ends. Tapping a page's frame or photo, or pressing
 * back, closes the viewer with a fade; resume and pause are reported to the analytics agent.
 */
package com.lansano.app.android.aixinchou.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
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
import com.lansano.app.android.aixinchou.model.Pic;
import com.lansano.app.android.aixinchou.view.HackyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览页面
 */
public class PhotoPreviewActivity extends AppCompatActivity {
    private static final String KEY_POSITION = "position";
    /**
     * Key for the pic list both in the intent and in the saved state.
     */
    public static final String EXTRA_PREVIEW_RESULT = "preview_result";

    private ArrayList<Pic> pics;
    private int currentPosition;

    /**
     * The cast means the context must be an Activity. The transition is overridden right after
     * startActivity so the viewer opens with a fade instead of the default animation.
     */
    public static void start(Context context, ArrayList<Pic> photos, int position) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra(KEY_POSITION, position);
        intent.putParcelableArrayListExtra(EXTRA_PREVIEW_RESULT, photos);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pager itself is the content view; no layout resource is inflated for the screen.
        HackyViewPager pager = new HackyViewPager(this);
        pager.setBackgroundResource(android.R.color.black);
        setContentView(pager);

        // API 21+ makes the status bar transparent and lays content out beneath it; older versions
        // tint the bar black instead.
        if (Build.VERSION.SDK_INT >= 21) {// 实现沉浸式状态栏
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            StatusBarTint.setColor(this, Color.BLACK, true);
        }

        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        // The root here is the pager. Turning off fitsSystemWindows lets photos extend under the
        // transparent status bar instead of being padded below it.
        rootView.setFitsSystemWindows(false);

        // Saved state takes precedence. currentPosition is only assigned here, so the value saved
        // later is the position the viewer was opened at.
        if (savedInstanceState != null) {
            pics = savedInstanceState.getParcelableArrayList(EXTRA_PREVIEW_RESULT);
            currentPosition = savedInstanceState.getInt(KEY_POSITION);
        } else {
            pics = getIntent().getParcelableArrayListExtra(EXTRA_PREVIEW_RESULT);
            currentPosition = getIntent().getIntExtra(KEY_POSITION, 0);
        }

        pager.setAdapter(new PhotoPagerAdapter(this));
        // Runs after the adapter is set so there is a page to select; ViewPager clamps an
        // out-of-range position to the available pages.
        pager.setCurrentItem(currentPosition);
    }

    private void exit() {
        finish();
        // Called after finish so closing also uses the fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        exit();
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
        outState.putParcelableArrayList(EXTRA_PREVIEW_RESULT, pics);
        outState.putInt(KEY_POSITION, currentPosition);
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        PhotoPagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The page count is the size of the list passed in, so pics must be non-null by the
            // time the adapter is queried.
            return pics.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createItemView(container, position);
        }

        public View createItemView(ViewGroup container, int position) {
            // Inflated without attaching and added by hand below at index 0. The returned view is
            // the key that isViewFromObject and destroyItem work with.
            View itemView = inflater.inflate(R.layout.my_preview_photo_item, container, false);
            FrameLayout flPhoto = (FrameLayout) itemView.findViewById(R.id.preview_photo_fl);
            flPhoto.setOnClickListener(view -> exit());

            final PhotoView photoView = (PhotoView) itemView.findViewById(R.id.preview_photo_item_iv);
            photoView.setOnViewTapListener(new PhotoTapListener());
            final ProgressWheel progressWheel = (ProgressWheel) itemView.findViewById(R.id.preview_photo_item_pb);

            Pic pic = pics.get(position);
            Glide.with(PhotoPreviewActivity.this).load(pic.addr)
                    .error(R.mipmap.error)
                    .placeholder(R.mipmap.loading)
                    .dontAnimate().listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    progressWheel.setVisibility(View.GONE);
                    // Returning false lets Glide go on to show the error drawable.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // Once the image is ready, the photo view is stretched to fill the page so
                    // zoom and pan cover the whole screen; the cast requires its parent to be a
                    // FrameLayout.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) photoView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    photoView.setLayoutParams(layoutParams);
                    progressWheel.setVisibility(View.GONE);
                    return false;
                }
            }).into(photoView);
            container.addView(itemView, 0);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * A tap on the photo itself closes the viewer, the same as a tap on the frame around it.
     */
    private class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
        @Override
        public void onViewTap(View view, float v, float v1) {
            exit();
        }
    }
}
