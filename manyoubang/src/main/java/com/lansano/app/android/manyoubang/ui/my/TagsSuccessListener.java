package com.lansano.app.android.manyoubang.ui.my;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.LabelType;
import com.lansano.app.android.manyoubang.utils.JsonParser;

import org.json.JSONArray;

import java.util.Arrays;

/**
 * The label types (ss8) fill the side list, a type ticked where the user follows some of its
 * labels, whose ids are the saved ones; then the labels of the selected type (or of the search)
 * are loaded, unless only the saved state was reloaded.
 */
class TagsSuccessListener implements Response.Listener<JSONArray> {
    private final MyCustomLabelActivity activity;
    private final boolean isSaved;

    TagsSuccessListener(MyCustomLabelActivity activity, boolean isSaved) {
        this.activity = activity;
        this.isSaved = isSaved;
    }

    @Override
    public void onResponse(JSONArray response) {
        LabelType[] types = JsonParser.parseLabelTypes(response);
        if (types.length == 0) {
            activity.pbContent.setVisibility(View.GONE);
            return;
        }
        activity.typeAdapter.clear();
        activity.typeAdapter.addAll(Arrays.asList(types));
        for (LabelType type : types) {
            if (TextUtils.equals("1", type.hasjointag)) activity.typeAdapter.check(type.typeid);
            if (!TextUtils.isEmpty(type.usertagids)) activity.originalTagIds.addAll(Arrays.asList(type.usertagids.split(",")));
        }
        if (isSaved) return;
        if (!activity.isSearching) {
            activity.typeId = types[activity.selectedPosition].typeid;
            activity.typeName = types[activity.selectedPosition].typename;
        }
        activity.loadTypeTags();
    }
}
