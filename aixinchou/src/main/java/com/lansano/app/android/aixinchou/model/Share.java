/*
 * Holds share content as a default title, content, link and picture, plus one block per channel,
 * each with its own title, content and link. The five channel classes have the same fields but are
 * separate types, so a change to one does not carry over to the others.
 */
package com.lansano.app.android.aixinchou.model;

public class Share extends BaseModel {

    public ShareBean share;

    public static class ShareBean {

        public String title;
        public String content;
        public String link;
        public String pic;
        /**
         * The channel blocks have no pic field; only the top-level pic holds a picture.
         */
        public WxBean wx;
        public WxFriendBean wx_friend;
        public QqBean qq;
        public WeiboBean weibo;
        public QzoneBean qzone;

        public static class WxBean {
            public String title;
            public String content;
            public String link;
        }

        public static class WxFriendBean {
            public String title;
            public String content;
            public String link;
        }

        public static class QqBean {
            public String title;
            public String content;
            public String link;
        }

        public static class WeiboBean {
            public String title;
            public String content;
            public String link;
        }

        public static class QzoneBean {
            public String title;
            public String content;
            public String link;
        }
    }
}
