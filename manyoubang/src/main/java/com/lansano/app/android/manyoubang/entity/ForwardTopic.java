package com.lansano.app.android.manyoubang.entity;

import java.util.ArrayList;

/**
 * Forwarded topic. Status, counts and the haspic flag are Strings; for example, isenable "2" marks
 * a public post.
 */
public class ForwardTopic {

	public String topicid;//话题id
	public String typeid;//话题类型typeid
	public String title;//帖子标题
	public String content;//帖子内容
	public String addtime;//发帖时间
	public String isenable;//状态3:已删除;2:已公开;1:待审核;
	public String userid;//发帖人id
	public String username;//发帖人昵称
	public String count_comment;//评论数
	public String count_love;//喜欢数
	public String count_refer;//转发数
	public String count_view;//浏览数
	public String haspic;//是否有图片:0,无图片;1:有图片
	public ArrayList<Pic> pics;	//图片集合
	public String groupid;
	public String authtype;	//是否认证 （0：不认证，1：认证）
}
