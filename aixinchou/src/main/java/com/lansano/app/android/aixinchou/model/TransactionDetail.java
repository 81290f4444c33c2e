/*
 * Holds one transaction under data as flat strings, the amount, time, pay type and status text
 * among them, so any parsing of money or time is left to the code that reads it.
 */
package com.lansano.app.android.aixinchou.model;

public class TransactionDetail extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public String addtime;
        public String title;
        public String username;
        public String face;
        public String money;
        public String projectcode;
        public String donated_username;
        public String donated_content;
        public String pro_type;
        public String payType;
        public String statusStr;
    }
}
