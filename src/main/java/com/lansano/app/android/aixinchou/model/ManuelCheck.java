package com.lansano.app.android.aixinchou.model;

import com.b.b.a.c_2;

/**
 * 人工审核结果
 */
public class ManuelCheck extends BaseModel {
    @c_2(a = "data")
    public Data mData;

    /**
     * Both fields are plain strings with no initializer and stay null until assigned.
     */
    public static class Data {
        @c_2(a = "result_title")
        public String mResultTitle;

        @c_2(a = "result_msg")
        public String mResultMsg;
    }
}
