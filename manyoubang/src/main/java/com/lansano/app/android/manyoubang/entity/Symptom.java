/*
 * Holds two lists of SymptomData. SymptomData is parcelable through CREATOR, but only sympid,
 * chengdu and sympname go into the Parcel as one three-element string array, so count_user,
 * diseaseid and symptype are null on a rebuilt object.
 */
package com.lansano.app.android.manyoubang.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Symptom {

	public List<SymptomData> symtomdata;
	public List<SymptomData> user_selectedsymtom;
	public static class SymptomData implements Parcelable{
		public String sympid;// 症状id
		public String chengdu;// 程度
		public String sympname;// 症状名字
		public String count_user;// 人数
		public String diseaseid;//疾病ID
		public String symptype;//症状类型
		
		public static final Parcelable.Creator<SymptomData> CREATOR = new SymptomDataCreator();

		public SymptomData(String sympid, String chengdu, String sympname) {
			this.sympid = sympid;
			this.chengdu = chengdu;
			this.sympname = sympname;
		}

		public SymptomData(Parcel source) {
			// Sized 3 to match the array writeToParcel writes, and filled by position: index 0 is
			// sympid, 1 chengdu, 2 sympname.
			String[] strings = new String[3];
			source.readStringArray(strings);
			sympid = strings[0];
			chengdu = strings[1];
			sympname = strings[2];
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			String[] strings = { sympid, chengdu, sympname };
			dest.writeStringArray(strings);
		}
	}
}
