/*
 * One tag entry whose group, count and join fields are all strings; LabelType2.tagrows holds lists
 * of these.
 */
package com.lansano.app.android.manyoubang.entity;

public class Label {
    public String hastag;
    public String count_topic;
    public String hasjoin ;
    public String tagid ;
    public String groupid ;
    public String groupmname ;
    public String groupicon ;
    public String count_user ;
    public String tagname ;
}
