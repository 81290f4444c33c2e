package com.lansano.app.android.manyoubang.entity;

/**
 * A chat message. It is a row of the local MYB.db (id is the auto key; rooms are read by roomid)
 * and, serialised with Gson, the packet sent on the chat socket.
 */
public class Chat {

    public int id;
    /**
     * login, normalmsg, closemsg or sysmsg.
     */
    public String type;
    /**
     * 1 text, 2 picture, 3 and 4 a shared cure or drug, 5 a user's card, 7 and 8 typed messages,
     * 9 a room event.
     */
    public String msgtype;
    public String roomid;
    public String userid;
    public String username;
    public String face;
    public String content;
    public String addtime;
    public String objectid;
    public String picaddr;
    public int pic_bwidth;
    public int pic_bheight;
    public int pic_swidth;
    public int pic_sheight;
    /**
     * "1" when the row shows its time above it.
     */
    public String isShowTime;
    public String devtype;
    public String version;
    public String pwd;
    public String ak;
}
