/*
 * Holds one disease-discovery response. It contains a progress step, the disease header with its
 * hasmore stage, a male/female split, age buckets, and lists of symptoms, drugs and treatments.
 * The symptom and cure rows implement Parcelable, so they can be written into Intents and Bundles.
 * The two lists that use them are ArrayLists, the type that Bundle's parcelable-list methods
 * accept.
 */
package com.lansano.app.android.manyoubang.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FindDisease {

	public String diseaseid_countuser;	//疾病症状统计步骤（0-5）
	/**
	 * Typed as the nested FindDisease.DiseaseType, which has the same name as the package's
	 * DiseaseType class and hides it here.
	 */
	public DiseaseType diseaseid_tit_type;
	public DiseaseSex diseaseid_sex;
	public List<DiseaseAge> diseaseid_age;
	
	public ArrayList<DiseaseSymptom> diseaseid_zhengzhuang;	//疾病症状
	public ArrayList<DiseaseCure> diseaseid_yaowu;	//疾病药物
	public ArrayList<DiseaseCure> diseaseid_zhiliao;//疾病疗法
	
	public static class DiseaseSex {
		public String nan;
		public String nv;
	}
	
	public static class DiseaseAge {
		public String text;
		/**
		 * zhi is a float, while text and every field outside this class except hasmore are
		 * strings.
		 */
		public float zhi;
	}
	
	public static class DiseaseType {
		
		/**
		 * 0-没有关注疾病
		 *  1-已经关注疾病，但是没有关注症状
		 *  2-已经关注疾病和症状，但是没有选择药物和治疗
		 *  3-已经关注用户性别和年龄
		 *  4-已经选择药物或者疗法
		 */
		public int hasmore;
		
		public String diseaseid;	//疾病id
		public String name;	//疾病名称
		
		public List<RowsEntity> rows;
		
		public static class RowsEntity {
			public String detail_id;	//治疗id
			public String disease_detail_name;	//治疗名称
		}
	}
	
	public static class DiseaseSymptom implements Parcelable {
		
		public String isselected;	//保存时候按需求返回用来判断是否关注症状，1为已关注，0为没有关注
		public String sympid;	//条目id
		public String name;		//条目名称
		public String countuser;	//体征个数统计
		public String qingwei_bili;	//轻微症占比
		public String zhongdeng_bili;	//中等症占比
		public String yanzhong_bili;	//严症占比
		public String wu_bili;	//无症占比
		
		/**
		 * Reads fields in exactly the order writeToParcel writes them, from sympid first to
		 * isselected last. This is not the declaration order. A field added to one method must be
		 * added at the same position in the other, or every later field shifts. This is the only
		 * constructor.
		 */
		public DiseaseSymptom(Parcel in) {
			sympid = in.readString();
			countuser = in.readString();
			qingwei_bili = in.readString();
			zhongdeng_bili = in.readString();
			yanzhong_bili = in.readString();
			wu_bili = in.readString();
			name = in.readString();
			isselected = in.readString();
		}

		@Override
		public int describeContents() {
			// Zero because only strings are written, with no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(sympid);
			dest.writeString(countuser);
			dest.writeString(qingwei_bili);
			dest.writeString(zhongdeng_bili);
			dest.writeString(yanzhong_bili);
			dest.writeString(wu_bili);
			dest.writeString(name);
			dest.writeString(isselected);
		}
		
		/**
		 * Android's Parcelable contract looks this field up by the name CREATOR when it rebuilds
		 * objects from a Parcel.
		 */
		public static final Parcelable.Creator<DiseaseSymptom> CREATOR = new Creator<DiseaseSymptom>() {  
	        @Override  
	        public DiseaseSymptom[] newArray(int size) {  
	            return new DiseaseSymptom[size];  
	        }  

	        @Override  
	        public DiseaseSymptom createFromParcel(Parcel in) {  
	            return new DiseaseSymptom(in);  
	        }
	    }; 
		
	}
	
	public static class DiseaseCure implements Parcelable{
		
		public String cureid;	//治疗id
		public String name;	//治疗名称
		public String countuser;	//总体评价
		public String hao_bili;	//好症占比
		public String zhongdeng_bili;	//中等症占比
		public String weixiao_bili;	//为消症占比
		public String wu_bili;	//无症占比
		public String jibingname;
		
		/**
		 * Follows writeToParcel's order: cureid, jibingname, countuser, the four ratio strings,
		 * then name. This is the only constructor.
		 */
		public DiseaseCure(Parcel in) {
			cureid = in.readString();
			jibingname = in.readString();
			countuser = in.readString();
			hao_bili = in.readString();
			zhongdeng_bili = in.readString();
			weixiao_bili = in.readString();
			wu_bili = in.readString();
			name = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(cureid);
			dest.writeString(jibingname);
			dest.writeString(countuser);
			dest.writeString(hao_bili);
			dest.writeString(zhongdeng_bili);
			dest.writeString(weixiao_bili);
			dest.writeString(wu_bili);
			dest.writeString(name);
		}
		
		/**
		 * Rebuilds each parceled DiseaseCure through the Parcel constructor above; newArray sizes
		 * the typed array that Android fills.
		 */
		public static final Parcelable.Creator<DiseaseCure> CREATOR = new Creator<DiseaseCure>() {  
	        @Override  
	        public DiseaseCure[] newArray(int size) {  
	            return new DiseaseCure[size];  
	        }  

	        @Override  
	        public DiseaseCure createFromParcel(Parcel in) {  
	            return new DiseaseCure(in);  
	        }
	    };
	}
}
