/*
 * Shows each label type from the server as a block of check boxes and keeps the chosen labels in
 * selectedLabels, a map from slot key to label. keysOf gives a type its slots, putLabel fills the
 * first free slot, and keyOf finds a label's slot by tagid. Check boxes, drawer picks and the
 * starting label_str all go through these three methods. Nothing is drawn until loadLabels
 * succeeds, and confirm returns the map.
 */
package com.lansano.app.android.manyoubang.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomLabel;
import com.lansano.app.android.manyoubang.entity.RoomLabelType;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a room's labels: one of type "健康" and up to two of each other type (keys "生活1",
 * "生活2", …). It starts from the "label" map it is given (or, from the settings, the names in
 * "label_str") and answers with result 27: "label" (the map), "is_empty" and "is_change". A
 * type's further labels ("展开") are picked from the A-Z list in the drawer (SelectMoreLabelFragment).
 */
public class SelectLabelActivity extends BaseActivity implements SelectMoreLabelFragment.LabelSelectListener {
    /**
     * Tag under which this screen's requests are queued, so onDestroy can cancel them together.
     */
    private static final String TAG = LogUtils.makeLogTag(SelectLabelActivity.class);
    /**
     * The only type name that gets a single slot; every other type gets two.
     */
    private static final String SINGLE_TYPE = "健康";

    LinearLayout llLabel;
    ContentLoadingProgressBar pbContent;
    /**
     * Chosen labels by slot key, for example "健康" or "生活1". It starts from the "label" extra.
     */
    HashMap<String, RoomLabel> selectedLabels;
    /**
     * Set when the user adds or removes a label; selections made from label_str do not set it.
     */
    boolean changed;
    /**
     * Label types from the server; null until loadLabels succeeds, and both showLabels and
     * selectNamed read it.
     */
    List<RoomLabelType> types;
    SelectMoreLabelFragment moreLabelFragment;
    /** The type whose further labels the drawer lists. */
    RoomLabelType moreType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_select_label);
        llLabel = (LinearLayout) findViewById(R.id.find_select_label_ll);
        pbContent = (ContentLoadingProgressBar) findViewById(R.id.find_select_label_pb);
        ((TextView) findViewById(R.id.find_select_label_tv_title)).setText("选择标签");
        findViewById(R.id.find_select_label_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.find_select_label_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // init runs after the views are found, because the load callbacks use pbContent and
        // llLabel.
        init();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init() {
        // A missing extra starts from an empty map.
        selectedLabels = (HashMap<String, RoomLabel>) getIntent().getSerializableExtra("label");
        if (selectedLabels == null) selectedLabels = new HashMap<>();
        moreLabelFragment = (SelectMoreLabelFragment) getSupportFragmentManager()
                .findFragmentById(R.id.find_select_label_navigation_drawer);
        moreLabelFragment.setUp(R.id.find_select_label_navigation_drawer,
                (DrawerLayout) findViewById(R.id.find_select_label_drawer_layout));
        loadLabels();
    }

    private void loadLabels() {
        String url = ApiConfig.URL_PREFIX + getString(R.string.murl) + getString(R.string.im)
                + getString(R.string.ss20) + getString(R.string.sevtag1) + getString(R.string.sevtag2);
        Map<String, String> params = new HashMap<>();
        params.put(getString(R.string.ak), mApplication.getAccessKey());
        params.put(getString(R.string.pp43), mApplication.getUserId());
        params.put(getString(R.string.pp25), "0");
        PostRequest<String> request = new PostRequest<>(url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The bar is hidden for any answer, including one that fails to parse.
                pbContent.hide();
                try {
                    List<RoomLabelType> types = new Gson().fromJson(response, new TypeToken<List<RoomLabelType>>() {
                    }.getType());
                    // A JSON null body leaves types unset and draws nothing, without a toast.
                    if (types != null) {
                        SelectLabelActivity.this.types = types;
                        // label_str is read only when the given map is missing or empty, so a
                        // passed map takes precedence.
                        if (selectedLabels.isEmpty()) selectNamed(getIntent().getStringExtra("label_str"));
                        showLabels();
                    }
                } catch (JsonSyntaxException e) {
                    showShortToast("加载失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pbContent.hide();
                showShortToast("加载失败，请检查网络");
            }
        });
        mApplication.addToRequestQueue(request, TAG);
    }

    /** Selects the labels named in the settings' label text ("标签：控糖,跑步"). */
    private void selectNamed(String labelText) {
        if (TextUtils.isEmpty(labelText)) return;
        // The text after the full-width colon is split on commas. Without a colon, indexOf gives
        // -1 and the whole text is used. For example, "标签：控糖,跑步" gives [控糖, 跑步]; names are not
        // trimmed.
        List<String> names = java.util.Arrays.asList(labelText.substring(labelText.indexOf('：') + 1).split(","));
        for (RoomLabelType type : types) {
            // Both first and further labels are searched. If more labels match than the type has
            // slots, putLabel keeps the first ones found and drops the rest.
            for (RoomLabel label : labelsOf(type, true)) {
                if (names.contains(label.tagname)) putLabel(keysOf(type.bigtagname), label);
            }
        }
    }

    /**
     * Builds a new list from tagrows, plus tagrows_other when withOthers is true; null lists count
     * as empty, so callers may add to the result.
     */
    private static List<RoomLabel> labelsOf(RoomLabelType type, boolean withOthers) {
        List<RoomLabel> labels = new ArrayList<>();
        if (type.tagrows != null) labels.addAll(type.tagrows);
        if (withOthers && type.tagrows_other != null) labels.addAll(type.tagrows_other);
        return labels;
    }

    /** Puts the label under the first free key; false when all are taken. */
    private boolean putLabel(List<String> keys, RoomLabel label) {
        // Keys are tried in keysOf's order, so "生活1" fills before "生活2".
        for (String key : keys) {
            if (!selectedLabels.containsKey(key)) {
                selectedLabels.put(key, label);
                return true;
            }
        }
        return false;
    }

    /**
     * One block per type: its name, a check box for each of its first labels and for those of its
     * further labels that are chosen, and "展开" for the A-Z list of the further ones.
     */
    private void showLabels() {
        llLabel.setOrientation(LinearLayout.VERTICAL);
        // The whole layout is rebuilt on each call, so this method can run again whenever the map
        // changes.
        llLabel.removeAllViews();
        for (RoomLabelType type : types) {
            TextView tvType = new TextView(this);
            tvType.setText(type.bigtagname);
            llLabel.addView(tvType);
            final List<String> keys = keysOf(type.bigtagname);
            List<RoomLabel> labels = labelsOf(type, false);
            // A further label that already holds a slot, for example one picked in the drawer,
            // gets its own box after the first labels so it can be unchecked here.
            for (RoomLabel label : labelsOf(type, true)) {
                if (!labels.contains(label) && keyOf(keys, label) != null) labels.add(label);
            }
            for (final RoomLabel label : labels) {
                CheckBox cb = new CheckBox(this);
                cb.setText(label.tagname);
                // The checked state is set before the listener is attached, so drawing the current
                // state does not trigger onLabelChecked.
                cb.setChecked(keyOf(keys, label) != null);
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        onLabelChecked(button, keys, label, isChecked);
                    }
                });
                llLabel.addView(cb);
            }
            if (type.tagrows_other != null && !type.tagrows_other.isEmpty()) {
                final RoomLabelType other = type;
                TextView more = new TextView(this);
                more.setText("展开");
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers which type the drawer is showing, so onLabelSelected fills
                        // that type's slots.
                        moreType = other;
                        // The list is cleared first so the previous type's labels do not stay in
                        // the drawer.
                        moreLabelFragment.adapter.clearItems();
                        moreLabelFragment.setLabels(other.tagrows_other);
                        moreLabelFragment.toggleDrawer();
                    }
                });
                llLabel.addView(more);
            }
        }
    }

    @Override
    public void onLabelSelected(int position, RoomLabel label) {
        // Picks are ignored until a "展开" has been tapped, since no type is known yet.
        if (moreType == null) return;
        List<String> keys = keysOf(moreType.bigtagname);
        // A label that is already chosen is left alone, so it never takes a second slot.
        if (keyOf(keys, label) != null) return;
        if (putLabel(keys, label)) {
            changed = true;
            showLabels();
        } else {
            // For example, a third pick for a two-slot type shows "最多选择2个".
            showShortToast("最多选择" + keys.size() + "个");
        }
    }

    /**
     * Returns ["健康"] for the single type and otherwise name+"1" and name+"2"; for example, "生活"
     * gives ["生活1", "生活2"].
     */
    private static List<String> keysOf(String typeName) {
        List<String> keys = new ArrayList<>();
        if (TextUtils.equals(SINGLE_TYPE, typeName)) {
            keys.add(typeName);
        } else {
            keys.add(typeName + "1");
            keys.add(typeName + "2");
        }
        return keys;
    }

    /**
     * Returns the slot among keys whose label has the same tagid as the given label, or null;
     * labels are matched by tagid, not by object identity.
     */
    private String keyOf(List<String> keys, RoomLabel label) {
        for (String key : keys) {
            RoomLabel chosen = selectedLabels.get(key);
            if (chosen != null && TextUtils.equals(chosen.tagid, label.tagid)) return key;
        }
        return null;
    }

    /**
     * A check made while every slot is full is undone at once. setChecked(false) calls back here
     * with isChecked false, finds no slot for the label and changes nothing.
     */
    private void onLabelChecked(CompoundButton button, List<String> keys, RoomLabel label, boolean isChecked) {
        if (isChecked) {
            if (putLabel(keys, label)) {
                changed = true;
                return;
            }
            button.setChecked(false);
            showShortToast("最多选择" + keys.size() + "个");
        } else {
            String key = keyOf(keys, label);
            if (key != null) {
                // Only this label's slot is freed, so a later pick may fill "生活1" while "生活2"
                // stays taken.
                selectedLabels.remove(key);
                changed = true;
            }
        }
    }

    /**
     * Only the confirm button sets a result; the back button finishes without one, so the caller
     * gets no data.
     */
    private void confirm() {
        Intent data = new Intent();
        data.putExtra("label", selectedLabels);
        data.putExtra("is_empty", selectedLabels.isEmpty());
        data.putExtra("is_change", changed);
        setResult(27, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests queued under TAG are cancelled through the application object as the screen
        // goes away.
        mApplication.cancelAll((Object) TAG);
    }
}
