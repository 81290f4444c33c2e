/*
 * Wraps withdraw_result, a content string plus a list of key strings, the same shape as
 * WithdrawInfo.WithdrawRule.
 */
package com.lansano.app.android.aixinchou.model;

import java.util.List;

public class WithdrawResult extends BaseModel {

    public WithdrawResultBean withdraw_result;

    public static class WithdrawResultBean {

        public String content;
        public List<String> key;
    }
}
