/*
 * Gson fills data with a list of Comment entries and a boolean hasMore flag, mapped onto mList and
 * mHasMore.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Support extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("list")
        public List<Comment> mList;
        @SerializedName("hasMore")
        public boolean mHasMore;
    }
}
