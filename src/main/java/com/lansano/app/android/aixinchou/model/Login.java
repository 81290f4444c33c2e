package com.lansano.app.android.aixinchou.model;

import com.b.b.a.c_2;

/**
 * 登录
 */
public class Login extends BaseModel {

    /**
     * Reuses User.Data.UserInfo, not the UserInfo nested in IllProjectDetail.
     */
    @c_2(a = "user")
    public User.Data.UserInfo mUser;

    @c_2(a = "member_code")
    public String mMemberCode;

    @c_2(a = "next")
    public String mNext;
}
