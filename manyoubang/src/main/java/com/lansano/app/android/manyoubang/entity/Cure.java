package com.lansano.app.android.manyoubang.entity;

/**
 * Treatment record filled from server JSON. Every field, counts and yes/no flags included, is a
 * String, so callers must parse numbers themselves.
 */
public class Cure {
	
	public String id;		//id
	public String name;		//疾病名称
	public String fuzuoyong;	//副作用
	public String liaoxiao;	//有效性
	public String description;	//功用主治
	public String cureid;	//治疗id
	public String curename;	//治疗名称
	public String tongyongming;	//通用名称
	public String desc;		//简述
	public String vendorname;	//厂商
	public String ischufang;	//是否处方药
	public String isyibao;	//是否医保
	public String isjishu;	//是否技术
	public String isjinkou;	//是否进口
	public String content;	//描述
	public String groupid;
	public String groupname;
	public String groupmname;
	public String typeid;
	public String countuser;	//总体评价
	public String taolun_countuser;	//讨论人数
	public String shiyong_countuser;//使用人数
	public String count_refer;//在用讨论人数
	public String isfavorite;
	
	
	public String leixing;//类型 （1 药物 2技术 ）
	public String addtime;

	// a patient's treatment story, as the search sends it
	public String incontext;	//内容
	public String userid;
	public String nickname;
	public String head;	//头像
	public String sextag;
	public String pathnumber;
	public String stateagename;
	public String sendtime;
	public String rebook;	//回复数
	public String pathfaceurl;

	public String m_type;	//cure，聊天里分辨疗法和药物

	public void setM_type(String m_type) {
		this.m_type = m_type;
	}
}
