/*
 * Comment messages grouped by project: Gson reads the "list" array into entries holding face,
 * title, project code, a read flag and a count.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 评论消息-按项目
 */
public class MessageByProject extends BaseModel {
    @SerializedName("list")
    public List<Message> mList;

    /**
     * This nested Message is a different type from the top-level Message model in the same
     * package; inside this class the name refers to the nested one.
     */
    public static class Message {
        @SerializedName("face")
        public String mFace;

        @SerializedName("title")
        public String mTitle;

        @SerializedName("projectcode")
        public String mProjectcode;

        @SerializedName("is_read")
        public int mIsRead;

        /**
         * The count arrives and is kept as a String.
         */
        @SerializedName("count")
        public String mCount;
    }
}
