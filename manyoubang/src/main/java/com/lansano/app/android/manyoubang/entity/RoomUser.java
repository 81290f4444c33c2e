/*
 * Holds one room member's fields and makes them parcelable: writeToParcel writes all fifteen
 * strings and RoomUserCreator, reached through CREATOR, reads them back.
 */
package com.lansano.app.android.manyoubang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 存储房间成员的信息
 * 
 */
public class RoomUser implements Parcelable {

	public String isdoctor;
	public String roomnickname;
	public String about;
	public String roomid;
	public String username;
	public String creator;
	public String face;
	public String userid;
	public String addtime;
	public String roomname;
	public String roomno;
	public String typeid;
	public String path;
	public String roleid; // 角色
	public String authtype; // 认证类型

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order (face, roomnickname, isdoctor, roleid, about and on) differs from declaration
		// order, and RoomUserCreator must match it, so a new field goes into both at the same
		// position.
		dest.writeString(face);
		dest.writeString(roomnickname);
		dest.writeString(isdoctor);
		dest.writeString(roleid);
		dest.writeString(about);
		dest.writeString(userid);
		dest.writeString(creator);
		dest.writeString(roomid);
		dest.writeString(username);
		dest.writeString(addtime);
		dest.writeString(roomname);
		dest.writeString(roomno);
		dest.writeString(typeid);
		dest.writeString(path);
		dest.writeString(authtype);
	}

	public static final Parcelable.Creator<RoomUser> CREATOR = new RoomUserCreator();
}
