/*
 * Plain record with no methods or checks; pay_money and total_num are kept as strings, while
 * status and the flag fields are ints.
 */
package com.lansano.app.android.aixinchou.model;

public class Return {

    public String id;

    public int status;

    public int no_need_store;

    public int is_need_address;

    public String desc;

    public String gift_pic;

    public String pay_money;

    public String total_num;

    public int can_delete;

}
