/*
 * Holds one group's ids, names, icon, description, counters and join flags as strings, with an
 * ArrayList of Topic entries. The counters are strings, so they must be parsed before any
 * arithmetic.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.ArrayList;

public class Group {
	
	public String groupid;
	public String groupname;
	public String isshow;		//0,不允许显示;1:允许显示;
	public String groupdesc;	//组说明
	public String groupicon;	//组icon
	public String count_tags;	//标签数
	public String count_user;	//学习该话题的用户数
	public String count_topic;	//该组下面总话题数
	public String count_today;	//今日新话题数
	public String path;
	public String isjoined;//是否加入小组
	public ArrayList<Topic> topics;
	public String paixu;
	public String hasjoin;
	public String groupmname;
	public String urcount;	//最近条目数
	public String grouptitle;	//搜索结果中的组名
	public String grouprebook;	//搜索结果中的组说明
}
