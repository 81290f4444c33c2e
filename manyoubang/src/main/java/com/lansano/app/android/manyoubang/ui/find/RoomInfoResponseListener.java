package com.lansano.app.android.manyoubang.ui.find;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomUser;
import com.lansano.app.android.manyoubang.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The room (im/ss18) fills the page: name, creator, labels (tagnames), place, time, introduction,
 * member count and faces (users). isjoinroom "1" makes the bottom button enter the chat and shows
 * the settings; otherwise reqid (an application on file, "0" for none) and entrance_type (the way
 * of joining) decide what it offers.
 */
class RoomInfoResponseListener implements Response.Listener<String> {
    private final RoomInfoActivity activity;

    RoomInfoResponseListener(RoomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.closeProgressDialog();
        JSONObject room;
        try {
            room = new JSONObject(response);
        } catch (JSONException e) {
            activity.showShortToast("加载失败");
            return;
        }
        activity.userName = room.optString("roomname");
        activity.creatorName = room.optString("creatorname");
        activity.avatar = room.optString("roomface");
        activity.joinStatus = room.optString("isjoinroom");
        activity.requestId = room.optString("reqid", "0");
        activity.joinMode = room.optString("entrance_type");
        activity.tvName.setText(activity.userName);
        activity.tvCreator.setText(activity.creatorName);
        activity.tvLabel.setText(activity.getString(R.string.ISTR366, room.optString("tagnames")));
        activity.tvCity.setText(room.optString("province") + " " + room.optString("city"));
        activity.tvTime.setText(room.optString("addtime"));
        activity.tvInfo.setText(room.optString("description"));
        activity.tvCountUser.setText(room.optString("count_user"));
        activity.tvSetting.setVisibility("1".equals(activity.joinStatus) ? View.VISIBLE : View.GONE);
        activity.tvBottom.setText(bottomText(activity));
        activity.users = new ArrayList<>();
        if (room.optJSONArray("users") != null) {
            ArrayList<RoomUser> users = new Gson().fromJson(room.optJSONArray("users").toString(),
                    new TypeToken<ArrayList<RoomUser>>() {
                    }.getType());
            if (users != null) activity.users = users;
        }
        activity.llUsers.removeAllViews();
        int size = DensityUtils.dip2px(activity.getApplicationContext(), 40);
        for (RoomUser user : activity.users) {
            ImageView iv = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, 0, size / 4, 0);
            iv.setLayoutParams(params);
            if (!TextUtils.isEmpty(user.face)) {
                Picasso.with(activity).load(ApiConfig.IMAGE_URL + user.face).into(iv);
            }
            activity.llUsers.addView(iv);
        }
    }

    /**
     * Members enter the chat; an application on file can be withdrawn; otherwise the way of
     * joining ("0" at once, "2" by invitation only, else by application) names the offer.
     */
    static String bottomText(RoomInfoActivity activity) {
        if ("1".equals(activity.joinStatus)) return "进入群聊";
        if (!"0".equals(activity.requestId)) return activity.getString(R.string.ISTR381);
        if ("0".equals(activity.joinMode)) return "加入群组";
        if ("2".equals(activity.joinMode)) return "只能被邀请加入";
        return "申请加入";
    }
}
