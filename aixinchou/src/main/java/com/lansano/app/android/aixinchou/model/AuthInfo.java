/*
 * Gson model of the verification page: remark blocks that explain what to upload, a submit status,
 * rejection reasons, the uploaded proof pictures and additional identity details. Every field is
 * mapped by an explicit SerializedName, so the Java names can change freely but the quoted keys
 * must match the server JSON.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthInfo extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {

        @SerializedName("zhengming_remark")
        public ZhengmingRemark mZhengmingRemark;
        /**
         * The three numbered remark blocks share their numeric suffix with the three numbered
         * proof pictures below, zhengming_remark1 with zhengming_pic1 and so on.
         */
        @SerializedName("zhengming_remark1")
        public ZhengmingRemark mZhengmingRemark1;
        @SerializedName("zhengming_remark2")
        public ZhengmingRemark mZhengmingRemark2;
        @SerializedName("zhengming_remark3")
        public ZhengmingRemark mZhengmingRemark3;
        @SerializedName("iden_pic_remark")
        public IdenPicRemark mIdenPicRemark;
        /**
         * The other-picture remark reuses the ZhengmingRemark shape rather than a type of its own.
         */
        @SerializedName("other_pic_remark")
        public ZhengmingRemark mOtherPicRemark;
        /**
         * Stays 0 when the key is absent, because Gson leaves unmatched primitive fields at their
         * default value.
         */
        @SerializedName("submit_status")
        public int mSubmitStatus;
        @SerializedName("refuse_info")
        public RefuseInfo mRefuseInfo;
        /**
         * Null rather than empty when the key is missing, so check it before iterating.
         */
        @SerializedName("other_pics")
        public List<Pic> mOtherPics;
        @SerializedName("zhengming_pic1")
        public Pic mZhengmingPic1;
        @SerializedName("zhengming_pic2")
        public Pic mZhengmingPic2;
        @SerializedName("zhengming_pic3")
        public Pic mZhengmingPic3;
        @SerializedName("addition_info")
        public AdditionInfo mAdditionInfo;

        public static class AdditionInfo {
            @SerializedName("sj_username")
            public String mSjUsername;
            @SerializedName("sj_idnum")
            public String mSjIdnum;
            @SerializedName("sj_tel")
            public String mSjTel;
            @SerializedName("sj_pic_iden")
            public String mSjPicIden;
            @SerializedName("relation")
            public String mRelation;
            @SerializedName("sj_pic_type")
            public String mSjPicType;
        }

        public static class RefuseInfo {
            @SerializedName("sj_basic_reason")
            public String mSjBasicReason;//审核失败原因
            @SerializedName("sj_pic_iden_reason")
            public String mSjPicIdenReason;//拒绝原因
            @SerializedName("sj_pic_zhengming_reason")
            public String mSjPicZhengmingReason;//拒绝原因
        }

        /**
         * Has the same three fields as ZhengmingRemark but is a distinct type, so a value of one
         * cannot be assigned to a field of the other even though the JSON shape is identical.
         */
        public static class IdenPicRemark {
            @SerializedName("title")
            public String mTitle;
            @SerializedName("content")
            public String mContent;
            @SerializedName("key")
            public List<String> mKey;
        }

        public static class ZhengmingRemark {
            @SerializedName("title")
            public String mTitle;
            @SerializedName("content")
            public String mContent;
            @SerializedName("key")
            public List<String> mKey;

        }
    }
}
