/*
 * Narrows PostRequest to a JSON object answer by passing JSONObject.class; url, form params and
 * both listeners go through unchanged.
 */
package com.lansano.app.android.manyoubang.utils;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

/**
 * POSTs form parameters; the answer is a JSON object.
 */
public class JsonObjectParamRequest extends PostRequest<JSONObject> {

    public JsonObjectParamRequest(String url, Map<String, String> params,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, params, listener, errorListener, JSONObject.class);
    }
}
