/*
 * Handles two kinds of label reply, chosen by which constructor built the listener: a type's
 * labels for the filter fragment, or a group's labels grouped by type for the join screen.
 */
package com.lansano.app.android.manyoubang.ui.dynamic;

import android.text.TextUtils;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.Label;
import com.lansano.app.android.manyoubang.entity.LabelType;
import com.lansano.app.android.manyoubang.entity.LabelType2;
import com.lansano.app.android.manyoubang.utils.JsonParser;

import java.util.Arrays;
import java.util.Collections;

/**
 * The labels of a type (ss9) fill the list, if that type is still the one shown; the labels
 * picked in it before come back as its selection. A group's labels by type (ss9) fill the join
 * screen, those the user follows checked and kept as followed.
 */
class LabelsSuccessListener implements Response.Listener<String> {
    private final DynamicFilterFragment fragment;
    private final String typeId;
    /**
     * Exactly one of fragment and activity is set, and onResponse branches on activity being
     * non-null.
     */
    private final JoinGroupActivity activity;

    LabelsSuccessListener(DynamicFilterFragment fragment, String typeId) {
        this.fragment = fragment;
        this.typeId = typeId;
        this.activity = null;
    }

    LabelsSuccessListener(JoinGroupActivity activity) {
        this.fragment = null;
        this.typeId = null;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (activity != null) {
            showGroupLabels(response);
            return;
        }
        // The spinner is hidden even for a reply that is then dropped.
        fragment.pbContent.setVisibility(View.GONE);
        // If the user switched to another type while this request ran, the reply is stale and
        // ignored; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(typeId, fragment.selectedTypeId)) return;
        Label[] labels;
        try {
            labels = new Gson().fromJson(response, Label[].class);
        } catch (JsonSyntaxException e) {
            labels = null;
        }
        fragment.tagSelection.clear();
        fragment.tagSelection.addAll(labels == null ? Collections.<Label>emptyList() : Arrays.asList(labels));
        // Stored picks for this type are taken out of the map so they are restored once; for
        // example "12,15" adds "12" and "15" to selectedTags.
        String picked = fragment.selectedTagsByType.remove(typeId);
        if (!TextUtils.isEmpty(picked)) {
            fragment.selectedTags.addAll(Arrays.asList(picked.split(",")));
        }
    }

    private void showGroupLabels(String response) {
        // The dialog closes first so it also closes when parsing fails.
        activity.closeProgressDialog();
        LabelType labelType = JsonParser.parseLabelType(response);
        if (labelType == null || labelType.rows == null) {
            activity.showShortToast("标签加载失败");
            return;
        }
        activity.labelType = labelType;
        activity.llLabel.removeAllViews();
        activity.buildLabelViews();
        // Labels the user already follows (hastag "1") are recorded in originalLabels;
        // LabelItemClickListener removes an id from it when that label is unchecked.
        for (LabelType2 row : labelType.rows)
            for (Label label : row.tagrows)
                if (TextUtils.equals("1", label.hastag)) activity.originalLabels.add(label.tagid);
    }
}
