package com.lansano.app.android.manyoubang.ui.find;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.Type;

import java.util.List;

/**
 * The post types (ss4) fill the type popup, led by "全部" (type 0, no filter), and the popup
 * opens under the filter bar.
 */
class TypeFilterResponseListener implements Response.Listener<String> {
    private final FindWeSaidActivity activity;

    TypeFilterResponseListener(FindWeSaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List<Type> types;
        try {
            // Parses the body as a JSON array of Type; a body Gson reads as null, such as an empty
            // one, yields null, handled below.
            types = new Gson().fromJson(response, new TypeToken<List<Type>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            activity.showShortToast("加载失败");
            return;
        }
        // The popup layout's root is cast to ListView, so that layout must have a ListView at its
        // root.
        ListView typeListView = (ListView) LayoutInflater.from(activity).inflate(R.layout.find_friend_pop, null);
        // TypeFilterAdapter is an inner class, so it needs the activity instance to be created.
        FindWeSaidActivity.TypeFilterAdapter typeAdapter = activity.new TypeFilterAdapter(activity);
        // A made-up first row with typeid "0", which TopicTypeItemClickListener parses to 0,
        // meaning no type filter.
        Type all = new Type();
        all.typeid = "0";
        all.digname = "全部";
        typeAdapter.add(all);
        // A null list leaves only the 全部 row.
        if (types != null) typeAdapter.addAll(types);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(new TopicTypeItemClickListener(activity, typeAdapter));

        // A new popup replaces any earlier one on each response; true makes it focusable so it
        // takes touches and the back key.
        activity.typePopup = new PopupWindow(typeListView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Overrides MATCH_PARENT with the filter bar's current width, which is 0 if the bar has
        // not been laid out yet.
        activity.typePopup.setWidth(activity.llFilter.getWidth());
        activity.typePopup.setOutsideTouchable(true);
        activity.typePopup.setAnimationStyle(R.style.anim_alpha);
        // A background drawable is what lets outside touches dismiss the popup.
        activity.typePopup.setBackgroundDrawable(new ColorDrawable());
        // Opens directly below the filter bar with no offset.
        activity.typePopup.showAsDropDown(activity.llFilter, 0, 0);
    }
}
