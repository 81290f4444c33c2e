/*
 * Pairs a guide entry's type with its content, both as strings.
 */
package com.lansano.app.android.manyoubang.entity;

public class DrugGuide {
	
	public String type;		//类型
	public String content;	//内容
	
}
