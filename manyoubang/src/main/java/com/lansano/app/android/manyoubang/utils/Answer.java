package com.lansano.app.android.manyoubang.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to an action: {"success":"true"|"false","message":"…"} with the action's
 * own fields beside them. A text that is not such an object counts as a failure.
 */
public class Answer {
    public final boolean success;
    public final String message;
    public final JSONObject json;

    public Answer(String response) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(response);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        json = parsed;
        success = "true".equals(json.optString("success"));
        message = json.optString("message", "操作失败");
    }
}
