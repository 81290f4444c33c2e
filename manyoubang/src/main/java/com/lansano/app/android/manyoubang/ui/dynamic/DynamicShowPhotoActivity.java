/*
 * A full-screen, swipeable viewer for remote pictures, passed as a list of Pic in "images" and
 * opened at "position". onCreate reads the screen size before init, because building each page
 * depends on it. Each page inflates a zoomable PhotoView and loads the picture with Picasso from
 * picUrl plus its address, passing the page's progress bar to PhotoLoadCallback. Pictures taller
 * than the screen get a higher maximum zoom, and very large ones are downscaled before loading.
 * Tapping a photo or pressing back closes the viewer with a fade.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import com.squareup.picasso.Picasso;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Pic;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.ScreenUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class DynamicShowPhotoActivity extends BaseActivity {

    List<Pic> images;
    int position;
    /**
     * Set in onCreate before init, so createPageView can use them for zoom limits.
     */
    private float screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_show_photo);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = ScreenUtils.getScreenWidth(mApplication);
        screenHeight = ScreenUtils.getScreenHeight(mApplication);
        init();
    }

    @Override
    protected void init() {
        // Without the extra, the viewer opens on the first picture.
        position = getIntent().getIntExtra("position", 0);
        images = getIntent().getParcelableArrayListExtra("images");
        ViewPager viewPager = (ViewPager) findViewById(R.id.dynamic_show_photo_vp);
        // The adapter reads the outer images field, so images must be set before the adapter is
        // attached.
        viewPager.setAdapter(new PhotoPagerAdapter(this));
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));

        findViewById(R.id.dynamic_show_photo_tv_save).setOnClickListener(new SavePhotoClickListener(this));
    }

    private void finishWithAnimation() {
        finish();
        // Calling overridePendingTransition right after finish applies the fade animations to this
        // closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
        super.onBackPressed();
    }

    class PhotoPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public PhotoPagerAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The page count follows the images list read in init.
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is built fresh when the pager asks for it, and destroyItem removes it
            // again.
            return createPageView(container, position);
        }

        public View createPageView(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.dynamic_show_photo_pager_image, container, false);

            PhotoView iv = (PhotoView) view.findViewById(R.id.dynamic_show_photo_pager_iv);
            iv.setOnViewTapListener(new PhotoTapListener());

            final ProgressBar pb = (ProgressBar) view.findViewById(R.id.dynamic_show_photo_pager_pb);

            Pic image = images.get(position);
            // pic_bwidth and pic_bheight come as strings and are parsed into the picture's pixel
            // size.
            float bWidth = Float.parseFloat(image.pic_bwidth);
            float bHeight = Float.parseFloat(image.pic_bheight);
            // Despite its name, this is the picture's height divided by the screen height. For
            // example, a 3840-high picture on a 1920-high screen gives 2.0.
            float heightWidthRatio = bHeight / screenHeight;

            // For a picture taller than the screen, bWidth / ratio is its width once its height is
            // scaled to the screen height, and r is how far it must zoom to fill the screen width.
            // For example, a 1000x3840 picture on a 1080x1920 screen gives a fitted width of 500
            // and r = 2.16. The maximum zoom is raised only when r is above the medium scale.
            if (heightWidthRatio > 1) {
                float r = screenWidth / (bWidth / heightWidthRatio);
                if (r > iv.getMediumScale()) {
                    iv.setMaximumScale(r);
                }
            }

            com.squareup.picasso.RequestCreator creator = Picasso.with(mApplication).load(ApiConfig.picUrl + image.picaddr);
            creator.error(R.drawable.dl_img_error);
            // Height is checked first, so a picture over 3379 on both sides is capped by height
            // only. A zero in resize lets the other side follow the aspect ratio.
            if (bHeight > 3379.0F) {
                creator.resize(0, 3379);
            } else if (bWidth > 3379.0F) {
                creator.resize(3379, 0);
            }

            // The callback gets this page's own progress bar, so each page tracks its own load.
            creator.into(iv, new PhotoLoadCallback(this, pb));

            // The page view itself is returned as the key, which is why isViewFromObject compares
            // by identity.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the page view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
        @Override
        public void onViewTap(View view, float x, float y) {
            // A tap anywhere on the photo closes the viewer with the same fade as back.
            finishWithAnimation();
        }
    }
}
