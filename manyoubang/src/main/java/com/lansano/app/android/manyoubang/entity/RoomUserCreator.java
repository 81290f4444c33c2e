/*
 * Rebuilds a RoomUser for RoomUser.CREATOR by reading the fifteen strings in writeToParcel's
 * order.
 */
package com.lansano.app.android.manyoubang.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomUserCreator implements Parcelable.Creator<RoomUser> {

	@Override
	public RoomUser createFromParcel(Parcel source) {
		RoomUser roomUser = new RoomUser();
		// A Parcel holds values only by position, so reading roleid before isdoctor, for example,
		// would swap those two fields' values.
		roomUser.face = source.readString();
		roomUser.roomnickname = source.readString();
		roomUser.isdoctor = source.readString();
		roomUser.roleid = source.readString();
		roomUser.about = source.readString();
		roomUser.userid = source.readString();
		roomUser.creator = source.readString();
		roomUser.roomid = source.readString();
		roomUser.username = source.readString();
		roomUser.addtime = source.readString();
		roomUser.roomname = source.readString();
		roomUser.roomno = source.readString();
		roomUser.typeid = source.readString();
		roomUser.path = source.readString();
		roomUser.authtype = source.readString();
		return roomUser;
	}

	@Override
	public RoomUser[] newArray(int size) {
		// Returns an array of nulls of the given length, as Parcelable.Creator expects.
		return new RoomUser[size];
	}

}
