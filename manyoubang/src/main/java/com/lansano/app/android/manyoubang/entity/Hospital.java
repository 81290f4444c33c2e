/*
 * Wraps a list of Hosp entries. Each entry holds a hospital's id, name, alias, pinyin forms,
 * province, city and level as strings.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class Hospital {
	
	public List<Hosp> hosplist;
	
	public static class Hosp {
		public String hospid;
		public String hospname;
		public String bieming_pinyin;
		public String hospbieming;
		public String pinyin;
		public String province;
		public String city;
		public String hosplevel;
	}
}
