/*
 * A single bank card parsed from JSON; it does not extend BaseModel and appears inside the lists
 * of BankCardList and ApplyProject.
 */
package com.lansano.app.android.aixinchou.model;

import com.google.gson.annotations.SerializedName;

public class BankCard {
    @SerializedName("cardname")
    public String mCardname;//开户姓名
    @SerializedName("cardno")
    public String mCardno;//银行账号
    @SerializedName("bank_name")
    public String mBankName;//银行名称
    @SerializedName("bank")
    public String mBank;//开户行，供修改使用
    @SerializedName("card_id")
    public String mCardId;//银行卡ID
}
