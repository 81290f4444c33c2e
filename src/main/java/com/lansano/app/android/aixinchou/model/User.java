package com.lansano.app.android.aixinchou.model;

import com.b.b.a.c_2;

public class User extends BaseModel {

    @c_2(a = "data")
    public Data mData;

    public static class Data {
        @c_2(a = "help_url")
        public String mHelpUrl;
        @c_2(a = "about_url")
        public String mAboutUrl;

        @c_2(a = "hjyl")
        public Info mHjyl;

        //用户信息
        @c_2(a = "user")
        public UserInfo mUser;

        /**
         * Counts use mixed types: mCountProject is an int, while mCountHelp and mMoney are
         * Strings.
         */
        public static class UserInfo {
            @c_2(a = "userid")
            public int mUserid;
            @c_2(a = "username")
            public String mUsername;
            @c_2(a = "addtime")
            public String mAddtime;
            @c_2(a = "count_project")
            public int mCountProject;
            @c_2(a = "money")
            public String mMoney;
            @c_2(a = "count_help")
            public String mCountHelp;
            @c_2(a = "phone")
            public String mPhone;
            @c_2(a = "face")
            public String mFace;
            @c_2(a = "new_msg")
            public int mNewMsg;
            @c_2(a = "third_party")
            public String mThirdParty;
            /**
             * This is an int flag rather than a boolean, so it must be tested numerically.
             */
            @c_2(a = "has_password")
            public int mHasPassword;
        }

        public static class Info {
            @c_2(a = "title")
            public String mTitle;
            @c_2(a = "content")
            public String mContent;
            @c_2(a = "url")
            public String mUrl;
        }

    }
}
