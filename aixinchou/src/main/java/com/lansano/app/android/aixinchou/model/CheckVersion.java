/*
 * Version-check response read at the top level: two int status flags and a text remark.
 */
package com.lansano.app.android.aixinchou.model;

public class CheckVersion extends BaseModel {
    public int update_status;
    public int is_new;
    public String version_remark;
}
