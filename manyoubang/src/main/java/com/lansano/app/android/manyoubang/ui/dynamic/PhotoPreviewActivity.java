package com.lansano.app.android.manyoubang.ui.dynamic;

import com.squareup.picasso.Picasso;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.view.HackyViewPager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPreviewActivity extends BaseActivity {

    private ViewPager viewPager;
    private List<String> imagePaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new HackyViewPager(this);
        viewPager.setBackgroundResource(R.color.black);
        setContentView(viewPager);
        init();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        imagePaths = intent.getStringArrayListExtra("img_list");
        // Without the extra, the preview opens on the first image.
        int position = intent.getIntExtra("position", 0);
        // The adapter reads imagePaths, so the list must be set before the adapter is attached.
        viewPager.setAdapter(new PreviewPagerAdapter(this));
        viewPager.setCurrentItem(position);
    }

    private void finishWithAnimation() {
        finish();
        // Applies the fade to this activity's closing transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
        super.onBackPressed();
    }

    class PreviewPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public PreviewPagerAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The page count follows imagePaths, which is read in init before the adapter exists.
            return imagePaths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        public View createPageView(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.dynamic_show_photo_pager_image, container, false);

            PhotoView iv = (PhotoView) view.findViewById(R.id.dynamic_show_photo_pager_iv);
            iv.setOnViewTapListener(new PreviewTapListener());

            final ProgressBar pb = (ProgressBar) view.findViewById(R.id.dynamic_show_photo_pager_pb);

            com.squareup.picasso.RequestCreator creator = Picasso.with(mApplication).load("file://" + imagePaths.get(position));
            creator.error(R.drawable.dl_img_error);
            creator.into(iv, new PreviewLoadCallback(this, pb));
            // The page view is returned as its own key, matching the identity test in
            // isViewFromObject.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the page view returned by instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class PreviewTapListener implements PhotoViewAttacher.OnViewTapListener {
        @Override
        public void onViewTap(View view, float x, float y) {
            // A tap anywhere on the image closes the preview with the fade.
            finishWithAnimation();
        }
    }
}
