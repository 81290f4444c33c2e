/*
 * Gson model of the balance screen: a balance string, two int flags for withdrawal and bank
 * binding, and one entry per project with its withdrawable amount and withdrawal status.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BalanceInfo extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {

        @SerializedName("can_withdraw")
        public int mCanWithdraw;
        @SerializedName("project_list")
        public List<Project> mProjectList;
        @SerializedName("has_bank")
        public int mHasBank;
        @SerializedName("balance")
        public String mBalance;

        public static class Project {

            /**
             * A boxed Double, so it is null when the key is absent and unboxing it without a check
             * throws NullPointerException; the top-level balance, by contrast, is a String.
             */
            @SerializedName("money_withdraw")
            public Double mMoneyWithdraw;
            @SerializedName("need_check")
            public int mNeedCheck;
            @SerializedName("title")
            public String mTitle;
            @SerializedName("projectcode")
            public String mProjectCode;
            @SerializedName("itemid")
            public String mItemId;
            @SerializedName("pro_type")
            public String mProjectType;//申请项目或爱心筹
            @SerializedName("withdraw_status")
            public int mWithdrawStatus;
            @SerializedName("relation")
            public String mRelation;
            @SerializedName("face")
            public String mFace;
        }
    }
}
