/*
 * Feeds a pinned-header list with three sections taken from one FindDisease, always in the order
 * symptoms, drugs, therapies. Each row shows a name and a patient count, and each header shows the
 * title from SECTIONS. DiseaseSectionClickListener reads rows back through getItem(section,
 * position), so the section order is shared with it.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.FindDisease;
import com.lansano.app.android.manyoubang.view.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A disease's symptoms, drugs and therapies, one section each, every row with its name and how
 * many patients report it.
 */
public class DiseaseAdapter extends SectionAdapter {
    /**
     * Titles are looked up by section index, so this order must match the order in which the
     * constructor adds the lists.
     */
    private static final String[] SECTIONS = {"症状", "药物", "疗法"};
    private final Context context;
    /**
     * Holds one list per section, in a fixed order; the lists are typed loosely because symptoms
     * and the other rows use different classes.
     */
    private final List<List<?>> sections = new ArrayList<>();

    public DiseaseAdapter(Context context, FindDisease disease) {
        this.context = context;
        // A null list from the disease becomes an empty one, so its section reports 0 rows instead
        // of failing on size().
        sections.add(disease.diseaseid_zhengzhuang == null ? new ArrayList<>() : disease.diseaseid_zhengzhuang);
        sections.add(disease.diseaseid_yaowu == null ? new ArrayList<>() : disease.diseaseid_yaowu);
        sections.add(disease.diseaseid_zhiliao == null ? new ArrayList<>() : disease.diseaseid_zhiliao);
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getCountForSection(int section) {
        return sections.get(section).size();
    }

    @Override
    public Object getItem(int section, int position) {
        return sections.get(section).get(position);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.find_disease_item, parent, false);
        // Symptom rows are told apart by their type; any other row is cast to DiseaseCure.
        Object item = getItem(section, position);
        // A null count later shows blank text, while a count of "12" shows as "12人".
        String name, count;
        if (item instanceof FindDisease.DiseaseSymptom) {
            name = ((FindDisease.DiseaseSymptom) item).name;
            count = ((FindDisease.DiseaseSymptom) item).countuser;
        } else {
            name = ((FindDisease.DiseaseCure) item).name;
            count = ((FindDisease.DiseaseCure) item).countuser;
        }
        ((TextView) convertView.findViewById(R.id.find_disease_item_tv_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.find_disease_item_tv_count)).setText(count == null ? "" : count + "人");
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // The header layout's root view is the TextView itself, which is why the cast below works.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.find_friend_section, parent, false);
        ((TextView) convertView).setText(SECTIONS[section]);
        return convertView;
    }
}
