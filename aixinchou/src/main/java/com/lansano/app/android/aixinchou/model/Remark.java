/*
 * Holds a remark that Gson fills from JSON, mapping each SerializedName key onto its m-prefixed
 * field, and makes it Parcelable so it can be written to a Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel is read back in sequence with no field names.
 */
package com.lansano.app.android.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Remark implements Parcelable {
    @SerializedName("status")
    public int mStatus;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("content")
    public String mContent;

    @SerializedName("key")
    public ArrayList<String> mKey;

    @SerializedName("pics")
    public ArrayList<String> mPics;

    public Remark() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mStatus);
        dest.writeString(this.mTitle);
        dest.writeString(this.mContent);
        // A null list still round-trips: writeStringList marks it as null, and
        // createStringArrayList then returns null rather than an empty list.
        dest.writeStringList(this.mKey);
        dest.writeStringList(this.mPics);
    }

    protected Remark(Parcel in) {
        this.mStatus = in.readInt();
        this.mTitle = in.readString();
        this.mContent = in.readString();
        this.mKey = in.createStringArrayList();
        this.mPics = in.createStringArrayList();
    }

    public static final Creator<Remark> CREATOR = new Creator<Remark>() {
        @Override
        public Remark createFromParcel(Parcel source) {
            return new Remark(source);
        }

        @Override
        public Remark[] newArray(int size) {
            return new Remark[size];
        }
    };
}
