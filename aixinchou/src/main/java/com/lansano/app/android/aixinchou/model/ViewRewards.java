/*
 * Maps a rewards page: a list of projects with count, money and contact details, plus a withdrawal
 * remark. Only WithdrawRemark is Parcelable; Data and Project are plain Gson targets and cannot be
 * put in a Parcel as they stand.
 */
package com.lansano.app.android.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewRewards extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {
        /**
         * The JSON array under list fills mProject.
         */
        @SerializedName("list")
        public List<Project> mProject;
        @SerializedName("count")
        public int mCount;
        /**
         * money is an int here, whereas Project.mMoneyDonated is a String; a JSON value with a
         * fraction would make Gson fail to parse this field.
         */
        @SerializedName("money")
        public int mMoney;
        @SerializedName("tixian_remark")
        public WithdrawRemark mWithdrawRemark;
        /**
         * wechat_flag, wechat and mobile appear both here and inside WithdrawRemark; Gson fills
         * each copy from its own JSON object, so the two can differ.
         */
        @SerializedName("wechat_flag")
        public int mWechatFlag;
        @SerializedName("wechat")
        public String mWechat;
        @SerializedName("mobile")
        public String mMobile;

        public static class Project {
            @SerializedName("projectcode")
            public String mProjectcode;
            @SerializedName("p_title")
            public String mPTitle;
            @SerializedName("p_face")
            public String mPFace;
            @SerializedName("p_starttime")
            public String mPStarttime;
            @SerializedName("p_userid")
            public String mPUserid;
            @SerializedName("p_username")
            public String mPUsername;
            @SerializedName("p_projectid")
            public String mPProjectid;
            @SerializedName("money_donated")
            public String mMoneyDonated;
            @SerializedName("money_target")
            public int mMoneyTarget;
            @SerializedName("percent")
            public int mPercent;
            @SerializedName("status")
            public String mStatus;
            @SerializedName("p_status")
            public String mPStatus;
            @SerializedName("tmpX")
            public String mTmpX;
            @SerializedName("tmpY")
            public String mTmpY;
            @SerializedName("tmpZ")
            public String mTmpZ;
        }

        public static class WithdrawRemark implements Parcelable {
            @SerializedName("wechat_flag")
            public int mWechatFlag;
            @SerializedName("content")
            public String mContent;
            @SerializedName("wechat")
            public String mWechat;
            @SerializedName("mobile")
            public String mMobile;
            @SerializedName("key")
            public List<String> mKey;

            public WithdrawRemark(){}

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is content, wechat, mobile, flag, key, not the order the fields
                // are declared in, and the constructor must read in this same order. Reordering
                // only one side would shift every later value, for example reading mMobile's
                // string where the flag int is expected.
                dest.writeString(this.mContent);
                dest.writeString(this.mWechat);
                dest.writeString(this.mMobile);
                dest.writeInt(this.mWechatFlag);
                dest.writeStringList(this.mKey);
            }

            protected WithdrawRemark(Parcel in) {
                this.mContent = in.readString();
                this.mWechat = in.readString();
                this.mMobile = in.readString();
                this.mWechatFlag = in.readInt();
                this.mKey = in.createStringArrayList();
            }

            /**
             * Android looks up this static CREATOR to rebuild WithdrawRemark objects and arrays
             * from a Parcel.
             */
            public static final Parcelable.Creator<WithdrawRemark> CREATOR = new Parcelable.Creator<WithdrawRemark>() {
                @Override
                public WithdrawRemark createFromParcel(Parcel source) {
                    return new WithdrawRemark(source);
                }

                @Override
                public WithdrawRemark[] newArray(int size) {
                    return new WithdrawRemark[size];
                }
            };
        }
    }
}
