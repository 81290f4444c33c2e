/*
 * One group with its update time and the RoomInfo list it holds.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

/**
 * 我的帮帮
 *
 */
public class MybRooms {

	public String groupid;
	public int total_count;
	public String groupname;
	public String uptime;
	public List<RoomInfo> rooms;
}
