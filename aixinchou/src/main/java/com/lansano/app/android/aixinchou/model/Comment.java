/*
 * Item model for a multi-type RecyclerView list: getItemType returns itemType, which the adapter
 * uses to pick among the HEAD, DYNAMIC, RECORD and FULL_DYNAMIC layouts. The other fields hold a
 * feed entry's author, money, text, pictures, keys and nested comments.
 */
package com.lansano.app.android.aixinchou.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class Comment implements MultiItemEntity {
    public static final int HEAD = 1;
    public static final int DYNAMIC = 2;
    public static final int RECORD = 3;
    public static final int FULL_DYNAMIC = 4;

    /**
     * The String type from the data is separate from the int itemType that chooses the layout.
     */
    public String type;
    public String type_str;
    public String addtime;
    public String donateid;
    public String userid;
    public String face;
    public String username;
    public String money_payed;
    public ArrayList<CommentsListBean> comments_list;
    public String content;
    public ArrayList<Pic> pics;
    public ArrayList<String> keys;
    public SysInfo sys_info;

    public static class SysInfo {
        public String pic_url;
        public String article_url;
    }

    public static class CommentsListBean {
        public String username;
        public String content;
    }

    /**
     * Set only by the constructor in this class; a Comment made any other way reports 0, which
     * matches none of the constants, unless itemType is assigned before it reaches the adapter.
     */
    public int itemType;
    public String head;//动态的头部信息

    public Comment(int type, String s) {
        itemType = type;
        head = s;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
