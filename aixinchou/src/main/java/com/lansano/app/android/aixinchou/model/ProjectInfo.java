/*
 * Case info response: "data" gives a title, the needed amount as a String, content text and a list
 * of Pic entries, bound by @SerializedName.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 病例信息
 */
public class ProjectInfo extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("title")
        public String mTitle;

        @SerializedName("money_need")
        public String mMoneyNeed;

        @SerializedName("content")
        public String mContent;

        @SerializedName("pics")
        public List<Pic> mPics;
    }
}
