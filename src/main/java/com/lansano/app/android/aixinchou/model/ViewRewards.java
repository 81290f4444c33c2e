package com.lansano.app.android.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.b.b.a.c_2;

import java.util.List;

public class ViewRewards extends BaseModel {

    @c_2(a = "data")
    public Data mData;

    /**
     * mMoney here is an int, while each Project's mMoneyDonated is a String.
     */
    public static class Data {
        @c_2(a = "list")
        public List<Project> mProject;
        @c_2(a = "count")
        public int mCount;
        @c_2(a = "money")
        public int mMoney;
        @c_2(a = "tixian_remark")
        public WithdrawRemark mWithdrawRemark;
        /**
         * These three fields repeat ones in WithdrawRemark. The two copies are separate objects
         * and nothing here keeps them in sync.
         */
        @c_2(a = "wechat_flag")
        public int mWechatFlag;
        @c_2(a = "wechat")
        public String mWechat;
        @c_2(a = "mobile")
        public String mMobile;

        public static class Project {
            @c_2(a = "projectcode")
            public String mProjectcode;
            @c_2(a = "p_title")
            public String mPTitle;
            @c_2(a = "p_face")
            public String mPFace;
            @c_2(a = "p_starttime")
            public String mPStarttime;
            @c_2(a = "p_userid")
            public String mPUserid;
            @c_2(a = "p_username")
            public String mPUsername;
            @c_2(a = "p_projectid")
            public String mPProjectid;
            @c_2(a = "money_donated")
            public String mMoneyDonated;
            @c_2(a = "money_target")
            public int mMoneyTarget;
            @c_2(a = "percent")
            public int mPercent;
            @c_2(a = "status")
            public String mStatus;
            @c_2(a = "p_status")
            public String mPStatus;
            @c_2(a = "tmpX")
            public String mTmpX;
            @c_2(a = "tmpY")
            public String mTmpY;
            @c_2(a = "tmpZ")
            public String mTmpZ;
        }

        /**
         * Fields are written in a different order from the one in which they are declared. The
         * Parcel constructor follows the write order, not the declaration order.
         */
        public static class WithdrawRemark implements Parcelable {
            @c_2(a = "wechat_flag")
            public int mWechatFlag;
            @c_2(a = "content")
            public String mContent;
            @c_2(a = "wechat")
            public String mWechat;
            @c_2(a = "mobile")
            public String mMobile;
            @c_2(a = "key")
            public List<String> mKey;

            public WithdrawRemark(){}

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mContent);
                dest.writeString(this.mWechat);
                dest.writeString(this.mMobile);
                // mWechatFlag is written after the three strings, and the reader takes it at the
                // same position. Moving it on one side alone corrupts all later reads.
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
