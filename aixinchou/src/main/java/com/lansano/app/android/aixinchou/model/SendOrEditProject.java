/*
 * Reply model that Gson fills with a project code and a SuccessTips.Tips, from the JSON keys
 * projectcode and tips.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

public class SendOrEditProject extends BaseModel {

    @SerializedName("projectcode")
    public String mProjectcode;
    @SerializedName("tips")
    public SuccessTips.Tips mTips;
}
