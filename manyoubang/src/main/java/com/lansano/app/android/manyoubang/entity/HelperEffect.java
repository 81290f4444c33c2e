/*
 * Carries a title, desc, keyword and data. Data holds myvalue, the user's sex code, and rows
 * giving a side effect's name, type, percent and counts.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class HelperEffect {
	
	public String title;
	public String desc;
	
	public DataEntity data;
	
	public static class DataEntity {
		
		public String myvalue;
		public String sex;///用户性别(0:为未知性别  1：为男性  2：为女性)
		public List<RowsEntity> rows;
		
		public static class RowsEntity {
			
			public String percent;
			public String count_user;
			public String typename;
			public String typeid;
			public String count_total;
			public String sideeffectname;
		}
	}
	
	public String keyword;
}
