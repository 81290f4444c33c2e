/*
 * Holds a list of message entries, each a flat set of strings that includes the time as addtime,
 * with no methods.
 */
package com.lansano.app.android.aixinchou.model;

import java.util.List;

public class SysMessage extends BaseModel {

    public List<ListBean> list;

    public static class ListBean {

        public String type;
        public String title;
        public String content;
        public String addtime;
        public String projectcode;
        public String pro_type;
        public String objecttid;
        public String relation;
    }
}
