/*
 * Two lists of the same SideEffectEntity type, one for side-effect details and one for those
 * selected.
 */
package com.lansano.app.android.manyoubang.entity;

import java.util.List;

public class SideEffect {

	public List<SideEffectEntity> sideeffectdetail;
	public List<SideEffectEntity> selectedsideeffect;
	
	public static class SideEffectEntity{
		public String addtime;
		public String sideeffectid;
		public String sideeffectname;
	}
}
