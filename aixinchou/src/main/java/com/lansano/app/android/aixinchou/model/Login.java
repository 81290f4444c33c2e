/*
 * Login response: the logged-in user reuses User.Data.UserInfo next to a member code and a "next"
 * string, all read at the top level rather than under a data object.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

/**
 * 登录
 */
public class Login extends BaseModel {

    @SerializedName("user")
    public User.Data.UserInfo mUser;

    @SerializedName("member_code")
    public String mMemberCode;

    @SerializedName("next")
    public String mNext;
}
