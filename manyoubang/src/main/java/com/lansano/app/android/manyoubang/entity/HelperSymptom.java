/*
 * Carries a title, desc and data. Each row gives a symptom's id, name, user count and ismysymp
 * flag as strings.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class HelperSymptom {
	
	public String title;
	
	public String desc;
	
	public DataEntity data;
	
	public static class DataEntity {
		
		public List<RowsEntity> rows;
		
		public static class RowsEntity {
			
			public String count_user;
			public String sympname;
			public String ismysymp;//1，已经选择（已经添加过）  2.没有添加过
			public String sympid;
		}
	}
}
