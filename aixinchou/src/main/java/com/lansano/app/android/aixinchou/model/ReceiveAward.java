/*
 * Prize claim response holding one Remark read from the withdraw_remark key.
 */
package com.lansano.app.android.aixinchou.model;

/**
 * 奖品领取
 */
public class ReceiveAward extends BaseModel {
    public Remark withdraw_remark;
}
