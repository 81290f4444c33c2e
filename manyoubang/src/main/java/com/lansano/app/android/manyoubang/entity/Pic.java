package com.lansano.app.android.manyoubang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A post's picture: its address and full size. Parcelable, since the photo viewer gets a post's
 * pictures as an intent extra.
 */
public class Pic implements Parcelable {
    public String picaddr;
    public String pic_bwidth;
    public String pic_bheight;

    public Pic() {
    }

    protected Pic(Parcel in) {
        picaddr = in.readString();
        pic_bwidth = in.readString();
        pic_bheight = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picaddr);
        dest.writeString(pic_bwidth);
        dest.writeString(pic_bheight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Pic> CREATOR = new Creator<Pic>() {
        @Override
        public Pic createFromParcel(Parcel in) {
            return new Pic(in);
        }

        @Override
        public Pic[] newArray(int size) {
            return new Pic[size];
        }
    };
}
