/*
 * Gson model of the home page: the user's profile and counters, level remarks as plain strings,
 * and recent donation entries. Unlike most models here, these fields sit at the top level instead
 * of under a data object.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Homepage extends BaseModel {

    @SerializedName("donate_list")
    public ArrayList<DonateList> mDonateList;
    @SerializedName("level_remark")
    public ArrayList<String> mLevelRemark;
    @SerializedName("user")
    public User mUser;

    public static class DonateList {

        @SerializedName("money")
        public String mMoney;
        @SerializedName("username")
        public String mUsername;
        @SerializedName("sj_username")
        public String mSjUsername;
        @SerializedName("addtime")
        public String mAddtime;
    }

    public static class User {

        @SerializedName("level")
        public String mLevel;
        @SerializedName("count_flow")
        public String mCountFlow;
        @SerializedName("face")
        public String mFace;
        @SerializedName("username")
        public String mUsername;
        @SerializedName("count_help")
        public String mCountHelp;
        @SerializedName("donate_money")
        public String mDonateMoney;
        @SerializedName("garden_url")
        public String mGardenUrl;
    }
}
