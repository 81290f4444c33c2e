/*
 * Gson model of the overall verification status in three sections, one for basic info, one for the
 * check and one for the authorized person, plus an invitation remark. Each section pairs int
 * status codes with a progress percentage or message strings.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

public class AuthStatus extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {

        @SerializedName("invite_remark")
        public String mInviteRemark;
        @SerializedName("sj_info")
        public SjInfo mSjInfo;
        @SerializedName("check_info")
        public CheckInfo mCheckInfo;
        @SerializedName("sk_info")
        public SkInfo mSkInfo;

        public static class SkInfo {
            @SerializedName("sk_reason")
            public String mSkReason;
            /**
             * Only sj_status has its codes noted in this class; sk_status and the two check
             * statuses have no values documented here.
             */
            @SerializedName("sk_status")
            public int mSkStatus;
            @SerializedName("relation")
            public String mRelation;
            /**
             * Declared as int, so a JSON value with a fractional part cannot be read into it.
             */
            @SerializedName("sk_percent")
            public int mSkPercent;//授权人资料审核进度
            @SerializedName("sk_msg")
            public String mSkMsg;
        }

        public static class CheckInfo {
            @SerializedName("check_status")
            public int mCheckStatus;
            @SerializedName("submit_remark")
            public String mSubmitRemark;
            @SerializedName("submit_status")
            public int mSubmitStatus;
        }

        public static class SjInfo {
            @SerializedName("sj_percent")
            public int mSjPercent;
            @SerializedName("sj_status")
            public int mSjStatus;//目前基础资料审核状态1待审核2审核成功3审核失败
            @SerializedName("sj_msg")
            public String mSjMsg;//状态说明
            @SerializedName("sj_reason")
            public String mSjReason;//审核失败原因
        }
    }
}
