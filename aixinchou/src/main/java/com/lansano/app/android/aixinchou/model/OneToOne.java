/*
 * One-to-one contact response mapped by field name: contact details, a title, a Remark, a message
 * and an is_show int.
 */
package com.lansano.app.android.aixinchou.model;

/**
 * 一对一
 */
public class OneToOne extends BaseModel {
    public Data data;

    public static class Data {
        public String username;
        public String mobile;
        public String wechatid;
        public String title;
        public Remark remark;
        public String message;
        public int is_show;
    }
}
