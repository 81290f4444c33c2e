/*
 * One page of MybRooms groups with an int total count.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class MybRoom {
	public List<MybRooms> rows;
	public int totalCount;
}
