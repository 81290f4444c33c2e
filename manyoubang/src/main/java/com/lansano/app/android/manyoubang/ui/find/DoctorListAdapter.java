/*
 * Binds User entries, treated as doctors, into find_doctor_item rows showing name, title, hospital
 * with an optional department, and face. Face loads go through Picasso under the tag given at
 * construction, so the whole list's image loads can be paused, resumed or cancelled together.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.User;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;
import com.squareup.picasso.Picasso;

/**
 * Rows of doctors: face, name, title, and hospital with department.
 */
public class DoctorListAdapter extends ItemListAdapter<User> {
    /**
     * Picasso request tag shared by every face load from this adapter.
     */
    private final String tag;

    public DoctorListAdapter(Context context, String tag) {
        super(context);
        this.tag = tag;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.find_doctor_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        // The name falls back to username when docname is empty; the hospital line is hospname
        // alone, or hospname, a space and keshi, e.g. hospname H with keshi K gives "H K".
        User doctor = (User) getItem(position);
        ((TextView) holder.findView(R.id.find_doctor_item_tv_name))
                .setText(TextUtils.isEmpty(doctor.docname) ? doctor.username : doctor.docname);
        ((TextView) holder.findView(R.id.find_doctor_item_tv_title)).setText(doctor.zhicheng);
        ((TextView) holder.findView(R.id.find_doctor_item_tv_hosp)).setText(TextUtils.isEmpty(doctor.keshi)
                ? doctor.hospname : doctor.hospname + " " + doctor.keshi);
        ImageView ivFace = (ImageView) holder.findView(R.id.find_doctor_item_iv_icon);
        // An empty face shows the loading drawable directly and makes no Picasso request.
        if (TextUtils.isEmpty(doctor.face)) {
            ivFace.setImageResource(R.drawable.dl_img_loading);
        } else {
            Picasso.with(context).load(ApiConfig.IMAGE_URL + doctor.face).tag(tag)
                    .placeholder(R.drawable.dl_img_loading).into(ivFace);
        }
        return convertView;
    }
}
