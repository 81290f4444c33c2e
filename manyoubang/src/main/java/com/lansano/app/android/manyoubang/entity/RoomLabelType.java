/*
 * A tag category with two RoomLabel lists.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间标签类型实体
 * 
 */
public class RoomLabelType {
	public String bigtagid;
	public String bigtagname;
	public String parenttagid;

	public String paixu;
	public String tagcount;
	public List<RoomLabel> tagrows;
	/**
	 * Typed as ArrayList, so it can be passed to Bundle.putParcelableArrayList, which needs an
	 * ArrayList of Parcelable items.
	 */
	public ArrayList<RoomLabel> tagrows_other;
}
