/*
 * Progress timeline response mapped by field name: project code, title, face, a can_del int and
 * the timeline entries, each with donate id, face, user, content and time.
 */
package com.lansano.app.android.aixinchou.model;

import java.util.List;

/**
 * 进展更新
 */
public class ProgressUpdate extends BaseModel {

    public Data data;

    public static class Data {

        public String projectcode;
        public String title;
        public String face;
        public int can_del;
        public List<TimelineListBean> timeline_list;

        public static class TimelineListBean {

            public String donateid;
            public String face;
            public String username;
            public String content;
            public String addtime;
        }
    }
}
