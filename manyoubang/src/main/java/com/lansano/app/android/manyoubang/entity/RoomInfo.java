/*
 * Holds one room's details as strings, including location, counts, face-to-face session fields,
 * invitation and QR code values, with no methods.
 */
package com.lansano.app.android.manyoubang.entity;

/**
 * 房间信息
 * 
 */

public class RoomInfo {

	public String addtime;
	public String roomid;
	public String province;
	public String path;
	public String city;
	public String roomface;
	public String roomname;
	public String creatorname;
	/**
	 * Nothing in this class ties lat, lng and geohash to each other.
	 */
	public String lat;
	public String lng;
	/**
	 * Counts such as maxnum, currnum and count_user are strings, so comparing them needs parsing.
	 */
	public String maxnum;
	public String count_msg;
	public String desc;
	public String geohash;
	public String creator;
	public String count_hits;
	public String level;
	public String count_user;

	public String count_love;
	public String count_total;
	public String isrecommend;
	public String picaddr;
	public String isjoinroom;
	public String f2fno;// f2f会话时使用
	public String isf2f;// 是否是面对面的
	public String f2fvalidtime;// f2f会话的有效时间
	public String zhaomu;// 招募
	public String detailaddr;
	public String isallowopen;
	public String entrance_type;
	public String isallowinvation;// 是否允许邀请
	public String qrcode;// 二维码

	public String roomno;// 房间号
	public String currnum;// 当前人数
	public String description;// 描述
	public String time;
	public String typeid;//业务类型
	public String uptime;// 更新时间
}
