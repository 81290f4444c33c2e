/*
 * Gson model carrying one count, kept as a string as in the sample below.
 */
package com.lansano.app.android.aixinchou.model;

public class Believe extends BaseModel {

    /**
     * believe_num : 8
     */

    public String believe_num;
}
