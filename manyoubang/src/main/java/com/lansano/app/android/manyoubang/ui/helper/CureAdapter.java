/*
 * Holds the cure list shown to choose from and a separate list of the chosen ones, which decides
 * each row's mark.
 */
package com.lansano.app.android.manyoubang.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Cure;
import com.lansano.app.android.manyoubang.ui.ItemListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cures to choose from: the chosen ones are marked. A cure picked from the search goes back to
 * the cure picker at once (result 68, the cures as JSON under "cure").
 */
class CureAdapter extends ItemListAdapter<Cure> {
    /**
     * The chosen cures in the order they were picked; every lookup here goes through Cure.equals.
     */
    private final List<Cure> selected = new ArrayList<>();

    CureAdapter(Context context) {
        super(context);
    }

    List<Cure> getSelectedItems() {
        return selected;
    }

    void toggleItem(Cure cure) {
        // remove returns false when the cure was not chosen, so a single call either unchecks it
        // or checks it, and two calls restore the state.
        if (!selected.remove(cure)) selected.add(cure);
        notifyDataSetChanged();
    }

    void onCureSelected(Cure cure) {
        // A null cure is ignored, and the screen stays open.
        if (cure == null) return;
        Intent data = new Intent();
        // Wrapped in a one-element list so the receiver reads the same JSON list shape as for
        // several cures.
        data.putExtra("cure", new Gson().toJson(Collections.singletonList(cure)));
        ((Activity) context).setResult(68, data);
        ((Activity) context).finish();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.helper_list_item;
    }

    /**
     * Prefixes chosen cures with "✓ "; notifyDataSetChanged in toggleItem is what makes a toggle
     * show.
     */
    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        Cure cure = (Cure) getItem(position);
        ((TextView) holder.findView(R.id.helper_list_item_tv)).setText(selected.contains(cure) ? "✓ " + cure.name : cure.name);
        return convertView;
    }
}
