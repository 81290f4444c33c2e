/*
 * Holds a user's profile, counters, doctor fields and sign-in state with no methods. Most flags,
 * such as isenable, isadmin and isdoctor, are strings, while isInBlack and isSignIn are booleans,
 * and counts such as count_total are strings too.
 */
package com.lansano.app.android.manyoubang.entity;

/**
 * 用户实体信息
 */
public class User {
	public String email;
	public String isenable;
	public String city;
	public String province;
	public String level;
	public String about;
	public String isadmin; // 是否管理员
	public String path;

	public String count_total; // 总分

	public String uptime;
	public String distance;
	public String sex;
	public String username;
	public String phone;
	public String authtype; // 认证类型
	public String count_topic;

	public String keshi;// 科室
	public String isdoctor;// 是否医生

	public String yaoqingma;
	public String remark;
	/**
	 * A boolean field, so it is false until set, unlike the string flags that start null.
	 */
	public boolean isInBlack;

	public String qqnickname;
	public String qqlogin;
	public String qqface;
	public String time;
	public String city_name;
	public String province_name;
	public String count_follow;
	public String count_followed;
	public String hasfollow;
	public String userid;
	public String face;
	public String isdanliucheng;
	/**
	 * An array reference, null until assigned, so check it before reading its length.
	 */
	public String[] groupicon;
	public String diseasename;
	public String usertype;
	// 医生
	public String docname;
	public String zhicheng; // 职称
	public String shanchang;// 擅长
	public String hospname;// 医院名称
	public String count_comment;
	public String count_reply; // 回复数

	public String rolename;//角色名字

	public String groupname;

	// 签到
	public boolean isSignIn;
	public String count_sign_in;

	public String count_group;

	public String signed;
	public String pinyin;// 拼音
	public String age;
	public String mybage;//我的帮帮
	public String confirmtime;

	public String userlevel;

	public String same_groupid;
	public String sympname_str;
	public String interlocu;//对方用户id
	public String typeid;
}
