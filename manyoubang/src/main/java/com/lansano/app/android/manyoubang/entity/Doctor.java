package com.lansano.app.android.manyoubang.entity;

/**
 * Doctor or user card. Counters and flags are Strings; hasfollow and iszan use "0" and "1", not
 * booleans.
 */
public class Doctor {
	
	public String id;
	public String docid;
	public String docname;	//名称
	public String hospname;	//医院名称
	public String zhicheng;	//职称
	public String keshi;	//科室
	public String content;	//内容
	public String userid;
	public String username;
	public String count_score;	//评分
	public String count_topic;	//微博数
	public String count_group;	//加入圈子数
	public String count_followed;	//粉丝数
	public String count_follow;	//关注数
	public String haspic;		//是否有图片
	public String city_name;	//城市
	public String cnt_ask;
	public String face;			//头像
	public String isfavorite;
	public String remark;
	public String rolename;
	public String hasfollow;//是否关注此人（0：没有，1已关注）
	public String time;	//发布时间
	public String mybage;
	public String typeid;	
	public String same_groupid;
	public String groupname;
	public String path;
	public String card_type;
	public String iszan;	//赞 0无 1有
	public String signed;
	public String usertype;	//用户类型
}
