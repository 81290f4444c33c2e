package com.lansano.app.android.manyoubang.ui.message;

import android.text.TextUtils;
import android.view.View;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.entity.Chat;
import com.lansano.app.android.manyoubang.ui.PictureSaveTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Save stores the current picture as a JPEG in the app's picture folder (ManYouBang) and says so.
 */
class SaveListener implements View.OnClickListener {
    private final ChatShowPhotoActivity activity;
    /** Picasso holds targets weakly, so the one in flight is kept here. */
    private Target target;

    SaveListener(ChatShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Chat chat = activity.chatImages.get(activity.currentPosition);
        target = new PictureSaveTarget(activity, chat.picaddr);
        Picasso.with(activity).load(TextUtils.isEmpty(chat.roomid) ? "file://" + chat.picaddr : ApiConfig.IMAGE_URL + chat.picaddr).into(target);
    }
}
