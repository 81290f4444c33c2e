package com.lansano.app.android.aixinchou.model;

import com.b.b.a.c_2;

import java.util.List;

/**
 * 评论消息-按项目
 */
public class MessageByProject extends BaseModel {
    @c_2(a = "list")
    public List<Message> mList;

    /**
     * Inside MessageByProject this nested Message hides the top-level Message model in the same
     * package.
     */
    public static class Message {
        @c_2(a = "face")
        public String mFace;

        @c_2(a = "title")
        public String mTitle;

        @c_2(a = "projectcode")
        public String mProjectcode;

        @c_2(a = "is_read")
        public int mIsRead;

        /**
         * mCount is a string, so parse it before any numeric comparison.
         */
        @c_2(a = "count")
        public String mCount;
    }
}
