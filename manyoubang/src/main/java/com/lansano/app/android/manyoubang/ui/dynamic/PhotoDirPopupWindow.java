/*
 * Shows the photo albums in a popup list and reports the tapped one to a listener. The window is
 * built around a caller-supplied content view, whose list gets a private adapter over the shared
 * bucket list; each row loads the album's first image from a local file path.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.ImageBucket;
import com.lansano.app.android.manyoubang.entity.ImageItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The album list above the photo grid: each album with its first image, name and count. A tapped
 * album goes to the OnDirSelectedListener.
 */
public class PhotoDirPopupWindow extends PopupWindow {

    /**
     * Implemented by the photo screen to switch the grid to the chosen album.
     */
    public interface OnDirSelectedListener {
        void onBucketSelected(ImageBucket imageBucket);
    }

    /**
     * The same list the caller passed in, so position in the list view equals index here.
     */
    private final List<ImageBucket> buckets;
    private OnDirSelectedListener listener;

    public PhotoDirPopupWindow(int width, int height, List<ImageBucket> buckets, View contentView) {
        // Passing true makes the popup focusable, so it takes key events such as Back.
        super(contentView, width, height, true);
        this.buckets = buckets;
        setOutsideTouchable(true);
        // Outside touches are enabled, and a background drawable is set, which PopupWindow uses to
        // dismiss on a tap outside.
        setBackgroundDrawable(new ColorDrawable());
        ListView listView = (ListView) contentView.findViewById(R.id.dynamic_select_photo_pop_list_dir_lv);
        listView.setAdapter(new BucketAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap with no listener set does nothing.
                if (listener != null) listener.onBucketSelected(PhotoDirPopupWindow.this.buckets.get(position));
            }
        });
    }

    public void setOnDirSelectedListener(OnDirSelectedListener listener) {
        this.listener = listener;
    }

    private class BucketAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return buckets.size();
        }

        @Override
        public Object getItem(int position) {
            return buckets.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions; the list has no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; otherwise the row layout is inflated without attaching, as
            // AdapterView requires.
            if (convertView == null)
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_select_photo_pop_list_dir_item, parent, false);
            ImageBucket bucket = buckets.get(position);
            ((TextView) convertView.findViewById(R.id.dynamic_select_photo_pop_list_dir_item_tv_name)).setText(bucket.bucketName);
            ((TextView) convertView.findViewById(R.id.dynamic_select_photo_pop_list_dir_item_tv_count)).setText(bucket.count + "张");
            ImageView iv = (ImageView) convertView.findViewById(R.id.dynamic_select_photo_pop_list_dir_item_iv);
            if (bucket.imageList != null && !bucket.imageList.isEmpty()) {
                ImageItem first = bucket.imageList.get(0);
                String path = TextUtils.isEmpty(first.thumbnailPath) ? first.imagePath : first.thumbnailPath;
                Picasso.with(parent.getContext()).load("file://" + path).placeholder(R.drawable.dl_img_loading).into(iv);
            } else {
                // An album with no images shows the loading drawable, which also replaces any
                // picture left in a recycled row.
                iv.setImageResource(R.drawable.dl_img_loading);
            }
            return convertView;
        }
    }
}
