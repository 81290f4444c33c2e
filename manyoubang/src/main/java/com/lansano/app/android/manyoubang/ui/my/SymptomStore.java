package com.lansano.app.android.manyoubang.ui.my;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Symptom;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Symptoms to choose from: a tap chooses a symptom or takes it back; the chosen ones are marked.
 */
public class SymptomStore extends ItemListAdapter<Symptom.SymptomData> {
    private final List<Symptom.SymptomData> selected = new ArrayList<>();

    public SymptomStore(Context context) {
        super(context);
    }

    public List<Symptom.SymptomData> getAllSymptoms() {
        return getList();
    }

    public List<Symptom.SymptomData> getSelectedData() {
        return selected;
    }

    public void appendData(List<Symptom.SymptomData> symptoms) {
        addAll(symptoms);
    }

    /** A tap chooses the symptom or takes it back. */
    public void toggleItem(Symptom.SymptomData symptom) {
        if (!selected.remove(symptom)) selected.add(symptom);
        notifyDataSetChanged();
    }

    /** The symptoms of a list (ss67), those the user reported before chosen already. */
    public void fill(Symptom symptom) {
        if (symptom.symtomdata != null) appendData(symptom.symtomdata);
        if (symptom.user_selectedsymtom == null) return;
        for (Symptom.SymptomData mine : symptom.user_selectedsymtom) {
            for (Symptom.SymptomData data : symptom.symtomdata) {
                if (data.sympid.equals(mine.sympid)) selected.add(data);
            }
        }
    }

    /** A symptom the user names is listed once, chosen. */
    public void addSymptom(Symptom.SymptomData symptom) {
        if (!getList().contains(symptom)) getList().add(symptom);
        if (!selected.contains(symptom)) selected.add(symptom);
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.helper_list_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        final Symptom.SymptomData symptom = (Symptom.SymptomData) getItem(position);
        ((TextView) holder.findView(R.id.helper_list_item_tv)).setText(selected.contains(symptom) ? "✓ " + symptom.sympname : symptom.sympname);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleItem(symptom);
            }
        });
        return convertView;
    }
}
