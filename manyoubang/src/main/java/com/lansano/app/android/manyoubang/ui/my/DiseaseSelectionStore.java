/*
 * Grid adapter for diseases that checks the row whose diseaseid equals the stored selectedId.
 */
package com.lansano.app.android.manyoubang.ui.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Disease;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

/**
 * The diseases to choose from, with the chosen one marked.
 */
public class DiseaseSelectionStore extends ItemListAdapter<Disease> {
    /**
     * Null until setSelectedId is called. TextUtils.equals treats two nulls as equal, so with no
     * selection a disease whose id is also null shows checked.
     */
    private String selectedId;

    public DiseaseSelectionStore(Context context) {
        super(context);
    }

    public void setSelectedId(String diseaseId) {
        selectedId = diseaseId;
        // Redraws the rows so the check moves to the new id.
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.my_disease_item;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        Disease disease = (Disease) getItem(position);
        CheckedTextView name = (CheckedTextView) holder.findView(R.id.my_disease_item_tv);
        name.setText(disease.diseasename);
        // Exactly one row is checked when the ids are unique and selectedId matches one of them;
        // otherwise no row is checked.
        name.setChecked(TextUtils.equals(selectedId, disease.diseaseid));
        return convertView;
    }
}
