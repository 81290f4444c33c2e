/*
 * Gson envelope whose data carries a title, content and required amount, all as strings.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

public class GreenChannel extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {

        @SerializedName("title")
        public String mTitle;
        @SerializedName("content")
        public String mContent;
        @SerializedName("money_need")
        public String mMoneyNeed;
    }
}
