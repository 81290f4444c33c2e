/*
 * Holds an image upload response: Gson fills Data from the JSON "data" object with the file's
 * name, temporary name, address and thumbnail address.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

public class UploadImage extends BaseModel {

    /**
     * Gson leaves this null when the response has no "data" key, so check it before reading Data.
     */
    @SerializedName("data")
    public Data mData;

    /**
     * Carries both mAddr and mAddrThumb, matching SortFile's addr and addr_thumb.
     */
    public static class Data {
        @SerializedName("name")
        public String mName;
        @SerializedName("tempname")
        public String mTempname;
        @SerializedName("addr")
        public String mAddr;
        @SerializedName("addr_thumb")
        public String mAddrThumb;
    }
}
