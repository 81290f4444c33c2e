/*
 * Carries one picture's id, full address and thumbnail address as three strings, written to and
 * read from a Parcel in the same fixed order so it can be passed between screens.
 */
package com.lansano.app.android.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded picture: its id, address and thumbnail address.
 */
public class Pic implements Parcelable {
    public String picid;
    public String addr;
    public String addr_thumb;

    /**
     * The public no-arg constructor lets other code create an empty Pic and fill in the public
     * fields; the Parcel constructor is only for CREATOR.
     */
    public Pic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is picid, addr, addr_thumb, and the Parcel constructor below must read in that
        // same order.
        dest.writeString(this.picid);
        dest.writeString(this.addr);
        dest.writeString(this.addr_thumb);
    }

    protected Pic(Parcel in) {
        this.picid = in.readString();
        this.addr = in.readString();
        this.addr_thumb = in.readString();
    }

    public static final Creator<Pic> CREATOR = new Creator<Pic>() {
        @Override
        public Pic createFromParcel(Parcel source) {
            return new Pic(source);
        }

        @Override
        public Pic[] newArray(int size) {
            return new Pic[size];
        }
    };
}
