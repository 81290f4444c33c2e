package com.lansano.app.android.aixinchou.model;

import com.b.b.a.c_2;

import java.util.List;

/**
 * 病例信息
 */
public class ProjectInfo extends BaseModel {

    @c_2(a = "data")
    public Data mData;

    /**
     * mMoneyNeed is a string, and mPics is a List rather than the ArrayList used in
     * IllProjectDetail.
     */
    public static class Data {
        @c_2(a = "title")
        public String mTitle;

        @c_2(a = "money_need")
        public String mMoneyNeed;

        @c_2(a = "content")
        public String mContent;

        @c_2(a = "pics")
        public List<Pic> mPics;
    }
}
