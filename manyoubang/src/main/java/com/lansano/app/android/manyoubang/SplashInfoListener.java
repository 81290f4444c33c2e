/*
 * Takes the first element of the splash info reply and, unless a file of the same name already
 * sits in the ManYouBang folder on external storage, has the activity's loadImage fetch its
 * picaddr into that folder.
 */
package com.lansano.app.android.manyoubang;

import android.os.Environment;

import com.android.volley.Response;
import com.lansano.app.android.manyoubang.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The splash info (ss24): the first entry's picture (picaddr) is downloaded unless it is cached
 * already under its file name.
 */
class SplashInfoListener implements Response.Listener<JSONArray> {
    private final MainActivity activity;

    SplashInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        JSONObject splash = response.optJSONObject(0);
        String picAddr = splash == null ? "" : splash.optString("picaddr");
        if (picAddr.isEmpty())
            return;
        String imagePath = Environment.getExternalStorageDirectory() + "/ManYouBang/";
        // The name is what follows the last slash, so "a/b/c.png" gives "c.png"; with no slash,
        // lastIndexOf is -1 and the whole address is kept.
        String imageName = picAddr.substring(picAddr.lastIndexOf('/') + 1);
        if (!FileUtils.isFileExist(imagePath + imageName)) {
            activity.loadImage(picAddr, imagePath, imageName);
        }
    }
}
