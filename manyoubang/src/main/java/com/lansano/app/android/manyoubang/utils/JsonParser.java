package com.lansano.app.android.manyoubang.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansano.app.android.manyoubang.entity.LabelType;

import org.json.JSONArray;

/**
 * The label pages' answers as the app's entities: the label types (ss8) and one type's (or
 * group's) labels by group of labels (ss9), null when the answer holds none.
 */
public class JsonParser {

    public static LabelType[] parseLabelTypes(JSONArray response) {
        return new Gson().fromJson(response.toString(), LabelType[].class);
    }

    public static LabelType parseLabelType(String response) {
        try {
            return new Gson().fromJson(response, LabelType.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
