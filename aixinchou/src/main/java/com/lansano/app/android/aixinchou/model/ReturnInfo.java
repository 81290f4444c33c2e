/*
 * Wraps a single Return under data, next to whatever BaseModel carries.
 */
package com.lansano.app.android.aixinchou.model;

public class ReturnInfo extends BaseModel {

    public Return data;

}
