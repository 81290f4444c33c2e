package com.lansano.app.android.aixinchou.model;

import com.b.b.a.c_2;

import java.util.List;

/**
 * 项目提示语
 */
public class ProjectHint extends BaseModel {
    @c_2(a = "data")
    public Data mData;

    /**
     * Hints for the project form. Several parts reuse Remark, while others have their own types.
     */
    public static class Data {
        @c_2(a = "header_remark")
        public Remark mHeaderRemark;

        @c_2(a = "title_remark")
        public TitleRemark mTitleRemark;

        @c_2(a = "money_remark")
        public MoneyRemark mMoneyRemark;

        @c_2(a = "pic_remark")
        public PicRemark mPicRemark;

        @c_2(a = "content_remark")
        public ContentRemark mContentRemark;

        @c_2(a = "footer_remark")
        public Remark mFooterRemark;

        /**
         * mHasAdd is an int, not a boolean.
         */
        @c_2(a = "hasAdd")
        public int mHasAdd;

        @c_2(a = "title_guide")
        public TitleGuide mTitleGuide;

        @c_2(a = "content_guide")
        public ContentGuide mContentGuide;

        /**
         * Typed Remark, whereas mPicRemark uses PicRemark, and the two are not interchangeable.
         */
        @c_2(a = "pic_guide")
        public Remark mPicGuide;

        @c_2(a = "project_promise")
        public Remark mProjectPromise;

        @c_2(a = "project_agreement")
        public Remark mProjectAgreement;

        @c_2(a = "project_notice")
        public Remark mProjectNotice;

        /**
         * TitleRemark and ContentRemark hold the same two strings yet are separate types.
         */
        public static class TitleRemark {
            @c_2(a = "title")
            public String mTitle;

            @c_2(a = "placeholder")
            public String mPlaceholder;
        }

        public static class MoneyRemark {
            @c_2(a = "title")
            public String mTitle;

            @c_2(a = "remark")
            public String mRemark;

            @c_2(a = "placeholder")
            public String mPlaceholder;
        }

        /**
         * PicRemark, TitleGuide and ContentGuide have identical fields but are distinct types, so
         * one cannot be assigned to another.
         */
        public static class PicRemark {
            @c_2(a = "title")
            public String mTitle;

            @c_2(a = "content")
            public String mContent;

            @c_2(a = "key")
            public List<String> mKey;
        }

        public static class ContentRemark {
            @c_2(a = "title")
            public String mTitle;

            @c_2(a = "placeholder")
            public String mPlaceholder;
        }

        public static class TitleGuide {
            @c_2(a = "title")
            public String mTitle;

            @c_2(a = "content")
            public String mContent;

            @c_2(a = "key")
            public List<String> mKey;
        }

        public static class ContentGuide {
            @c_2(a = "title")
            public String mTitle;

            @c_2(a = "content")
            public String mContent;

            @c_2(a = "key")
            public List<String> mKey;
        }
    }
}
