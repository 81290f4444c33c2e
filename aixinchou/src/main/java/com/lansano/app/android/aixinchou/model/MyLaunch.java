/*
 * Projects the user started: Gson reads "data" and then "project_list" into Project entries. Each
 * entry carries its own ProjectMsg block of two message strings and a numeric msg_type.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的发起
 */
public class MyLaunch extends BaseModel {
    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("project_list")
        public List<Project> mProjectList;

        public static class Project {
            @SerializedName("projectcode")
            public String mProjectcode;

            @SerializedName("remain")
            public String mRemain;

            @SerializedName("title")
            public String mTitle;

            @SerializedName("pro_type")
            public String mProType;

            @SerializedName("addtime")
            public String mAddtime;

            @SerializedName("face")
            public String mFace;

            /**
             * Nested per project and null when its key is absent, so list rows must check it
             * before reading its texts.
             */
            @SerializedName("project_msg")
            public ProjectMsg mProjectMsg;

            public static class ProjectMsg {
                @SerializedName("pro_msg")
                public String mProMsg;

                @SerializedName("ope_msg")
                public String mOpeMsg;

                /**
                 * Integer code kept next to the two texts; this class gives its values no meaning.
                 */
                @SerializedName("msg_type")
                public int mMsgType;
            }
        }
    }
}
