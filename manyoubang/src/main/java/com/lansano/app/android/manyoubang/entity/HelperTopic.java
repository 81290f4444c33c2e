/*
 * Carries a title, desc and data. Each row holds a topic id with its title, content and face
 * string.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class HelperTopic {
	
	public String title;
	
	public String desc;
	
	public DataEntity data;
	
	public static class DataEntity {
		
		public List<RowsEntity> rows;
		
		public static class RowsEntity {
			
			public String title;
			public String topicid;
			public String content;
			public String face;
		}
	}
}
