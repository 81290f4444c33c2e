/*
 * Plain string holder for one type id and name plus digname and digtype.
 */
package com.lansano.app.android.manyoubang.entity;

public class Type {
	public String typeid;
	public String typename;
	public String digname;
	public String digtype; // 类型
}
