/*
 * Order detail response mapped by field name; every value, including amounts, quantity and times,
 * is a String, so callers must parse any number or date themselves.
 */
package com.lansano.app.android.aixinchou.model;

/**
 * 订单详情
 */
public class OrderDetail extends BaseModel {

    public Data data;

    public static class Data {
        public String username;
        public String order_status;
        public String face;
        public String desc;
        public String num;
        public String pay_method;
        public String pay_money;
        public String paytime;
        public String addtime;
        public String order_sn;
        public String delivery_address;
        public String delivery_name;
        public String delivery_mobile;
    }
}
