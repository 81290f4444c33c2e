/*
 * Fills a grid with a post's pictures, each loaded by Picasso from ApiConfig.picUrl plus the
 * picture's address.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Pic;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The pictures of a post, as a grid of thumbnails.
 */
public class PicGridAdapter extends ItemListAdapter<Pic> {

    public PicGridAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the current pictures with the new list.
     */
    public void setPics(List<Pic> pics) {
        clear();
        addAll(pics);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.topic_pic_grid_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        Pic pic = (Pic) getItem(position);
        // The loading drawable shows until the image arrives and the error drawable if it fails;
        // each recycled cell's ImageView receives the new request.
        Picasso.with(context).load(ApiConfig.picUrl + pic.picaddr)
                .placeholder(R.drawable.dl_img_loading).error(R.drawable.dl_img_error)
                .into((ImageView) holder.findView(R.id.topic_pic_grid_item_iv));
        return convertView;
    }
}
