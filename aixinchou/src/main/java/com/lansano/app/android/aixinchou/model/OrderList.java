/*
 * Paged order list: data carries a hasMore int, and the orders sit under the JSON key price_list,
 * matched by field name.
 */
package com.lansano.app.android.aixinchou.model;

import java.util.List;

/**
 * 订单
 */
public class OrderList extends BaseModel {

    public Data data;

    public static class Data {
        public int hasMore;
        public List<Order> price_list;

        public static class Order {
            public String id;
            public String username;
            public String face;
            public String desc;
            public String pay_money;
            public String gift_pic;
            public String addtime;
        }
    }
}
