package com.lansano.app.android.aixinchou.model;

import com.b.b.a.c_2;

import java.util.List;

public class Support extends BaseModel {

    @c_2(a = "data")
    public Data mData;

    public static class Data {
        @c_2(a = "list")
        public List<Comment> mList;
        /**
         * hasMore is a boolean here, unlike the int mHasMore in TransactionWithdraw.Data.
         */
        @c_2(a = "hasMore")
        public boolean mHasMore;
    }
}
