/*
 * Holds one drug entry as strings: ids, names, group fields, usage counts, sort order and
 * description.
 */
package com.lansano.app.android.manyoubang.entity;

public class Drug {
	
	public String id;		//药物id
	public String name;		//药物名称
	public String count_cure;	//使用人数
	public String description;	//功用主治
	public String cureid;	//治疗id
	public String curename;	//治疗名称
	public String tongyongming;	//通用名称
	public String paixu;		//排序
	public String groupid;
	public String groupname;
	public String groupmname;
	public String typeid;
	public String groupicon;
	public String content;
	public String shiyong_countuser;	//我在用
	public String taolun_countuser;		//在用讨论
	public String m_type;	//drug，聊天里分辨疗法和药物

	/**
	 * Plain setter with no check, so any string, including null, is stored as is.
	 */
	public void setM_type(String m_type) {
		this.m_type = m_type;
	}
}
