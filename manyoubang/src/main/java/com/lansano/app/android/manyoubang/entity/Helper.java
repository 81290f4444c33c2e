/*
 * Holds one assistant reply. It has star and isdone strings and collect info with action, param
 * and content. It also has an items list of side, itemtype and content rows and a links list of
 * choice, answer, action and param rows, each list with an int totalCount.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class Helper {
	
	public String star;
	public String isdone;
	public CollectInfo collectinfo;
	
	public Item items;
	
	public Link links;
	
	public static class Item {
		
		public int totalCount;
		
		public List<Rows> rows;
		
		public static class Rows {
			
			public String side;
			public String itemtype;
			public String content;
		}
		
	}
	
	public static class Link {
		
		public int totalCount;
		
		public List<Rows> rows;
		
		public static class Rows {
			
			public String choice;
			public String answer;
			public String action;
			public String param;
		}
		
	}
	
	public static class CollectInfo {
		
		public String action;
		public String param;
		public String content;
		public String yds;
		public String indialog;
		public String iscollect;
		public String paramval;
	}
}
