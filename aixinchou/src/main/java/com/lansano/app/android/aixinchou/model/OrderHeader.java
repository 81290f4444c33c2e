/*
 * Order page header figures; only donate_process is an int, and the rest stay as server strings.
 */
package com.lansano.app.android.aixinchou.model;

public class OrderHeader extends BaseModel {

    public Data data;

    public static class Data {
        public String money_need;
        public String money_donated;
        public String count_follow;
        public int donate_process;
        public String count_item;
    }
}
