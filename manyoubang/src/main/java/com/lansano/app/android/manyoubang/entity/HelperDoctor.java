/*
 * Holds an expert's id, name and pinyin, with hospid, keshi and zhicheng.
 */
package com.lansano.app.android.manyoubang.entity;

public class HelperDoctor {
	
	public String hospid;
	public String keshi;
	public String zhicheng;
	public String expertname;
	public String pinyin;
	public String expertid;
}
