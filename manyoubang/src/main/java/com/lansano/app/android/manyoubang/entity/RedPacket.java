package com.lansano.app.android.manyoubang.entity;

/**
 * A red packet the server holds for the user: what it is for, its money (yuan) and when it came.
 */
public class RedPacket {
	public String title;
	public String money;
	public String addtime;
}
