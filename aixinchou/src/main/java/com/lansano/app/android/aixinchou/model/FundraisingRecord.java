/*
 * Gson model for one page of donation records plus totals: hasMore says whether further records
 * exist, and both the total and today figures pair a string amount with an int count.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FundraisingRecord extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {

        /**
         * A boolean here, whereas Helped reads its hasMore as an int, so paging code shared by
         * both needs a conversion.
         */
        @SerializedName("hasMore")
        public boolean mHasMore;
        @SerializedName("list")
        public List<Record> mList;
        @SerializedName("total_money_donated")
        public String mTotalMoneyDonated;
        @SerializedName("total_count_donated")
        public int mTotalCountDonated;
        @SerializedName("today_money_donated")
        public String mTodayMoneyDonated;
        @SerializedName("today_count_donated")
        public int mTodayCountDonated;

        public static class Record {

            @SerializedName("money")
            public String mMoney;
            @SerializedName("username")
            public String mUsername;
            @SerializedName("addtime")
            public String mAddtime;
            @SerializedName("face")
            public String mFace;
        }
    }
}
