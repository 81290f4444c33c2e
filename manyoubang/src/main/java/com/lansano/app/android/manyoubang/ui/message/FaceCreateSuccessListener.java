package com.lansano.app.android.manyoubang.ui.message;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.lansano.app.android.manyoubang.entity.RoomUser;
import com.lansano.app.android.manyoubang.utils.Answer;

import java.util.List;

/**
 * The face-to-face room of the four digits (im/ss49): its id and the users who entered them so
 * far, shown in the grid; then the user joins it.
 */
class FaceCreateSuccessListener implements Response.Listener<String> {
    private final CreateRoomByFaceActivity activity;

    FaceCreateSuccessListener(CreateRoomByFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Answer answer = new Answer(response);
        if (!answer.success) {
            activity.showShortToast(answer.message);
            return;
        }
        activity.roomId = answer.json.optString("roomid");
        List<RoomUser> users = JSON.parseArray(answer.json.optString("users", "[]"), RoomUser.class);
        CreateRoomByFaceActivity.FaceRoomAdapter adapter = activity.new FaceRoomAdapter(activity);
        adapter.getList().addAll(users);
        activity.gvUserIcon.setAdapter(adapter);
        activity.joinRoom();
    }
}
