/*
 * Groups one search response into four sections: user groups, fellow users, cures and posts. Each
 * section is a totalCount plus a list of rows, and the row fields are strings except where noted
 * below. The nested Cure class here has the same name as the package's Cure entity and hides it
 * inside Find.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class Find {

	public Room qunzu;	//群组
	public Friend bangyou;	//朋友
	/**
	 * This resolves to the nested Find.Cure below, not to the package's Cure entity, so it has
	 * only totalCount and rows.
	 */
	public Cure liaofa;
	public WeSaid say;
	
	public static class Room {
		public int totalCount;
		public List<RowsEntity> rows;
		
		public static class RowsEntity {
			public String roomid;
			public String roomname;
			public String city;
			public String maxnum;
			public String currnum;
			public String roomno;
			public String desc;
			public String zhaomu;
			public String entrance_type;
			public String invitecode_creator;
			public String roomface;
		}
	}
	
	public static class Friend {
		public int totalCount;
		public List<RowsEntity> rows;
		
		public static class RowsEntity {
			public String userid;
			public String username;
			public String face;
			public String city;
			public String sex;
			public String age;
			public String sympname_str;
			public String hasfollow;	//（1：已关注，0：未关注）		
			public String authtype;
			public String distance;	//距离
			public String userlevel;	//等级
			public String isdoctor;//（1：已加V；0：未加V）
			/**
			 * Unlike the other row fields, this is an array, holding one icon string per element.
			 */
			public String[] groupicon;	//（群组icon）
		}
	}
	
	public static class Cure {
		public int totalCount;
		public List<RowsEntity> rows;
		
		public static class RowsEntity {
			public String cureid;
			public String curename;
			public String typeid;
			public String countuser;
			public String ischufang;	//是否处方药0(否) 1(是)
			public String isyibao;	//是否医保0(否) 1(是)
			public String isjishu;//是否技术0(否) 1(是) 2(是)
			public String isjinkou;//是否进口0(否) 1(是) 2(是)
			public String desc;	//功效
			public String fuzuoyong;	//副作用
			public String liaoxiao;	//有效性
			public String leixing;	//类型
			public String count_refer;//同类治疗的讨论次数
		}
	}
	
	public static class WeSaid {
		/**
		 * Room, Friend and Cure keep totalCount as an int, but this section keeps it as a String.
		 * Code that reads all four sections must convert it before comparing or adding counts.
		 */
		public String totalCount;
		public List<RowsEntity> rows;
		
		public static class RowsEntity {
			public String id;
			public String content;
			public String title;
			public String userid;
			public String time;
			public String path;
			public String isenable;//状态3:已删除;2:已公开;1:待审核
			public String face;
			public String card_type;
			public String typeid;
			public String username;
			public String mybage;
			public String iscomment;
			public String isposts;
			public String isclose;
			public String uptime;
			public String authtype;
			public String haspic;
			public String groupid;
			public String status;
			public String groupname;
			public String digtype;
			public String digname;
			/**
			 * The element type is left open, so whoever reads a picture has to cast it to the
			 * expected type.
			 */
			public List<?> pics;
		}
	}
}
