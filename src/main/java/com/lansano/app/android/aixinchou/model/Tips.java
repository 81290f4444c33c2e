package com.lansano.app.android.aixinchou.model;

import com.b.b.a.c_2;

/**
 * Not the SuccessTips.Tips parcelable; this class holds only a title, content and icon URL.
 */
public class Tips extends BaseModel {

    @c_2(a = "data")
    public Data mData;

    public static class Data {
        @c_2(a = "title")
        public String mTitle;
        @c_2(a = "content")
        public String mContent;
        @c_2(a = "icon_url")
        public String mIconUrl;
    }
}
