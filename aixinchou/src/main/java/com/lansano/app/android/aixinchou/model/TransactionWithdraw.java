/*
 * Maps a page of withdrawal records under data: a hasMore marker and a list of Withdraw entries,
 * whose JSON keys Gson maps onto m-prefixed fields. Every Withdraw value is kept as a String,
 * money and status included.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionWithdraw extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {
        /**
         * hasMore is an int here, unlike the boolean in Support, so a JSON true or false would not
         * parse into it.
         */
        @SerializedName("hasMore")
        public int mHasMore;
        @SerializedName("withdraw_list")
        public List<Withdraw> mWithdrawList;

        public static class Withdraw {
            @SerializedName("addtime")
            public String mAddtime;
            @SerializedName("title")
            public String mTitle;
            @SerializedName("money")
            public String mMoney;
            @SerializedName("status")
            public String mStatus;
            @SerializedName("bankname")
            public String mBankname;
            @SerializedName("cardno")
            public String mCardno;
            @SerializedName("withdraw_status")
            public String mWithdrawStatus;
        }
    }
}
