/*
 * Holds symptom data as two lists plus min, max and name strings. Inside this class the name
 * Symptom means the nested class below, not the top-level entity.Symptom, which must be qualified
 * here.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class MyDataSymptom {
	public List<SymptomDistribute> ZhengzhuangFenbu;
	public List<Symptom> MyZhengzhuang;
	public String zhengzhuang_min;
	public String name;
	public String zhengzhuang_max;
	
	public static class Symptom{
		public String sympname;
		public String newtime;
		public String chengdu;
		public String sympid;
	}
	
	public static class SymptomDistribute{
		public String isselected;
		public String countuser;
		public String name;
		public String wu_bili;
		public String zhongdeng_bili;
		public String qingwei_bili;
		public String yanzhong_bili;
	}
}
