package com.lansano.app.android.manyoubang.ui.find;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.entity.RoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of rooms matching the keyword (ss112, kind 2) goes into the list. The answer is the
 * search's usual wrapper: under sdata1 an object whose smsg0 is 1 on success and whose smsg1 holds
 * the rows.
 */
class SearchSuccessListener implements Response.Listener<String> {
    private final MybRoomSearchActivity activity;

    SearchSuccessListener(MybRoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String response) {
        List<RoomInfo> rooms = new ArrayList<>();
        try {
            JSONObject json = JSON.parseObject(response);
            String dataKey = activity.getString(R.string.sdata1);
            if (json != null && json.containsKey(dataKey)) {
                JSONObject data = JSON.parseObject(json.getString(dataKey));
                if (data.getIntValue(activity.getString(R.string.smsg0)) == 1) {
                    List<RoomInfo> rows = JSON.parseArray(data.getString(activity.getString(R.string.smsg1)), RoomInfo.class);
                    if (rows != null) rooms = rows;
                }
            }
        } catch (JSONException e) {
            activity.showShortToast("搜索失败");
        }
        activity.onDataLoaded(activity.adapter, rooms);
        activity.tvEmpty.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
