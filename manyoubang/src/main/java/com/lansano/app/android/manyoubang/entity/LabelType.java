/*
 * Holds one tag group as strings for the group, the type and the user's joined tags, plus rows of
 * LabelType2 that each carry Label lists, giving a LabelType to LabelType2 to Label tree.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

/**
 * 标签类型
 *
 */
public class LabelType {
	public String groupid;
	public String groupname;
	public String groupmname;
	public String groupicon;
	public String hasjoin;
	
	public String typeid;
	public String typename;
	public String path;
	public String parenttypeid;
	public String count_user;
	public String count_topic;
	public String hasjoinalltags;
	
	public String usertagids;
	public String hasjointag;
	
	public List<LabelType2> rows;
}
