/*
 * Manual review result: Gson fills Data from the "data" key with a title string and a message
 * string for display.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

/**
 * 人工审核结果
 */
public class ManuelCheck extends BaseModel {
    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("result_title")
        public String mResultTitle;

        @SerializedName("result_msg")
        public String mResultMsg;
    }
}
