/*
 * Payee form response bound by @SerializedName. Data gives the relation, a type, a submit status,
 * the filled-in AdditionInfo, a bank card list and a RefuseInfo with reasons per section.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 收款人
 */
public class PayeeInfo extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("relation")
        public String mRelation;

        @SerializedName("type")
        public int mType;

        @SerializedName("addition_info")
        public AdditionInfo mAdditionInfo;

        /**
         * Null when the key is absent; an empty JSON array yields an empty list instead.
         */
        @SerializedName("bank_list")
        public List<BankCard> mBankList;

        /**
         * Integer status from the server, kept apart from refuse_info; nothing here ties the two
         * together.
         */
        @SerializedName("submit_status")
        public int mSubmitStatus;

        @SerializedName("refuse_info")
        public RefuseInfo mRefuseInfo;

        /**
         * Picture fields are plain strings as sent by the server; nothing here loads or validates
         * them.
         */
        public static class AdditionInfo {
            @SerializedName("sk_username")
            public String mSkUsername;

            @SerializedName("sk_tel")
            public String mSkTel;

            @SerializedName("sk_idnum")
            public String mSkIdnum;

            @SerializedName("card_id")
            public String mCardId;

            @SerializedName("sk_pic_sj")
            public String mSkPicSj;

            @SerializedName("sk_pic_type")
            public String mSkPicType;

            @SerializedName("sk_pic_sk")
            public String mSkPicSk;

            @SerializedName("sk_pic_iden")
            public String mSkPicIden;

            @SerializedName("relation")
            public String mRelation;
        }

        /**
         * Three independent reason strings, each null when its key is missing from the JSON.
         */
        public static class RefuseInfo {
            @SerializedName("sk_basic_reason")
            public String mSkBasicReason;

            @SerializedName("sk_pic_relation_reason")
            public String mSkPicRelationReason;

            @SerializedName("sk_pic_iden_reason")
            public String mSkPicIdenReason;
        }
    }
}
