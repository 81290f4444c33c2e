package com.lansano.app.android.manyoubang.entity;

/**
 * 通知
 * 
 */
public class Notice {
    public String typeid;//  类型ID
    public String reqid;// 请求ID
    public String peer_userid;//   对方的ID
    /**
     * This flag is a string, not a boolean, so compare its text.
     */
    public String isdone;  // 是否处理
    public String msg;     // 通知内容
    public String addtime;  //添加时间
    public String peer_face;// 对方的头像
    public String peer_username; // 对方的昵称
    public String roomid;  // 房间ID
}
