/*
 * Holds an application's submission state as parsed from JSON: remark blocks for each picture
 * category, extra pictures, supplementary payee details, rejection reasons and the linked bank
 * cards. No field has SerializedName, so by default Gson matches JSON keys to these exact field
 * names, spelling included.
 */
package com.lansano.app.android.aixinchou.model;

import java.util.List;

public class ApplyProject extends BaseModel {
    public Remark header_remark;
    public Remark love_remark;
    public Remark iden_pic_remark;
    public Remark book_pic_remark;
    public Remark org_pic_remark;
    public Remark marry_pic_remark;
    public Remark other_pic_remark;
    public List<Pic> other_pics;
    /**
     * Kept as an int beside the addtion object; this class defines no meaning for its values, and
     * it reads as 0 when the key is absent.
     */
    public int addtion_is_pass;
    public Addtion addtion;
    public Refuse refuse;
    public List<BankCard> bankcards;

    public static class Addtion {
        public String card_id;
        public String sk_username;
        public String sk_idnum;
        public String relation;
        public String sk_tel;
        public String sk_pic_iden;
        public String sk_pic_sk;
        public String sk_pic_sj;
        public String sk_pic_org;
        public String sk_pic_marry;
    }

    public static class Refuse {
        public String sk_basic_reason;
        public String sk_pic_iden_reason;
        public String sk_pic_relation_reason;
    }
}
