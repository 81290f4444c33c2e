/*
 * Gson model for one saved bank account record plus the list of selectable banks whose shape the
 * sample below shows. No field has SerializedName, so JSON keys must equal these field names.
 */
package com.lansano.app.android.aixinchou.model;

import java.util.List;

public class BankInfo extends BaseModel {
    /**
     * bank_arr : [{"bank_en":"BCCB","bank_cn":"北京银行"},{"bank_en":"BOC","bank_cn":"中国银行"},{"bank_en":"CIB","bank_cn":"兴业银行"},{"bank_en":"CMB","bank_cn":"招商银行"},{"bank_en":"CMBC","bank_cn":"中国民生银行"},{"bank_en":"ABC","bank_cn":"中国农业银行"},{"bank_en":"CCB","bank_cn":"中国建设银行"},{"bank_en":"ICBC","bank_cn":"中国工商银行"},{"bank_en":"BOCO","bank_cn":"交通银行"},{"bank_en":"SPDB","bank_cn":"上海浦东发展银行"},{"bank_en":"CEB","bank_cn":"中国光大银行"},{"bank_en":"HXB","bank_cn":"华夏银行"},{"bank_en":"ECITIC","bank_cn":"中信银行"},{"bank_en":"BOS","bank_cn":"上海银行"},{"bank_en":"SDB","bank_cn":"深圳发展银行"},{"bank_en":"PSBC","bank_cn":"中国邮政储蓄银行"},{"bank_en":"CBHB","bank_cn":"渤海银行"},{"bank_en":"NJB","bank_cn":"江苏银行"},{"bank_en":"CZB","bank_cn":"浙江稠州商业银行"},{"bank_en":"HKBEA","bank_cn":"东亚银行"},{"bank_en":"BJRCB","bank_cn":"北京农村商业银行"},{"bank_en":"SXJS","bank_cn":"晋商银行"},{"bank_en":"BSB","bank_cn":"包商银行"},{"bank_en":"CQB","bank_cn":"重庆银行"},{"bank_en":"SHRCB","bank_cn":"上海农商银行"}]
     */

    public DataBean data;
    /**
     * Sits at the top level beside data, not inside it, and reuses Bank.BankArrBean, so entries
     * from this response and from Bank are the same Parcelable type.
     */
    public List<Bank.BankArrBean> bank_arr;

    /**
     * Every account field is a string, including id and the card number, so a number with leading
     * zeros keeps them here.
     */
    public static class DataBean {

        public String id;
        public String sj_username;
        public String bank;
        public String cardno;
        public String cardname;
        public String bank_name;
        public String city_name;
        public String province_name;
        public String remark;
    }

}
