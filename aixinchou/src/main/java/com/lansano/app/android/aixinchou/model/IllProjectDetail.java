/*
 * Describes the JSON response for one case's detail screen. Gson fills it by matching each
 * @SerializedName key to a public field and building nested objects from their declared types. The
 * root holds one Data object that groups project info, the poster's user info, progress and
 * support lists, an Addition block of review status and fund-flow text, and confirmation info.
 * Only the nested MoneyFlow is Parcelable; its write and read methods must keep the same field
 * order. Fields start at Java's defaults, zero or null, until Gson sets them.
 */
package com.lansano.app.android.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 病例详情
 */
public class IllProjectDetail extends BaseModel {
    /**
     * Stays null when the response has no "data" key, so callers must check it before reading any
     * nested field.
     */
    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("projectinfo")
        public ProjectInfo mProjectInfo;

        @SerializedName("userinfo")
        public UserInfo mUserInfo;

        /**
         * The JSON key "jinzhan_list" differs from the field name; the annotation string, not the
         * field name, is what must match the server.
         */
        @SerializedName("jinzhan_list")
        public List<Comment> mProgress;

        @SerializedName("support_list")
        public List<Support> mSupportList;

        @SerializedName("addition")
        public Addition mAddition;

        @SerializedName("confirm_info")
        public ConfirmInfo mConfirmInfo;

        public static class ProjectInfo {
            @SerializedName("title")
            public String mTitle;

            @SerializedName("type")
            public String mType;

            /**
             * Integer flags such as this one are plain ints, so a missing key leaves 0 rather than
             * null.
             */
            @SerializedName("is_self")
            public int mIsSelf;

            /**
             * Amounts are kept as the server's text and nothing here parses them, so any
             * arithmetic must first convert them and handle non-numeric strings.
             */
            @SerializedName("money_need")
            public String mMoneyNeed;

            @SerializedName("money_donated")
            public String mMoneyDonated;

            @SerializedName("remain")
            public String mRemain;

            @SerializedName("addtime")
            public String mAddtime;

            @SerializedName("content")
            public String mContent;

            @SerializedName("close_comment_status")
            public int mCloseCommentStatus;

            @SerializedName("close_comment_remark")
            public String mCloseCommentRemark;

            @SerializedName("count_donated")
            public int mCountDonated;

            @SerializedName("count_donate_today")
            public int mCountDonatedToday;

            @SerializedName("count_share")
            public int mCountShare;

            /**
             * Declared as ArrayList rather than List; Gson builds the concrete type the field
             * names, and null means the key was absent.
             */
            @SerializedName("pics")
            public ArrayList<Pic> mPics;

            @SerializedName("canClick")
            public int mCanClick;

            @SerializedName("canReply")
            public int mCanReply;

            @SerializedName("showManage")
            public int mShowManage;
        }

        public static class UserInfo {
            @SerializedName("username")
            public String mUsername;

            @SerializedName("userid")
            public String mUserid;

            @SerializedName("face")
            public String mFace;
        }

        public static class Support {
            @SerializedName("content")
            public String mContent;

            @SerializedName("face")
            public String mFace;

            @SerializedName("total_money")
            public String mTotalMoney;

            @SerializedName("username")
            public String mUsername;
        }

        /**
         * Bundles a check status, three Remark blocks, relation text, base info and check info;
         * only MoneyFlow inside it can be written to a Parcel.
         */
        public static class Addition {
            @SerializedName("check_status")
            public int mCheckStatus;

            @SerializedName("money_flow")
            public MoneyFlow mMoneyFlow;

            @SerializedName("assure_remark")
            public Remark mAssureRemark;

            @SerializedName("statement_remark")
            public Remark mStatementRemark;

            @SerializedName("promise_remark")
            public Remark mPromiseRemark;

            @SerializedName("relation")
            public String mRelation;

            @SerializedName("base_info")
            public BaseInfo mBaseInfo;

            @SerializedName("check_info")
            public CheckInfo mCheckInfo;

            /**
             * Fund-flow text that Gson fills from JSON and that writeToParcel and the Parcel
             * constructor copy between components.
             */
            public static class MoneyFlow implements Parcelable {
                @SerializedName("status")
                public int mStatus;

                @SerializedName("title")
                public String mTitle;

                @SerializedName("summary")
                public String mSummary;

                @SerializedName("list")
                public List<String> mList;

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes status, title, summary, then the list, and the Parcel constructor must
                 * read them in exactly this order because a Parcel carries no field names; a new
                 * field has to be added at the same position in both methods.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.mStatus);
                    dest.writeString(this.mTitle);
                    dest.writeString(this.mSummary);
                    // A null list is written as a length of -1 and comes back as null, so an
                    // absent list and an empty one stay distinct after parcelling.
                    dest.writeStringList(this.mList);
                }

                /**
                 * Package-private, so code outside this package rebuilds a MoneyFlow from a Parcel
                 * only through CREATOR.
                 */
                MoneyFlow(Parcel in) {
                    this.mStatus = in.readInt();
                    this.mTitle = in.readString();
                    this.mSummary = in.readString();
                    // createStringArrayList allocates a new ArrayList, so the restored object does
                    // not share its list with the sender.
                    this.mList = in.createStringArrayList();
                }

                /**
                 * The Parcelable contract requires this public static field named CREATOR; Android
                 * looks it up by name to unparcel MoneyFlow objects.
                 */
                public static final Creator<MoneyFlow> CREATOR = new Creator<MoneyFlow>() {
                    @Override
                    public MoneyFlow createFromParcel(Parcel source) {
                        return new MoneyFlow(source);
                    }

                    @Override
                    public MoneyFlow[] newArray(int size) {
                        // Returns an array of the requested size filled with nulls, which Parcel
                        // uses when reading typed arrays.
                        return new MoneyFlow[size];
                    }
                };
            }

            /**
             * Pairs integer status codes with ready-made *_str texts from the server, so display
             * text does not have to be mapped from the codes here.
             */
            public static class BaseInfo {
                @SerializedName("sk_username")
                public String mSkUsername;

                @SerializedName("sj_username")
                public String mSjUsername;

                @SerializedName("diseaseName")
                public String mDiseaseName;

                @SerializedName("hospitalName")
                public String mHospitalName;

                @SerializedName("diseaseShow")
                public int mDiseaseShow;

                @SerializedName("family_status")
                public int mFamilyStatus;

                @SerializedName("family_status_str")
                public String mFamilyStatusStr;

                @SerializedName("secure_status")
                public int mSecureStatus;

                @SerializedName("secure_status_str")
                public String mSecureStatusStr;

                @SerializedName("hospitalShow")
                public int mHospitalShow;
            }

            /**
             * Five checks, each held as an int code plus a server-supplied label; the code and
             * label are separate fields, and nothing here keeps them in step.
             */
            public static class CheckInfo {
                @SerializedName("rel_status")
                public int mRelStatus;

                @SerializedName("rel_status_str")
                public String mRelStatusStr;

                @SerializedName("sj_status")
                public int mSjStatus;

                @SerializedName("sj_status_str")
                public String mSjStatusStr;

                @SerializedName("sk_status")
                public int mSkStatus;

                @SerializedName("sk_status_str")
                public String mSkStatusStr;

                @SerializedName("zhenliao_status")
                public int mZhenliaoStatus;

                @SerializedName("zhenliao_status_str")
                public String mZhenliaoStatusStr;

                @SerializedName("cost_status")
                public int mCostStatus;

                @SerializedName("cost_status_str")
                public String mCostStatusStr;
            }
        }

        /**
         * Holds the confirmer list next to separate hasConfirm and total counters, which come
         * straight from JSON and are not computed from the list size.
         */
        public static class ConfirmInfo {
            @SerializedName("list")
            public List<Confirm> mConfirmList;

            @SerializedName("hasConfirm")
            public int mHasConfirm;

            @SerializedName("total")
            public int mTotal;

            public static class Confirm {
                @SerializedName("content")
                public String mContent;

                @SerializedName("face")
                public String mFace;

                @SerializedName("relation")
                public String mRelation;
            }
        }
    }
}
