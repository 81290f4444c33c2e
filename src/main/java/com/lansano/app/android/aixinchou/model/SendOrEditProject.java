package com.lansano.app.android.aixinchou.model;

import com.b.b.a.c_2;

public class SendOrEditProject extends BaseModel {

    @c_2(a = "projectcode")
    public String mProjectcode;
    /**
     * This is the parcelable SuccessTips.Tips, not the top-level model Tips class.
     */
    @c_2(a = "tips")
    public SuccessTips.Tips mTips;
}
