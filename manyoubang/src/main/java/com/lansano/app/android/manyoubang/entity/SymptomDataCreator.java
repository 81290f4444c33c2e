/*
 * Serves Symptom.SymptomData.CREATOR, where createFromParcel hands the Parcel to the
 * SymptomData(Parcel) constructor, which does the reading.
 */
package com.lansano.app.android.manyoubang.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class SymptomDataCreator implements Parcelable.Creator<Symptom.SymptomData> {

	@Override
	public Symptom.SymptomData createFromParcel(Parcel source) {
		return new Symptom.SymptomData(source);
	}

	@Override
	public Symptom.SymptomData[] newArray(int size) {
		return new Symptom.SymptomData[size];
	}

}
