package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IllManage extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {

        @SerializedName("projectcode")
        public String mProjectcode;
        @SerializedName("ad_list")
        public List<AdList> mAdList;
        /**
         * A nested list: the outer list holds groups and each inner list holds the Menu items of
         * one group; the outer list is null when the key is absent.
         */
        @SerializedName("menu")
        public List<List<Menu>> mMenu;

        public static class AdList {

            @SerializedName("pic_url")
            public String mPicUrl;
            @SerializedName("ad_url")
            public String mAdUrl;
        }

        public static class Menu {

            @SerializedName("append_remark")
            public String mAppendRemark;
            @SerializedName("addtion_is_pass")
            public int mAddtionIsPass;//实际审核的数量
            @SerializedName("name")
            public String mName;
            @SerializedName("tiqian_remark")
            public String mTiqianRemark;//已承诺款项将在打款完毕后的3-5个工作日内陆续派发给收款人
            @SerializedName("show")
            public int mShow;//是否显示 0 否 1 是
            @SerializedName("title")
            public String mTitle;//本周打款
            @SerializedName("msg")
            public String mMsg;//加入收款交易过程
            @SerializedName("click")
            public int mClick;//是否可以点击 0 否 1 是
        }

    }
}
