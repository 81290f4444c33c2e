package com.lansano.app.android.manyoubang.ui.dynamic;

import android.text.TextUtils;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.Label;

import java.util.Arrays;
import java.util.Collections;

/**
 * The labels of a type (ss9) fill the list, if that type is still the one shown; the labels
 * picked in it before come back as its selection.
 */
class LabelsSuccessListener implements Response.Listener<String> {
    private final DynamicFilterFragment fragment;
    private final String typeId;

    LabelsSuccessListener(DynamicFilterFragment fragment, String typeId) {
        this.fragment = fragment;
        this.typeId = typeId;
    }

    @Override
    public void onResponse(String response) {
        fragment.pbContent.setVisibility(View.GONE);
        if (!TextUtils.equals(typeId, fragment.selectedTypeId)) return;
        Label[] labels;
        try {
            labels = new Gson().fromJson(response, Label[].class);
        } catch (JsonSyntaxException e) {
            labels = null;
        }
        fragment.tagSelection.clear();
        fragment.tagSelection.addAll(labels == null ? Collections.<Label>emptyList() : Arrays.asList(labels));
        String picked = fragment.selectedTagsByType.remove(typeId);
        if (!TextUtils.isEmpty(picked)) {
            fragment.selectedTags.addAll(Arrays.asList(picked.split(",")));
        }
    }
}
