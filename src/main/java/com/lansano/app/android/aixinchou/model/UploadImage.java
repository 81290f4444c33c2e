package com.lansano.app.android.aixinchou.model;

import com.b.b.a.c_2;

public class UploadImage extends BaseModel {

    @c_2(a = "data")
    public Data mData;

    /**
     * Carries both mAddr and mAddrThumb, matching SortFile's addr and addr_thumb.
     */
    public static class Data {
        @c_2(a = "name")
        public String mName;
        @c_2(a = "tempname")
        public String mTempname;
        @c_2(a = "addr")
        public String mAddr;
        @c_2(a = "addr_thumb")
        public String mAddrThumb;
    }
}
