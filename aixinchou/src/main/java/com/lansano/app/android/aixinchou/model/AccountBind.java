/*
 * Gson response model that adds only a member code string to the shared BaseModel envelope fields.
 */
package com.lansano.app.android.aixinchou.model;

public class AccountBind extends BaseModel {
    public String member_code;
}
