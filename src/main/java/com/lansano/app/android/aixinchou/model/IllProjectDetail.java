package com.lansano.app.android.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.b.b.a.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 病例详情
 */
public class IllProjectDetail extends BaseModel {
    /**
     * Top-level holder for the case detail. Every nested object and list below is a plain public
     * field with no initializer, so each stays null until assigned.
     */
    @c_2(a = "data")
    public Data mData;

    /**
     * Groups the project, its author, progress entries, supporters, extra review data and
     * confirmations for one case.
     */
    public static class Data {
        @c_2(a = "projectinfo")
        public ProjectInfo mProjectInfo;

        @c_2(a = "userinfo")
        public UserInfo mUserInfo;

        /**
         * Field name and annotation string differ here. Renaming mProgress leaves the string
         * jinzhan_list unchanged.
         */
        @c_2(a = "jinzhan_list")
        public List<Comment> mProgress;

        @c_2(a = "support_list")
        public List<Support> mSupportList;

        @c_2(a = "addition")
        public Addition mAddition;

        @c_2(a = "confirm_info")
        public ConfirmInfo mConfirmInfo;

        /**
         * Inside IllProjectDetail the name ProjectInfo means this nested class, not the top-level
         * ProjectInfo model in the same package.
         */
        public static class ProjectInfo {
            @c_2(a = "title")
            public String mTitle;

            @c_2(a = "type")
            public String mType;

            @c_2(a = "is_self")
            public int mIsSelf;

            /**
             * Amounts are strings here, unlike the int money_need in ProjectDetail, so parse them
             * before comparing or summing.
             */
            @c_2(a = "money_need")
            public String mMoneyNeed;

            @c_2(a = "money_donated")
            public String mMoneyDonated;

            @c_2(a = "remain")
            public String mRemain;

            @c_2(a = "addtime")
            public String mAddtime;

            @c_2(a = "content")
            public String mContent;

            /**
             * This field, mCanClick, mCanReply and mShowManage are ints, not booleans, so compare
             * them against explicit values.
             */
            @c_2(a = "close_comment_status")
            public int mCloseCommentStatus;

            @c_2(a = "close_comment_remark")
            public String mCloseCommentRemark;

            @c_2(a = "count_donated")
            public int mCountDonated;

            /**
             * The annotation string says donate while the field says Donated. Keep the string
             * exactly as written when renaming.
             */
            @c_2(a = "count_donate_today")
            public int mCountDonatedToday;

            @c_2(a = "count_share")
            public int mCountShare;

            /**
             * Declared as ArrayList rather than List, so any assignment must supply an ArrayList.
             */
            @c_2(a = "pics")
            public ArrayList<Pic> mPics;

            @c_2(a = "canClick")
            public int mCanClick;

            @c_2(a = "canReply")
            public int mCanReply;

            @c_2(a = "showManage")
            public int mShowManage;
        }

        /**
         * This is distinct from User.Data.UserInfo used by Login, and the two types are not
         * interchangeable.
         */
        public static class UserInfo {
            @c_2(a = "username")
            public String mUsername;

            @c_2(a = "userid")
            public String mUserid;

            @c_2(a = "face")
            public String mFace;
        }

        public static class Support {
            @c_2(a = "content")
            public String mContent;

            @c_2(a = "face")
            public String mFace;

            @c_2(a = "total_money")
            public String mTotalMoney;

            @c_2(a = "username")
            public String mUsername;
        }

        /**
         * The three remark fields share the Remark type but hold separate texts.
         */
        public static class Addition {
            @c_2(a = "check_status")
            public int mCheckStatus;

            @c_2(a = "money_flow")
            public MoneyFlow mMoneyFlow;

            @c_2(a = "assure_remark")
            public Remark mAssureRemark;

            @c_2(a = "statement_remark")
            public Remark mStatementRemark;

            @c_2(a = "promise_remark")
            public Remark mPromiseRemark;

            @c_2(a = "relation")
            public String mRelation;

            @c_2(a = "base_info")
            public BaseInfo mBaseInfo;

            @c_2(a = "check_info")
            public CheckInfo mCheckInfo;

            /**
             * Parcelable copy whose layout starts with the status int, so it is not
             * parcel-compatible with ProjectDetail's MoneyFlow.
             */
            public static class MoneyFlow implements Parcelable {
                @c_2(a = "status")
                public int mStatus;

                @c_2(a = "title")
                public String mTitle;

                @c_2(a = "summary")
                public String mSummary;

                @c_2(a = "list")
                public List<String> mList;

                /**
                 * Nothing written holds a file descriptor, so no content flags are reported.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Write order is status, title, summary, list. The Parcel constructor must read in
                 * exactly this order or every later field shifts.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.mStatus);
                    dest.writeString(this.mTitle);
                    dest.writeString(this.mSummary);
                    dest.writeStringList(this.mList);
                }

                /**
                 * This is the only declared constructor. Its reads mirror writeToParcel one for
                 * one.
                 */
                MoneyFlow(Parcel in) {
                    this.mStatus = in.readInt();
                    this.mTitle = in.readString();
                    this.mSummary = in.readString();
                    // A null list written by writeStringList comes back as null, and an empty one
                    // comes back as an empty ArrayList.
                    this.mList = in.createStringArrayList();
                }

                /**
                 * Required by the Parcelable contract, since Android looks up this static field by
                 * name when unparceling.
                 */
                public static final Creator<MoneyFlow> CREATOR = new Creator<MoneyFlow>() {
                    @Override
                    public MoneyFlow createFromParcel(Parcel source) {
                        return new MoneyFlow(source);
                    }

                    @Override
                    public MoneyFlow[] newArray(int size) {
                        return new MoneyFlow[size];
                    }
                };
            }

            public static class BaseInfo {
                @c_2(a = "sk_username")
                public String mSkUsername;

                @c_2(a = "sj_username")
                public String mSjUsername;

                @c_2(a = "diseaseName")
                public String mDiseaseName;

                @c_2(a = "hospitalName")
                public String mHospitalName;

                @c_2(a = "diseaseShow")
                public int mDiseaseShow;

                @c_2(a = "family_status")
                public int mFamilyStatus;

                @c_2(a = "family_status_str")
                public String mFamilyStatusStr;

                @c_2(a = "secure_status")
                public int mSecureStatus;

                @c_2(a = "secure_status_str")
                public String mSecureStatusStr;

                @c_2(a = "hospitalShow")
                public int mHospitalShow;
            }

            /**
             * Each status int is paired with a display string. Keep both in step when adding a new
             * check.
             */
            public static class CheckInfo {
                @c_2(a = "rel_status")
                public int mRelStatus;

                @c_2(a = "rel_status_str")
                public String mRelStatusStr;

                @c_2(a = "sj_status")
                public int mSjStatus;

                @c_2(a = "sj_status_str")
                public String mSjStatusStr;

                @c_2(a = "sk_status")
                public int mSkStatus;

                @c_2(a = "sk_status_str")
                public String mSkStatusStr;

                @c_2(a = "zhenliao_status")
                public int mZhenliaoStatus;

                @c_2(a = "zhenliao_status_str")
                public String mZhenliaoStatusStr;

                @c_2(a = "cost_status")
                public int mCostStatus;

                @c_2(a = "cost_status_str")
                public String mCostStatusStr;
            }
        }

        /**
         * mTotal and mHasConfirm are separate fields, and nothing here ties mTotal to the size of
         * mConfirmList.
         */
        public static class ConfirmInfo {
            @c_2(a = "list")
            public List<Confirm> mConfirmList;

            @c_2(a = "hasConfirm")
            public int mHasConfirm;

            @c_2(a = "total")
            public int mTotal;

            public static class Confirm {
                @c_2(a = "content")
                public String mContent;

                @c_2(a = "face")
                public String mFace;

                @c_2(a = "relation")
                public String mRelation;
            }
        }
    }
}
