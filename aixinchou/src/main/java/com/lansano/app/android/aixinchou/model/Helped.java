/*
 * Gson model for a page of helped projects with totals; each entry carries money, title, time,
 * avatar and ids as strings.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Helped extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {

        @SerializedName("list")
        public List<Project> mList;
        /**
         * An int rather than a boolean, so a JSON true or false cannot be read into this field.
         */
        @SerializedName("hasMore")
        public int mHasMore;
        @SerializedName("total")
        public String mTotal;
        @SerializedName("total_money")
        public String mTotalMoney;

        public static class Project {
            @SerializedName("money")
            public String mMoney;
            @SerializedName("title")
            public String mTitle;
            /**
             * An int, so it reads as 0 when the key is absent.
             */
            @SerializedName("detail")
            public int mDetail;
            @SerializedName("id")
            public String mId;
            @SerializedName("addtime")
            public String mAddtime;
            @SerializedName("face")
            public String mFace;
            @SerializedName("userid")
            public String mUserid;
        }
    }
}
