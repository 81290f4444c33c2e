/*
 * Holds one disease's id, name, short name, pinyinpaixu and selected flag, all as strings.
 */
package com.lansano.app.android.manyoubang.entity;

public class Disease {
	public String isselected;	//是否我的关注
	public String diseaseid;
	public String pinyinpaixu;
	public String diseasename;	//疾病名称
	public String diseasename_short;	//疾病简写
}
