/*
 * Hint texts for the project-creation form. Gson reads the "data" object into remarks and guides
 * for the header, title, money, pictures, content, footer, promise, agreement and notice, plus a
 * hasAdd int. Several keys reuse the shared Remark type, and the rest use small nested classes
 * with title, placeholder, content or key-list fields.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 项目提示语
 */
public class ProjectHint extends BaseModel {
    @SerializedName("data")
    public Data mData;

    public static class Data {
        @SerializedName("header_remark")
        public Remark mHeaderRemark;

        @SerializedName("title_remark")
        public TitleRemark mTitleRemark;

        @SerializedName("money_remark")
        public MoneyRemark mMoneyRemark;

        @SerializedName("pic_remark")
        public PicRemark mPicRemark;

        @SerializedName("content_remark")
        public ContentRemark mContentRemark;

        @SerializedName("footer_remark")
        public Remark mFooterRemark;

        /**
         * Integer from the server; this class gives its values no meaning.
         */
        @SerializedName("hasAdd")
        public int mHasAdd;

        @SerializedName("title_guide")
        public TitleGuide mTitleGuide;

        @SerializedName("content_guide")
        public ContentGuide mContentGuide;

        /**
         * The picture guide uses Remark, unlike the title and content guides, which have their own
         * classes.
         */
        @SerializedName("pic_guide")
        public Remark mPicGuide;

        @SerializedName("project_promise")
        public Remark mProjectPromise;

        @SerializedName("project_agreement")
        public Remark mProjectAgreement;

        @SerializedName("project_notice")
        public Remark mProjectNotice;

        /**
         * TitleRemark and ContentRemark have the same two fields but are distinct types, so one
         * cannot be assigned to the other's field.
         */
        public static class TitleRemark {
            @SerializedName("title")
            public String mTitle;

            @SerializedName("placeholder")
            public String mPlaceholder;
        }

        public static class MoneyRemark {
            @SerializedName("title")
            public String mTitle;

            @SerializedName("remark")
            public String mRemark;

            @SerializedName("placeholder")
            public String mPlaceholder;
        }

        /**
         * PicRemark, TitleGuide and ContentGuide share the title, content and key-list shape, yet
         * a change to one does not reach the others.
         */
        public static class PicRemark {
            @SerializedName("title")
            public String mTitle;

            @SerializedName("content")
            public String mContent;

            @SerializedName("key")
            public List<String> mKey;
        }

        public static class ContentRemark {
            @SerializedName("title")
            public String mTitle;

            @SerializedName("placeholder")
            public String mPlaceholder;
        }

        public static class TitleGuide {
            @SerializedName("title")
            public String mTitle;

            @SerializedName("content")
            public String mContent;

            @SerializedName("key")
            public List<String> mKey;
        }

        public static class ContentGuide {
            @SerializedName("title")
            public String mTitle;

            @SerializedName("content")
            public String mContent;

            @SerializedName("key")
            public List<String> mKey;
        }
    }
}
