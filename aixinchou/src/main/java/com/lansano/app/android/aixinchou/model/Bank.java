/*
 * Gson model for bank selection: header and footer remark blocks and a list of banks, each with a
 * code and a display name. The bank entry implements Parcelable, so it can be put into an Intent
 * or Bundle.
 */
package com.lansano.app.android.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Bank extends BaseModel {

    public Remark header_remark;
    public Remark footer_remark;
    public List<BankArrBean> bank_arr;

    /**
     * writeToParcel writes bank_en then bank_cn, and the Parcel constructor reads them in the same
     * order; changing either side alone would swap or misread the two strings.
     */
    public static class BankArrBean implements Parcelable {
        public String bank_en;
        public String bank_cn;

        @Override
        public int describeContents() {
            // Returns 0 because the entry holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bank_en);
            dest.writeString(this.bank_cn);
        }

        /**
         * Package-private, so outside this package instances come from CREATOR or from
         * deserialization.
         */
        BankArrBean(Parcel in) {
            this.bank_en = in.readString();
            this.bank_cn = in.readString();
        }

        public static final Creator<BankArrBean> CREATOR = new Creator<BankArrBean>() {
            @Override
            public BankArrBean createFromParcel(Parcel source) {
                return new BankArrBean(source);
            }

            @Override
            public BankArrBean[] newArray(int size) {
                return new BankArrBean[size];
            }
        };
    }

    /**
     * Inside Bank the simple name Remark resolves to this nested class, so header_remark and
     * footer_remark use this type rather than the package-level Remark that other models refer to.
     */
    public static class Remark {

        public String remark;
        public List<String> key;
    }
}
