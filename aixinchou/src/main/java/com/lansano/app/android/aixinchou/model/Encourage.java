/*
 * Gson model listing projects under data, each with title, remaining value, creation time, avatar,
 * project code and type, all stored as strings.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Encourage extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {

        @SerializedName("project_list")
        public List<Project> mProjectList;

        public static class Project {
            /**
             * Kept as a string; a caller that needs a number must parse it and handle a missing or
             * non-numeric value.
             */
            @SerializedName("remain")
            public String mRemain;//老铁双击666
            @SerializedName("title")
            public String mTitle;//老铁双击666
            @SerializedName("addtime")
            public String mAddtime;
            @SerializedName("face")
            public String mFace;
            @SerializedName("projectcode")
            public String mProjectcode;//test00003
            @SerializedName("pro_type")
            public String mProType;//爱心筹
        }
    }
}
