package com.lansano.app.android.aixinchou.model;

import com.b.b.a.c_2;

import java.util.List;

public class TransactionWithdraw extends BaseModel {

    @c_2(a = "data")
    public Data mData;

    public static class Data {
        /**
         * hasMore is an int here, unlike the boolean in Support.Data, so callers must compare it
         * as a number.
         */
        @c_2(a = "hasMore")
        public int mHasMore;
        @c_2(a = "withdraw_list")
        public List<Withdraw> mWithdrawList;

        /**
         * Every Withdraw field, money and status included, is a String.
         */
        public static class Withdraw {
            @c_2(a = "addtime")
            public String mAddtime;
            @c_2(a = "title")
            public String mTitle;
            @c_2(a = "money")
            public String mMoney;
            @c_2(a = "status")
            public String mStatus;
            @c_2(a = "bankname")
            public String mBankname;
            @c_2(a = "cardno")
            public String mCardno;
            @c_2(a = "withdraw_status")
            public String mWithdrawStatus;
        }
    }
}
