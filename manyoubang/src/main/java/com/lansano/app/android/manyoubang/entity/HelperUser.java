/*
 * Carries a title, desc and data rows that describe users. Each row holds userid, username, face,
 * sex, age, level, city, distance, authtype, isdoctor and diseasename, all as strings.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class HelperUser {
	
	public String title;
	
	public String desc;
	
	public DataEntity data;
	
	public static class DataEntity {
		
		public List<RowsEntity> rows;
		
		public static class RowsEntity {
			
			public String face;
			public String userid;
			public String diseasename;//配置关注的用户列表时使用
			public String sex;
			public String authtype;
			public String isdoctor;//是否是V，1是 2否
			public String age;
			public String level;
			public String city;
			public String distance;
			public String username;
		}
	}
}
