/*
 * Plain string holder for one postal address with recipient name and phone, with no checks on any
 * field.
 */
package com.lansano.app.android.manyoubang.entity;

public class MailingAddress {
    public String city_id;
    public String area_name;
    public String city_name;
    public String xiangxi_address;
    public String username;
    public String phone;
    public String province_name;
}
