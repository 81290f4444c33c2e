/*
 * Pairs a disease id and name with two lists: SelectedDisease entries and DiseaseDetail entries.
 * Each entry carries its own diseaseid and detail_id. Selected entries add an addtime, and detail
 * entries add a pinyin and a name.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class DiseaseType {

	public String diseaseid;
	public String diseasename;
	
	public List<SelectedDisease> selecteddisease;
	public List<DiseaseDetail> diseasedetail;
	
	public static class SelectedDisease {		//我关注的疾病
		
		public String diseaseid;
		public String detail_id;
		public String addtime;
		
	}
	
	public static class DiseaseDetail {		//推荐的疾病
		
		public String diseaseid;
		public String detail_id;
		public String pinyin;
		public String disease_detail_name;
		
	}
}
