/*
 * Nests the hint payload under data: a header title, two URLs, a list of title and content
 * features, and a footer Remark. It has no behavior, and the fields without annotations carry
 * their exact names.
 */
package com.lansano.app.android.aixinchou.model;

import java.util.List;

public class SendProjectHint extends BaseModel {

    public Data data;

    public static class Data {

        public String header_title;
        public String counselor_url;
        public String experience_url;

        public List<FeatureList> feature_list;

        /**
         * Typed as Remark, so the footer can be written to a Parcel on its own.
         */
        public Remark footer_remark;

        public static class FeatureList {
            public String title;
            public String content;
        }
    }
}
