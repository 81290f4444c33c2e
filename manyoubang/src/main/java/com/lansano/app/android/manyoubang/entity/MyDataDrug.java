/*
 * Holds one page of drug entries as hasmore plus rows, each row built like
 * MyDataCure.HospCureEffect but with its base entry in cureYaowu. Every nested class here is
 * declared anew, so these types cannot be mixed with the same-named ones in MyDataCure even where
 * the fields match. All values are strings.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.ArrayList;
import java.util.List;

public class MyDataDrug {
	public String hasmore;
	public List<RowsEntity> rows;

	public static class RowsEntity {
		/**
		 * ArrayList rather than List, so a plain List value cannot be assigned here without first
		 * being put into an ArrayList.
		 */
		public ArrayList<SideEffect> xiangtongcureFuzuoyong;
		public CureEffectBase cureYaowu;
		public CureSideEffect cureFuzuoyong;
		public CureEffect cureXiaoguo;
		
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
			/**
			 * Buckets here are hao, zhongdeng, weixiao and wu, while CureSideEffect uses qingwei,
			 * zhongdeng, yanzhong and wu, each holding bili and num.
			 */
			public static class Good{
				public String bili;
				public String num;
			}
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
}
