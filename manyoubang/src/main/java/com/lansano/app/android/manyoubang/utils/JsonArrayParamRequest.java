/*
 * Narrows PostRequest to a JSON array answer by passing JSONArray.class; url, form params and both
 * listeners go through unchanged.
 */
package com.lansano.app.android.manyoubang.utils;

import com.android.volley.Response;

import org.json.JSONArray;

import java.util.Map;

/**
 * POSTs form parameters; the answer is a JSON array.
 */
public class JsonArrayParamRequest extends PostRequest<JSONArray> {

    public JsonArrayParamRequest(String url, Map<String, String> params,
                                 Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(url, params, listener, errorListener, JSONArray.class);
    }
}
