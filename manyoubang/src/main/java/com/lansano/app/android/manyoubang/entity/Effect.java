package com.lansano.app.android.manyoubang.entity;

/**
 * The *_bili ratios and countuser arrive as Strings and must be parsed before any arithmetic.
 */
public class Effect {
	
	public String sideeffectid;
	public String sideeffectname;
	public String diseaseid;	//疾病id
	public String jibingname;	//疾病名称
	public String countuser;	//体征个数统计
	public String qingwei_bili;	//轻微症占比
	public String zhongdeng_bili;	//中等症占比
	public String yanzhong_bili;	//严症占比
	public String wu_bili;	//无症占比
	public String hao_bili;	//好症占比
	public String weixiao_bili;	//为消症占比
	public String name;		//体征名称
}
