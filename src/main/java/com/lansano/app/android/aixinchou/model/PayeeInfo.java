package com.lansano.app.android.aixinchou.model;

import com.b.b.a.c_2;

import java.util.List;

/**
 * 收款人
 */
public class PayeeInfo extends BaseModel {

    @c_2(a = "data")
    public Data mData;

    /**
     * mRelation appears both here and in AdditionInfo. They are separate fields, and this class
     * does not keep them in sync.
     */
    public static class Data {
        @c_2(a = "relation")
        public String mRelation;

        @c_2(a = "type")
        public int mType;

        @c_2(a = "addition_info")
        public AdditionInfo mAdditionInfo;

        @c_2(a = "bank_list")
        public List<BankCard> mBankList;

        /**
         * mSubmitStatus and mType are ints, and this class defines no constants for their values.
         */
        @c_2(a = "submit_status")
        public int mSubmitStatus;

        @c_2(a = "refuse_info")
        public RefuseInfo mRefuseInfo;

        /**
         * Payee identity, contact and picture fields, all strings. The three sk_pic fields are
         * independent values.
         */
        public static class AdditionInfo {
            @c_2(a = "sk_username")
            public String mSkUsername;

            @c_2(a = "sk_tel")
            public String mSkTel;

            @c_2(a = "sk_idnum")
            public String mSkIdnum;

            @c_2(a = "card_id")
            public String mCardId;

            @c_2(a = "sk_pic_sj")
            public String mSkPicSj;

            @c_2(a = "sk_pic_type")
            public String mSkPicType;

            @c_2(a = "sk_pic_sk")
            public String mSkPicSk;

            @c_2(a = "sk_pic_iden")
            public String mSkPicIden;

            @c_2(a = "relation")
            public String mRelation;
        }

        /**
         * One reason string for each rejected part: basic details, relation picture and identity
         * picture. Each is null until assigned.
         */
        public static class RefuseInfo {
            @c_2(a = "sk_basic_reason")
            public String mSkBasicReason;

            @c_2(a = "sk_pic_relation_reason")
            public String mSkPicRelationReason;

            @c_2(a = "sk_pic_iden_reason")
            public String mSkPicIdenReason;
        }
    }
}
