/*
 * ItemListAdapter of Cure rows. setData replaces the backing list and addData appends to it.
 * getView fills each row through the ViewHolder, picking for name, text and time a fallback field
 * when the first one is null or empty, and loads the face with Picasso under a per-adapter tag.
 */
package com.lansano.app.android.manyoubang.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of cures: the patient's face and name (or the cure's name), the text and the time.
 */
public class CureListAdapter extends ItemListAdapter<Cure> {
    /**
     * This tag is attached to every face load from this adapter, so Picasso can pause or cancel
     * those requests as a group.
     */
    private final String tag;

    public CureListAdapter(Context context, String tag) {
        super(context);
        this.tag = tag;
    }

    /**
     * The list is cleared, then filled, so afterwards it holds exactly the given cures in their
     * order.
     */
    public void setData(List<Cure> cures) {
        getList().clear();
        getList().addAll(cures);
    }

    /**
     * Existing rows are kept and the new ones go after them. For example, 10 rows plus 10 cures
     * gives 20.
     */
    public void addData(List<Cure> cures) {
        getList().addAll(cures);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.cure_list_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        // Each text falls back when the preferred field is null or empty: nickname over curename,
        // incontext over desc, sendtime over addtime. This lets rows with and without a patient
        // share one layout.
        Cure cure = (Cure) getItem(position);
        ((TextView) holder.findView(R.id.cure_list_item_tv_name))
                .setText(TextUtils.isEmpty(cure.nickname) ? cure.curename : cure.nickname);
        ((TextView) holder.findView(R.id.cure_list_item_tv_content))
                .setText(TextUtils.isEmpty(cure.incontext) ? cure.desc : cure.incontext);
        ((TextView) holder.findView(R.id.cure_list_item_tv_time))
                .setText(TextUtils.isEmpty(cure.sendtime) ? cure.addtime : cure.sendtime);
        ImageView ivFace = (ImageView) holder.findView(R.id.cure_list_item_iv_face);
        // Visibility is set on both branches because rows are recycled: a row that hid the face
        // has to show it again for a cure with a head.
        if (TextUtils.isEmpty(cure.head)) {
            ivFace.setVisibility(View.GONE);
        } else {
            ivFace.setVisibility(View.VISIBLE);
            // The URL is ApiConfig.imageBaseUrl plus the head path, and dl_img_loading shows until
            // the image arrives.
            Picasso.with(context).load(ApiConfig.imageBaseUrl + cure.head).tag(tag)
                    .placeholder(R.drawable.dl_img_loading).into(ivFace);
        }
        // The same convertView is returned; this method only fills its views.
        return convertView;
    }
}
