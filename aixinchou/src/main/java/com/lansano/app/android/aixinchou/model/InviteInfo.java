/*
 * Maps the invitation screen's JSON: a root Data object with share content, rule text, a remark
 * and a header picture URL string. InviteShare and InviteRule implement Parcelable so they can be
 * handed between components, each writing and reading its fields in one fixed order. InviteRemark
 * has the same shape as InviteRule but does not implement Parcelable.
 */
package com.lansano.app.android.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InviteInfo extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {

        @SerializedName("invite_share")
        public InviteShare mInviteShare;

        @SerializedName("invite_rule")
        public InviteRule mInviteRule;

        @SerializedName("invite_remark")
        public InviteRemark mInviteRemark;

        @SerializedName("head_pic")
        public String mHeadPic;

        public static class InviteShare implements Parcelable {
            @SerializedName("title")
            public String mTitle;

            @SerializedName("desc")
            public String mDesc;

            @SerializedName("pic")
            public String mPic;

            @SerializedName("face")
            public String mFace;

            @SerializedName("share_url")
            public String mShareUrl;

            /**
             * This explicit no-arg constructor is needed because declaring the Parcel constructor
             * removes the default one; Gson uses it to create an empty instance before setting
             * fields.
             */
            public InviteShare() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes five strings in the order title, desc, pic, face, share URL; the Parcel
             * constructor reads them back in the same order, and swapping any two would shift
             * every later field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mTitle);
                dest.writeString(this.mDesc);
                dest.writeString(this.mPic);
                dest.writeString(this.mFace);
                dest.writeString(this.mShareUrl);
            }

            /**
             * Protected, so outside code rebuilds an InviteShare through CREATOR rather than
             * calling this directly.
             */
            protected InviteShare(Parcel in) {
                this.mTitle = in.readString();
                this.mDesc = in.readString();
                this.mPic = in.readString();
                this.mFace = in.readString();
                this.mShareUrl = in.readString();
            }

            public static final Creator<InviteShare> CREATOR = new Creator<InviteShare>() {
                @Override
                public InviteShare createFromParcel(Parcel source) {
                    return new InviteShare(source);
                }

                @Override
                public InviteShare[] newArray(int size) {
                    return new InviteShare[size];
                }
            };
        }

        public static class InviteRule implements Parcelable {
            @SerializedName("title")
            public String mTitle;

            @SerializedName("content")
            public String mContent;

            /**
             * ArrayList matches what createStringArrayList returns when unparcelling, so one field
             * type serves both the Gson and the Parcel paths.
             */
            @SerializedName("key")
            public ArrayList<String> mKey;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mTitle);
                dest.writeString(this.mContent);
                dest.writeStringList(this.mKey);
            }

            public InviteRule() {
            }

            /**
             * Mirrors writeToParcel's order: title, content, then the key list.
             */
            protected InviteRule(Parcel in) {
                this.mTitle = in.readString();
                this.mContent = in.readString();
                this.mKey = in.createStringArrayList();
            }

            public static final Creator<InviteRule> CREATOR = new Creator<InviteRule>() {
                @Override
                public InviteRule createFromParcel(Parcel source) {
                    return new InviteRule(source);
                }

                @Override
                public InviteRule[] newArray(int size) {
                    return new InviteRule[size];
                }
            };
        }

        /**
         * Same fields as InviteRule but not Parcelable, and its key list is typed as List instead
         * of ArrayList.
         */
        public static class InviteRemark {
            @SerializedName("title")
            public String mTitle;

            @SerializedName("content")
            public String mContent;

            @SerializedName("key")
            public List<String> mKey;
        }
    }
}
