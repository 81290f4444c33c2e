/*
 * Gson envelope whose data holds a single reason remark block.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

public class DeathTermination extends BaseModel {
    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("reason_remark")
        public Remark mReasonRemark;
    }
}
