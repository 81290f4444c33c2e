package com.lansano.app.android.manyoubang.ui;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.view.BadgeView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home counts (ss46): new posts (count_dynamic) and unread messages (count_msg) on their tab
 * badges, whose tag keeps the count, and a dot on the "my" tab when count_my is above 0.
 */
class HomeDataListener implements Response.Listener<String> {
    private final HomeActivity activity;

    HomeDataListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject counts = new JSONObject(response);
            showCount(activity.dynamicBadge, counts.optInt("count_dynamic"));
            showCount(activity.msgBadge, counts.optInt("count_msg"));
            if (activity.myBadge != null) {
                if (counts.optInt("count_my") > 0) activity.myBadge.show();
                else activity.myBadge.hide();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void showCount(BadgeView badge, int count) {
        if (badge == null)
            return;
        badge.setTag(count);
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : Integer.toString(count));
            badge.show();
        } else {
            badge.hide();
        }
    }
}
