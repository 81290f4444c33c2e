/*
 * Groups the withdrawal rule text and keys, a list of projects and a list of BankCard entries.
 * Project amounts are doubles, so values with fractions parse directly.
 */
package com.lansano.app.android.aixinchou.model;

import java.util.List;

public class WithdrawInfo extends BaseModel {

    public WithdrawRule withdraw_rule;

    public List<Project> project_list;

    public List<BankCard> bankcards;


    public static class WithdrawRule {

        public String content;
        public List<String> key;
    }

    public static class Project {

        public String type;
        public String projectcode;
        public String title;
        public String face;
        public double total_money;
        public double money_donated;
        public String itemid;
        public String relation;
        public int need_check;
    }
}
