package com.lansano.app.android.manyoubang.entity;

/**
 * A post's picture: its address and full size.
 */
public class Pic {
    public String picaddr;
    public String pic_bwidth;
    public String pic_bheight;
}
