/*
 * Full-screen pager over a list of image URLs passed in the starting intent, opened at a given
 * index. Each page inflates a zoomable PhotoView, loads its URL with Picasso, and closes the
 * activity with a fade when tapped. The pager adapter reads imageUrls from the enclosing activity,
 * so init must set that list before attaching the adapter.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.BaseActivity;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class MessageShowPhotoActivity extends BaseActivity {
	List<String> imageUrls;
	int position;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_show_photo);
		init();
	}

	@Override protected void init() {
		// The list comes from the "images" extra and the start index from "position", which falls
		// back to 0 when absent.
		imageUrls = getIntent().getStringArrayListExtra("images");
		position = getIntent().getIntExtra("position", 0);
		ViewPager pager = (ViewPager) findViewById(R.id.dynamic_show_photo_vp);
		pager.setAdapter(new PhotoPagerAdapter(this));
		// This is set after the adapter so the requested index exists: position 3 of a five-image
		// list opens on the fourth image.
		pager.setCurrentItem(position);
		pager.setOnPageChangeListener(new PhotoPageChangeListener(this));

		findViewById(R.id.dynamic_show_photo_tv_save).setOnClickListener(new SavePhotoClickListener(this));
	}

	private void finishWithFade() {
		finish();
		// The fade override only takes effect when it is called right after finish.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override public void onBackPressed() {
		finishWithFade();
		super.onBackPressed();
	}

	private class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
		@Override
		public void onViewTap(View view, float x, float y) {
			finishWithFade();
		}
	}

	class PhotoPagerAdapter extends android.support.v4.view.PagerAdapter {
		private LayoutInflater inflater;

		public PhotoPagerAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return MessageShowPhotoActivity.this.imageUrls.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// The returned page view is itself the key object, which is why isViewFromObject
			// compares with == and destroyItem casts it back to View.
			return createPageView(view, position);
		}

		public View createPageView(ViewGroup view, int position) {
			View pageView = inflater.inflate(R.layout.dynamic_show_photo_pager_image, view, false);

			PhotoView imageView = (PhotoView) pageView.findViewById(R.id.dynamic_show_photo_pager_iv);
			imageView.setOnViewTapListener(new PhotoTapListener());
			ProgressBar spinner = (ProgressBar) pageView.findViewById(R.id.dynamic_show_photo_pager_pb);
			// A failed load shows dl_img_error, and the callback is handed this page's spinner.
			com.squareup.picasso.Picasso.with(MessageShowPhotoActivity.this.mApplication).load(MessageShowPhotoActivity.this.imageUrls.get(position)).error(R.drawable.dl_img_error).into(imageView, new ImageLoadCallback(this, spinner));

			view.addView(pageView, 0);

			return pageView;
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
			view.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
