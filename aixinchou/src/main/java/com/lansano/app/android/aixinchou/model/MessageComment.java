/*
 * Comment messages page: data holds a hasMore int and a list of entries with face, username,
 * money, donate id, time and content, each mapped by field name.
 */
package com.lansano.app.android.aixinchou.model;

import java.util.List;

/**
 * 评论消息
 */
public class MessageComment extends BaseModel {

    public DataBean data;

    public static class DataBean {

        /**
         * Paging flag taken from the server; nothing here derives it from the list size.
         */
        public int hasMore;
        public List<ListBean> list;

        public static class ListBean {

            public String face;
            public String username;
            public String money;
            public String donateid;
            public String addtime;
            public String content;
        }
    }
}
