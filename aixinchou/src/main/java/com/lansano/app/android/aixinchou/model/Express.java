/*
 * Models a courier-list reply: data holds entries that each pair a shipping_id with a
 * shipping_name, and each entry is a Parcelable, so it can be passed in an Intent or Bundle.
 */
package com.lansano.app.android.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The couriers a seller can pick when shipping an order.
 */
public class Express extends BaseModel {
    public List<Data> data;

    public static class Data implements Parcelable {
        public String shipping_id;
        public String shipping_name;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The id is written before the name, and the Parcel constructor must read them in that
            // order, or the two strings swap on the receiving side.
            dest.writeString(this.shipping_id);
            dest.writeString(this.shipping_name);
        }

        /**
         * Parcel's readString and writeString carry null, so a missing id or name survives the
         * round trip as null.
         */
        protected Data(Parcel in) {
            this.shipping_id = in.readString();
            this.shipping_name = in.readString();
        }

        /**
         * Android looks up CREATOR by this exact name to rebuild Data from a Parcel, so it must
         * stay public, static and final.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
