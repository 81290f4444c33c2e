/*
 * Gson model for a page of confirmation entries: a total, paging and confirmation flags, and one
 * entry per person with name, relation, time and text. With no SerializedName, JSON keys must
 * match the field names.
 */
package com.lansano.app.android.aixinchou.model;

import java.util.List;

public class HelpConfirm extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public String face;
        public int total;
        public boolean hasMore;
        public boolean hasConfirm;
        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String userid;
            public String username;
            public String zs_name;
            public String face;
            public String addtime;
            public String content;
            public String relation;
        }
    }
}
