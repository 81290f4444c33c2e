/*
 * Holds one page of treatment data: hasmore, hospitals with nested experts, per-treatment effect
 * summaries and a status list. Each HospCureEffect joins a base entry, an effect breakdown in four
 * buckets, a side-effect breakdown in four buckets with its own SideEffect list, and a list of
 * shared side effects. Every value, bili and num included, is a string, so any arithmetic needs
 * parsing first.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.ArrayList;
import java.util.List;

public class MyDataCure {

	public String hasmore;
	public List<HospList> hosplist;
	public List<HospCureEffect> list;
	public List<HospStatus> hosp_zhuangtai;
	
	
	
	public static class HospList{
		public String hospbieming;
		public String city;
		public String count_user;
		public String hospid;
		public String diseaseid;
		public String province;
		public String detail_id;
		public String hospname;
		public String bieming_pinyin;
		public List<Expert> expertlist;
		public String pinyin;
		
		public static class Expert{
			public String zhicheng;
			public String pinyin;
			public String count_user;
			public String hospid;
			public String keshi;
			public String expertid;
			public String expertname;
		}
	}
	
	public static class HospCureEffect{
		/**
		 * Declared as ArrayList, not List, so only an ArrayList can be assigned here.
		 */
		public ArrayList<SideEffect> xiangtongcureFuzuoyong;
		public CureEffectBase cureLiaoxiao;
		public CureSideEffect cureFuzuoyong;
		public CureEffect cureXiaoguo;
		
		/**
		 * This SideEffect is its own nested type, separate from entity.SideEffect and from
		 * MyDataDrug's nested SideEffect, and inside HospCureEffect the short name means this one.
		 */
		public static class SideEffect{
			public String sideeffectname;
			public String sideeffectid;
			public String countuser;
			public String bili;
		}
		
		public static class CureEffectBase{
			public String countuser;
			public String name;
			public String bili;
			public String treatid;
			public String isdisable;
			public String cureid;
		}
		
		public static class CureEffect{
			public String isselected;
			public String countuser;
			public Good hao;
			public Medium zhongdeng;
			public Small weixiao;
			public None wu;
			public static class Good{
				public String bili;
				public String num;
			}
			/**
			 * CureEffect.Medium and None are separate types from CureSideEffect.Medium and None
			 * despite equal fields, so an instance of one cannot be assigned to the other.
			 */
			public static class Medium{
				public String bili;
				public String num;
			}
			public static class Small{
				public String bili;
				public String num;
			}
			public static class None{
				public String bili;
				public String num;
			}
		}
		
		public static class CureSideEffect{
			public String isselected;
			public String countuser;
			public Ease qingwei;
			public Medium zhongdeng;
			public Serious yanzhong;
			public None wu;
			public ArrayList<SideEffect> list;
			public static class Serious{
				public String bili;
				public String num;
			}
			public static class Ease{
				public String bili;
				public String num;
			}
			public static class Medium{
				public String bili;
				public String num;
			}
			public static class None{
				public String bili;
				public String num;
			}
		}
	}
	
	public static class HospStatus{
		public String id;
		public String newtime;
		public String status;
		public String status_name;
	}
}
