/*
 * Maps one row of the xUtils database table message, keyed by roomid, to hold the per-room summary
 * fields declared below.
 */
package com.lansano.app.android.manyoubang.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

/**
 * 消息
 * 
 */
@Table(name = "message")

public class Message{

	@Column(column = "roomid")
	@Id
	public String roomid;
	@Column(column = "typeid")
	public String typeid;
	@Column(column = "lastmsgcontent")
	public String lastmsgcontent;
	@Column(column = "iscloseremind")
	public String iscloseremind;
	@Column(column = "lastmsgtime")
	public String lastmsgtime;
	@Column(column = "count_user")
	public String count_user;
	@Column(column = "roomname")
	public String roomname;
	@Column(column = "istop")
	public String istop;
	@Column(column = "roomface")
	public String roomface;
	@Column(column = "msgtype")
	public String msgtype;
	@Column(column = "lastusername")
	public String lastusername;
	@Transient
	public String hasunread;
	/**
	 * An int column, unlike the string fields, so an unset count is 0 rather than null.
	 */
	@Column(column = "urcount")
	public int urcount;
}
