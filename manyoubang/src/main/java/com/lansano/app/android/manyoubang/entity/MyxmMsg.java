package com.lansano.app.android.manyoubang.entity;

/**
 * 消息
 * 
 */
public class MyxmMsg {

    public String ispfile;     // 是否图片
    public String picaddr;   // 图片地址
    public String addtime;    // 消息时间
    public String content;   // 内容
    public String mid;          // 消息id
    /**
     * Sizes are ints and default to 0 when not set, so guard any ratio or scaling that divides by
     * them.
     */
    public int pic_bheight;  // 大图高度
    public int pic_bwidth;   // 大图宽度
    public int pic_sheight; // 小图高度
    public int pic_swidth; // 小图宽度
    public String mtype; // 消息类型
}
