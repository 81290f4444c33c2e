/*
 * Gson model for a list of donor entries under data, each with avatar, nickname, donation count,
 * share count and total donated. Counts and money arrive as strings, so callers must parse them
 * before doing arithmetic.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Armory extends BaseModel {

    @SerializedName("data")
    public Data mData;

    public static class Data {

        @SerializedName("list")
        public List<ArmoryBean> mList;

        public static class ArmoryBean {
            @SerializedName("face")
            public String mFace;//头像
            @SerializedName("username")
            public String mUsername;//昵称
            @SerializedName("total_num")
            public String mTotalNum;//捐赠次数
            @SerializedName("count_share")
            public String mCountShare;//被转发的次数
            @SerializedName("total_money")
            public String mTotalMoney;//捐出的总金额
        }
    }
}
