/*
 * Groups a flat list of doctors by role name into a sectioned list, with one header per role and
 * one row per doctor. setDoctors rebuilds the parallel roles and doctors lists and notifies the
 * list; the SectionAdapter callbacks then read both lists by section index. A row's ask button
 * passes that doctor's userid to the registered DoctorListListener, if there is one.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Doctor;
import com.lansano.app.android.manyoubang.view.SectionAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's doctors and pharmacists, one section per role. A row's "问TA" filters the replies by
 * that doctor through the DoctorListListener.
 */
public class DoctorAdapter extends SectionAdapter {

    public interface DoctorListListener {
        void onDoctorSelected(String doctorId);
    }

    private final Context context;
    /**
     * Kept parallel by setDoctors: roles.get(i) is the header text of section i and doctors.get(i)
     * holds its rows.
     */
    private final List<String> roles = new ArrayList<>();
    private final List<List<Doctor>> doctors = new ArrayList<>();
    /**
     * May be null, in which case the ask button does nothing.
     */
    private DoctorListListener listener;

    public DoctorAdapter(Context context) {
        this.context = context;
    }

    public void setDoctorListListener(DoctorListListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces every section with groups built from list, which must not be null; an empty list
     * leaves zero sections.
     */
    public void setDoctors(List<Doctor> list) {
        // LinkedHashMap keeps roles in first-seen order, e.g. doctors with roles X, empty, X give
        // section X with two rows, then the default 我的医生 section with one.
        Map<String, List<Doctor>> byRole = new LinkedHashMap<>();
        for (Doctor doctor : list) {
            String role = TextUtils.isEmpty(doctor.rolename) ? "我的医生" : doctor.rolename;
            if (!byRole.containsKey(role)) byRole.put(role, new ArrayList<Doctor>());
            byRole.get(role).add(doctor);
        }
        // Clearing first means a repeat call replaces the sections instead of appending
        // duplicates.
        roles.clear();
        doctors.clear();
        roles.addAll(byRole.keySet());
        doctors.addAll(byRole.values());
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        return roles.size();
    }

    @Override
    public int getCountForSection(int section) {
        return doctors.get(section).size();
    }

    @Override
    public Object getItem(int section, int position) {
        return doctors.get(section).get(position);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.find_ask_doc_item, parent, false);
        final Doctor doctor = (Doctor) getItem(section, position);
        ((TextView) convertView.findViewById(R.id.find_ask_doc_item_tv_name))
                .setText(TextUtils.isEmpty(doctor.docname) ? doctor.username : doctor.docname);
        ((TextView) convertView.findViewById(R.id.find_ask_doc_item_tv_hosp)).setText(doctor.hospname);
        ImageView ivFace = (ImageView) convertView.findViewById(R.id.find_ask_doc_item_iv_icon);
        // An empty face shows the loading drawable with no request; otherwise Picasso loads
        // IMAGE_URL plus face over that drawable as placeholder.
        if (TextUtils.isEmpty(doctor.face)) {
            ivFace.setImageResource(R.drawable.dl_img_loading);
        } else {
            Picasso.with(context).load(ApiConfig.IMAGE_URL + doctor.face)
                    .placeholder(R.drawable.dl_img_loading).into(ivFace);
        }
        // The click listener is set again on every bind, so on a recycled row it refers to the
        // doctor now shown.
        convertView.findViewById(R.id.find_ask_doc_item_tv_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at click time, so one set after binding still receives the
                // click.
                if (listener != null) listener.onDoctorSelected(doctor.userid);
            }
        });
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // The header layout's root is cast to TextView, so find_friend_section must be a bare
        // TextView.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.find_friend_section, parent, false);
        ((TextView) convertView).setText(roles.get(section));
        return convertView;
    }
}
