/*
 * Middle level of the tag tree: a second-level type and its Label list.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class LabelType2{
	
	public String typeid2;
	public String typename2;
	public String count_tags;
	public List<Label> tagrows;
}
