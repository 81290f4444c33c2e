/*
 * Carries a title, desc, keyword and data. Each data row gives a cure id, name, user count and
 * percent, all as strings.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class HelperCure {
	
	public String title;
	
	public String desc;
	
	public DataEntity data;
	
	public static class DataEntity {
		
		public List<RowsEntity> rows;
		
		public static class RowsEntity {
			
			public String percent;//依赖比例
			public String cureid;
			public String curename;
			public String count_user;	//使用人数
		}
	}
	
	public String keyword;
}
