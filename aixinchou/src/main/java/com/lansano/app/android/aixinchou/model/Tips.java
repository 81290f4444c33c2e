/*
 * Maps a data block of title, content and icon_url onto m-prefixed fields; this type is separate
 * from SuccessTips.Tips despite the shared name.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

public class Tips extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("title")
        public String mTitle;
        @SerializedName("content")
        public String mContent;
        @SerializedName("icon_url")
        public String mIconUrl;
    }
}
