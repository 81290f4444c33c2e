/*
 * Message summary response whose fields use their JSON key names directly; sysMsg and donate share
 * the MsgBean shape of title, time, type and an is_read int.
 */
package com.lansano.app.android.aixinchou.model;

public class Message extends BaseModel {

    public MsgBean sysMsg;
    public int project_more;
    public MsgBean donate;
    public String projectcode;

    public static class MsgBean {
        public String title;
        public String addtime;
        public String message_type;
        public int is_read;
    }
}
