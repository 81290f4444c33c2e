/*
 * Project detail response mapped from JSON keys without @SerializedName, so field names are the
 * wire names. Project holds the project itself plus lists of pictures, confirmations, rank
 * entries, progress comments and prices, and an Addition block of review and fund-flow data. Only
 * the nested MoneyFlow is Parcelable, and its write and read order must match.
 */
package com.lansano.app.android.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 项目详情
 */
public class ProjectDetail extends BaseModel {
    public Project project;

    public static class Project {
        public String userid;
        public String username;
        public String face;
        /**
         * IllProjectDetail and ProjectInfo keep money_need as a String, but here it is an int, so
         * a decimal value such as 12.5 in the JSON would fail to parse.
         */
        public int money_need;
        public String remain;
        public String title;
        public String content;
        public String type;
        public int canClick;
        public int content_type;
        public String content_url;
        public String addtime;
        public ArrayList<Pic> pics;
        public int count_donated;
        public ArrayList<Confirm> confirm;
        public ArrayList<Rank> rank_list;
        public int close_comment_status;
        public ArrayList<Comment> jinzhan;
        public Addition addition;
        public int is_self;
        public int can_reply;
        public String delivery_time;
        public String shipping_remark;
        public ArrayList<Price> price_list;
        public int show_manage;
        public int is_trust;
        public int is_zs;
        public String close_comment_remark;
        public int confirm_num;
        /**
         * The donated total, by contrast, is kept as a String.
         */
        public String money_donated_total;
        public String believe_num;
        public int remainStatus;

        /**
         * A status int with text content, used by Addition.addition_remark.
         */
        public static class NotAuthRemark {
            public int status;
            public String content;
        }

        /**
         * last_num and sale_num are Strings while id is an int.
         */
        public static class Price {
            public int id;
            public String pay_money;
            public String desc;
            public String gift_pic;
            public String last_num;
            public String sale_num;
        }

        /**
         * Separate from IllProjectDetail's MoneyFlow: it has no status field and types its list as
         * ArrayList, so the two cannot be swapped for each other when parcelling.
         */
        public static class MoneyFlow implements Parcelable {
            public String title;
            public String summary;
            public ArrayList<String> list;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order is title, summary, list, and the Parcel constructor reads them in the same
             * order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.summary);
                dest.writeStringList(this.list);
            }

            /**
             * Package-private; CREATOR is the public way to rebuild one from a Parcel.
             */
            MoneyFlow(Parcel in) {
                this.title = in.readString();
                this.summary = in.readString();
                this.list = in.createStringArrayList();
            }

            public static final Creator<MoneyFlow> CREATOR = new Creator<MoneyFlow>() {
                @Override
                public MoneyFlow createFromParcel(Parcel source) {
                    return new MoneyFlow(source);
                }

                @Override
                public MoneyFlow[] newArray(int size) {
                    return new MoneyFlow[size];
                }
            };
        }

        public static class Rank {
            public String face;
            public String userid;
        }

        public static class Confirm {
            public String id;
            public String username;
            public String face;
            public String content;
            public String relation;
        }

        /**
         * Review and fund data: status codes come as ints with matching *_str labels from the
         * server, and nothing here keeps a code consistent with its label.
         */
        public static class Addition {
            public String is_org;
            public String secure_content;
            public String family_content;
            public int is_show_family;
            public int is_show_secure;
            public int check_status;
            public Remark checked_remark;
            /**
             * Typed as NotAuthRemark, with a status and content, unlike checked_remark, which uses
             * Remark.
             */
            public NotAuthRemark addition_remark;
            public int money_flow_status;
            /**
             * Parcelable, so this block can be passed on by itself even though Addition is not.
             */
            public MoneyFlow money_flow_remark;
            public String sj_username;
            public String sk_username;
            public String disease;
            public String hospitalname;
            public String diseaseRemark;
            public String relation;
            public String sk_zijin_status_str;
            public String sk_ziliao_status_str;
            public String sj_iden_status_str;
            public String sj_zhenliao_status_str;
            public String sk_zijin_yongtu;
            public String sk_zhengming_str;
            public int sj_zhenliao_status;
            public int sj_iden_status;
            public int sk_ziliao_status;
            public int sk_zijin_status;
            public int hospitalShow;
            public int diseaseShow;
        }
    }
}
