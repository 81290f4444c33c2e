/*
 * Wraps a Tips payload that Gson fills from JSON and that can be passed on through a Parcel. Tips
 * writes its strings, its int and its string lists in one fixed order, then the Remark list and
 * the single love Remark, and its Parcel constructor reads them back in exactly that order. A new
 * field must go in at the same position in both.
 */
package com.lansano.app.android.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuccessTips extends BaseModel {

    public Tips tips;

    public static class Tips implements Parcelable {

        public String type;
        public String title;
        public String msg;
        public String content;
        /**
         * Mapped from the JSON key return, which cannot be a Java field name because it is a
         * reserved word.
         */
        @SerializedName("return")
        public String action;
        public int return_type;
        public String remain;
        public String projectcode;
        public String projecttype;
        public String relation;
        public String help_url;
        public List<String> key1;
        public List<String> key2;
        @SerializedName("love_remark")
        public Remark mLoveRemark;

        public List<Remark>  remark_list;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.title);
            dest.writeString(this.msg);
            dest.writeString(this.content);
            dest.writeString(this.action);
            dest.writeInt(this.return_type);
            dest.writeString(this.remain);
            dest.writeString(this.projectcode);
            dest.writeString(this.projecttype);
            dest.writeString(this.relation);
            dest.writeString(this.help_url);
            dest.writeStringList(this.key1);
            dest.writeStringList(this.key2);
            // The list is written before mLoveRemark, so the constructor must read the list first
            // as well; writeTypedList stores each Remark through its own writeToParcel, with no
            // class name.
            dest.writeTypedList(this.remark_list);
            // writeParcelable records the class name before the object, so the reading side needs
            // a class loader; a null remark is written as a marker and read back as null.
            dest.writeParcelable(this.mLoveRemark, 0);
        }

        Tips(Parcel in) {
            this.type = in.readString();
            this.title = in.readString();
            this.msg = in.readString();
            this.content = in.readString();
            this.action = in.readString();
            this.return_type = in.readInt();
            this.remain = in.readString();
            this.projectcode = in.readString();
            this.projecttype = in.readString();
            this.relation = in.readString();
            this.help_url = in.readString();
            this.key1 = in.createStringArrayList();
            this.key2 = in.createStringArrayList();
            this.remark_list = in.createTypedArrayList(Remark.CREATOR);
            this.mLoveRemark = in.readParcelable(Remark.class.getClassLoader());
        }

        public static final Creator<Tips> CREATOR = new Creator<Tips>() {
            @Override
            public Tips createFromParcel(Parcel source) {
                return new Tips(source);
            }

            @Override
            public Tips[] newArray(int size) {
                return new Tips[size];
            }
        };
    }
}
