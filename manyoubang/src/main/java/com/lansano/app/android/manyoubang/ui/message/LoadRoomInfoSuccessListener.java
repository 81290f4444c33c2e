/*
 * The response JSON is copied into RoomSettingsActivity fields (roomName, joinRoomWay, isManager
 * and others), which later edits reuse, and into its views. renderUsers then rebuilds the member
 * list from scratch.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The room's settings (im/ss121) fill the screen: name, creator, member count, labels (tagids
 * and tagnames), place, introduction, way of joining and the four switches. Only a manager
 * (the creator, or ismanager "1") sees the arrows and the manager switches and can edit; the
 * members' faces follow, with invite and remove buttons where allowed.
 */
class LoadRoomInfoSuccessListener implements Response.Listener<String> {
    private final RoomSettingsActivity activity;

    LoadRoomInfoSuccessListener(RoomSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed first, so it also goes away when the JSON cannot be parsed.
        activity.closeProgressDialog();
        JSONObject room;
        try {
            room = new JSONObject(response);
        } catch (JSONException e) {
            activity.showShortToast("加载失败");
            return;
        }
        activity.roomName = room.optString("roomname");
        activity.roomInfo = room.optString("description");
        activity.joinRoomWay = room.optString("entrance_type");
        activity.qrCode = room.optString("qrcode");
        activity.roomFace = room.optString("roomface");
        activity.creatorId = room.optString("creator");
        activity.creatorName = room.optString("creatorname");
        // TextUtils.equals handles null on both sides, and a creator id that matches the current
        // user makes the user a manager even without ismanager.
        activity.isManager = TextUtils.equals(activity.creatorId, activity.mApplication.getUserId())
                || "1".equals(room.optString("ismanager"));
        activity.tvName.setText(activity.getString(R.string.ISTR378, activity.roomName));
        activity.tvCreator.setText(activity.creatorName);
        activity.tvCountUser.setText(room.optString("count_user"));
        // The tag holds the label ids for editing, while the text shows the label names.
        activity.tvLabel.setTag(room.optString("tagids"));
        activity.tvLabel.setText(activity.getString(R.string.ISTR366, room.optString("tagnames")));
        activity.tvCity.setText("位置：" + room.optString("province") + " " + room.optString("city"));
        activity.tvInfo.setText(activity.roomInfo);
        // "0" maps to ISTR555 and "2" to ISTR557; any other value, including "1" and a missing
        // field, falls to ISTR556.
        int way = "0".equals(activity.joinRoomWay) ? R.string.ISTR555
                : "2".equals(activity.joinRoomWay) ? R.string.ISTR557 : R.string.ISTR556;
        activity.tvWay.setText(activity.getString(R.string.ISTR558, activity.getString(way)));
        activity.tbAllowNation.setChecked("1".equals(room.optString("isallowopen")));
        activity.tbLink.setChecked("1".equals(room.optString("isallowinvation")));
        activity.tbCloseRemind.setChecked("1".equals(room.optString("iscloseremind")));
        activity.tbTop.setChecked("1".equals(room.optString("istop")));
        // Only managers see the invite-by-link and allow-open rows; the other two switches are
        // shown to everyone.
        int managerOnly = activity.isManager ? View.VISIBLE : View.GONE;
        activity.rlAllowNation.setVisibility(managerOnly);
        activity.rlLink.setVisibility(managerOnly);
        activity.tvName.setEnabled(activity.isManager);
        activity.tvLabel.setEnabled(activity.isManager);
        activity.tvCity.setEnabled(activity.isManager);
        activity.tvWay.setEnabled(activity.isManager);
        // Non-managers get neither arrows nor a click handler on the introduction, and their
        // disabled text views ignore taps.
        if (activity.isManager) {
            activity.setArrowDrawables(activity.tvName, activity.tvLabel, activity.tvCity, activity.tvWay);
            activity.llInfo.setOnClickListener(v -> activity.openInfoEditor());
        }
        // users stays null when the key is missing or is not an array; an empty list is passed
        // instead.
        ArrayList<RoomUser> users = null;
        if (room.optJSONArray("users") != null) {
            users = new Gson().fromJson(room.optJSONArray("users").toString(), new TypeToken<ArrayList<RoomUser>>() {
            }.getType());
        }
        // Clearing first keeps a reload from adding the same faces twice.
        activity.llUsers.removeAllViews();
        // The last argument comes from the same isallowinvation flag that sets tbLink.
        activity.renderUsers(users == null ? new ArrayList<RoomUser>() : users, false,
                "1".equals(room.optString("isallowinvation")));
    }
}
