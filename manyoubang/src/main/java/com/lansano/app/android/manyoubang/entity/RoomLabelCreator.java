/*
 * Rebuilds a RoomLabel for RoomLabel.CREATOR, reading the four strings in writeToParcel's order.
 */
package com.lansano.app.android.manyoubang.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomLabelCreator implements Parcelable.Creator<RoomLabel> {

	@Override
	public RoomLabel createFromParcel(Parcel source) {
		RoomLabel label = new RoomLabel();
		// Parcel strings carry no names, so swapping two reads would put values into the wrong
		// fields.
		label.tagname = source.readString();
		label.paixu = source.readString();
		label.tagid = source.readString();
		label.pinyin = source.readString();
		return label;
	}

	@Override
	public RoomLabel[] newArray(int size) {
		return new RoomLabel[size];
	}

}
