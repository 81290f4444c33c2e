/*
 * Carries a title, desc and data, with no keyword field. Data holds myvalue, the sex code, and
 * rows of value, typeid, typename and title.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class HelperTime {
	
	public String title;
	
	public String desc;
	
	public DataEntity data;
	
	public static class DataEntity {
		
		public String myvalue;
		public String sex;///用户性别(0:为未知性别  1：为男性  2：为女性)
		public List<RowsEntity> rows;
		
		public static class RowsEntity {
			
			public String value;
			public String typeid;
			public String typename;
			public String title;
		}
	}
}
