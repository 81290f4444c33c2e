/*
 * Gson model of the confirmation form data: the list of relation choices and a remark block with
 * title, content and key strings.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConfirmInfo extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {

        /**
         * Declared as ArrayList rather than List, so Gson builds an ArrayList directly for this
         * field.
         */
        @SerializedName("relations")
        public ArrayList<String> mRelations;
        @SerializedName("confirm_remark")
        public ConfirmRemark mConfirmRemark;

        public static class ConfirmRemark {
            @SerializedName("title")
            public String mTitle;
            @SerializedName("content")
            public String mContent;
            @SerializedName("key")
            public List<String> mKey;
        }
    }
}
