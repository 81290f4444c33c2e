/*
 * Gson model of a project's fundraising amounts and details under data; money values are strings,
 * while type and duration are ints that default to 0 when absent.
 */
package com.lansano.app.android.aixinchou.model;

public class ChangeMoney extends BaseModel {

    public Data data;

    public static class Data {

        public String username;
        public String title;
        public String money_need;
        public String money_donated;
        public int type;
        public Remark audit_remark;
        public int duration;
        public String projectcode;
        public String face;
    }
}
