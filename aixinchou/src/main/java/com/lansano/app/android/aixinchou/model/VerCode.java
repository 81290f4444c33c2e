/*
 * Adds one vertifycode string to what BaseModel holds.
 */
package com.lansano.app.android.aixinchou.model;

public class VerCode extends BaseModel{

    public String vertifycode;
}
