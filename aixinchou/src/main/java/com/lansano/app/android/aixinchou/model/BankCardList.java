/*
 * Gson envelope whose data object carries the bank cards as a list of BankCard entries, which is
 * null if the key is missing.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankCardList extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {

        @SerializedName("bank_list")
        public List<BankCard> mBankList;
    }
}
