/*
 * Maps the user profile reply to Java fields through Gson: data holds the help and about page
 * links, an hjyl block with title, content and url, and the user record. @SerializedName ties each
 * m-prefixed field to its JSON key, so renaming a field leaves the wire format unchanged, but
 * changing the annotation breaks parsing.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

public class User extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("help_url")
        public String mHelpUrl;
        @SerializedName("about_url")
        public String mAboutUrl;

        /**
         * Gson leaves an object field null when its key is absent, so mHjyl, mUser and mData must
         * be null-checked before use.
         */
        @SerializedName("hjyl")
        public Info mHjyl;

        //用户信息
        @SerializedName("user")
        public UserInfo mUser;

        /**
         * Counts use mixed types: mCountProject is an int, while mCountHelp and mMoney are
         * Strings.
         */
        public static class UserInfo {
            /**
             * A missing numeric key leaves the int at 0, the same as a real 0; a non-numeric
             * string in an int key makes Gson throw during parsing.
             */
            @SerializedName("userid")
            public int mUserid;
            @SerializedName("username")
            public String mUsername;
            @SerializedName("addtime")
            public String mAddtime;
            @SerializedName("count_project")
            public int mCountProject;
            /**
             * money and count_help are kept as the strings received, so no number format is
             * applied or checked here.
             */
            @SerializedName("money")
            public String mMoney;
            @SerializedName("count_help")
            public String mCountHelp;
            @SerializedName("phone")
            public String mPhone;
            @SerializedName("face")
            public String mFace;
            @SerializedName("new_msg")
            public int mNewMsg;
            @SerializedName("third_party")
            public String mThirdParty;
            /**
             * This is an int flag rather than a boolean, so it must be tested numerically.
             */
            @SerializedName("has_password")
            public int mHasPassword;
        }

        public static class Info {
            @SerializedName("title")
            public String mTitle;
            @SerializedName("content")
            public String mContent;
            @SerializedName("url")
            public String mUrl;
        }

    }
}
