/*
 * Parses the label reply as a JSON list of label types with Gson and rebuilds the fragment's
 * llLabel from it, one horizontal row per type. Every row is made of padded TextViews from
 * label(). Clicks on them call back into the fragment, either startSearch or its listener. The
 * progress bar is hidden first, whatever the outcome.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.entity.RoomLabel;
import com.lansano.app.android.manyoubang.entity.RoomLabelType;
import com.lansano.app.android.manyoubang.utils.DensityUtils;

import java.util.List;

/**
 * The room labels (im/ss20) fill the label area, one line per label type: its name, its labels
 * (each searches for rooms with that label) and, when the type has more labels, "展开", which
 * hands them to the listener for the full A-Z list.
 */
class LabelsResponseListener implements Response.Listener<String> {
    private final MybRoomSearchLabelFragment fragment;

    LabelsResponseListener(MybRoomSearchLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Hidden before any early return, so it never keeps spinning after a detach or bad data.
        fragment.pbContent.hide();
        // A detached fragment has no context to build views with.
        if (fragment.getActivity() == null) return;
        List<RoomLabelType> types;
        try {
            types = new Gson().fromJson(response, new TypeToken<List<RoomLabelType>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // Unreadable JSON is treated like an empty reply.
            types = null;
        }
        // Gson also gives null for an empty body; either way the old rows stay as they were.
        if (types == null) return;
        Context context = fragment.getActivity();
        // 8 dp converted to pixels, used on all four sides of every label.
        int padding = DensityUtils.dip2px(context, 8);
        fragment.llLabel.setOrientation(LinearLayout.VERTICAL);
        // Cleared so a repeated load replaces the rows instead of stacking them.
        fragment.llLabel.removeAllViews();
        // final so the "展开" click listener can capture this type.
        for (final RoomLabelType type : types) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            // The type's name comes first in each row and has no click action.
            line.addView(label(context, type.bigtagname, padding));
            // A type without tagrows still gets a row holding just its name.
            if (type.tagrows != null) {
                for (final RoomLabel roomLabel : type.tagrows) {
                    TextView tv = label(context, roomLabel.tagname, padding);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label's own tagname is the search text.
                            fragment.startSearch(roomLabel.tagname);
                        }
                    });
                    line.addView(tv);
                }
            }
            // "展开" is added only when tagrows_other holds at least one label.
            if (type.tagrows_other != null && !type.tagrows_other.isEmpty()) {
                TextView more = label(context, "展开", padding);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener the tap does nothing.
                        if (fragment.listener != null) fragment.listener.onLabelsSelected(type.tagrows_other);
                    }
                });
                line.addView(more);
            }
            fragment.llLabel.addView(line);
        }
    }

    /**
     * Builds a plain TextView with equal padding; callers add any click handling.
     */
    private static TextView label(Context context, String text, int padding) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }
}
