/*
 * Handles the label-type reply: the JSON array is parsed and, if it has entries, the fragment's
 * selection state and both adapters are rebuilt before the filter is reset.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.LabelType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * The label types (ss8) fill the grid; the first type is shown with its labels.
 */
class LabelTypesSuccessListener implements Response.Listener<String> {
    private final DynamicFilterFragment fragment;

    LabelTypesSuccessListener(DynamicFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LabelType[] types;
        // Malformed JSON is treated like an empty reply instead of escaping the Volley callback.
        try {
            types = new Gson().fromJson(response, LabelType[].class);
        } catch (JsonSyntaxException e) {
            types = null;
        }
        // With nothing to show, only the spinner is hidden; earlier adapters and selections stay
        // as they were.
        if (types == null || types.length == 0) {
            fragment.pbContent.setVisibility(View.GONE);
            return;
        }
        // Each load discards earlier picks with a fresh ordered set of tag ids and an empty
        // per-type map.
        fragment.selectedTags = new LinkedHashSet<>();
        fragment.selectedTagsByType = new HashMap<>();
        fragment.tagSelection = new TagSelection(fragment.getActivity());
        fragment.mListView.setAdapter(fragment.tagSelection);
        fragment.labelTypeAdapter = new LabelTypeAdapter(fragment.getActivity());
        fragment.labelTypeAdapter.addAll(Arrays.asList(types));
        fragment.mGridView.setAdapter(fragment.labelTypeAdapter);
        fragment.resetFilter();
    }
}
