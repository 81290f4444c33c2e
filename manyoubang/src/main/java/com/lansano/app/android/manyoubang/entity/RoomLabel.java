/*
 * A room tag that Android can pass in a Parcel through the CREATOR field, and that can also be
 * serialized.
 */
package com.lansano.app.android.manyoubang.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 房间标签实体
 * 
 */
public class RoomLabel implements Parcelable, Serializable {
	public String tagname;
	public String paixu;
	public String pinyin;
	public String tagid;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as tagname, paixu, tagid, pinyin, and RoomLabelCreator must read in this order,
		// not declaration order.
		dest.writeString(tagname);
		dest.writeString(paixu);
		dest.writeString(tagid);
		dest.writeString(pinyin);
	}

	public static final Parcelable.Creator<RoomLabel> CREATOR = new RoomLabelCreator();
}
