package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.FindDisease;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * Rows of a disease's symptoms: the name and how many patients report it.
 */
public class SymptomAdapter extends ItemListAdapter<FindDisease.DiseaseSymptom> {

    public SymptomAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.find_disease_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        FindDisease.DiseaseSymptom symptom = (FindDisease.DiseaseSymptom) getItem(position);
        ((TextView) holder.findView(R.id.find_disease_item_tv_name)).setText(symptom.name);
        ((TextView) holder.findView(R.id.find_disease_item_tv_count)).setText(symptom.countuser + "人");
        return convertView;
    }
}
