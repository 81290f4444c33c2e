package com.lansano.app.android.manyoubang.entity;

/**
 * One message of a comment conversation: who sent it (name, face), when, and the text.
 */
public class TopicComment {
    public String objectid;
    public String sendusname;
    public String sendusface;
    public String sendtime;
    public String sendmsg;
}
