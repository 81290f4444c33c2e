/*
 * Holds a user's profile page: identity fields and counters as strings, two boolean flags, and min
 * and max values for symptoms and mood. It also holds three lists of the user's symptoms, cures
 * and mood entries, typed by the nested classes below.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class HomepageUser {
	
	public String remark;
	
	public String about;	//自我描述
	public String userid;
	public String username;
	public String face;
	public String age;
	public String sex;
	public String hasfollow;//（1：已关注，0：未关注）
	
	/**
	 * isInBlack and isDoctor are the only booleans in this class; every other scalar field is a
	 * string.
	 */
	public boolean isInBlack;
	
	public String authtype;
	public String city;
	public String signed;
	public String diseasename;
	public String count_topic;
	public String count_follow;
	public String count_followed;
	public String userlevel;
	public String star;
	public String isenable;//用户状态1为禁用,2为正常,3为已删除
	public String mybage;
	public boolean isDoctor;//（1：已加V；0：未加V） 
	public String confirmtime;
	public String uptime;
	
	public String isguanfang;//是否官方 1 是，0 否
	public String province;
	
	public String zhengzhuang_max;
	public String zhengzhuang_min;
	public String xinqing_max;
	public String xinqing_min;
	
	public List<Symptom> TaZhengzhuang;
	/**
	 * Uses the nested HomepageUser.Cure, which has the same name as the package's Cure entity and
	 * hides it here.
	 */
	public List<Cure> TaZhiliao;
	public List<Mood> TaXinqing;
	
	public static class Symptom {
		public String sympname;	//症状名称
		public String sympid;
		public String newtime;
		public String chengdu;//程度
	}
	
	public static class Cure {
		public String cureid;	//治疗id
		public String curename;	//治疗名称
		public String effect;	//效果
		public String countuser;	//使用人数
	}
	
	public static class Mood {
		public String newtime;
		public String id;
		public String moodtype;
		public String timeseq;//时间段
	}
}
