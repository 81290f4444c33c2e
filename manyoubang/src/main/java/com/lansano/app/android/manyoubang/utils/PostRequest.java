package com.lansano.app.android.manyoubang.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * POSTs form parameters; the answer is text.
 */
public class PostRequest extends StringRequest {
    private final Map<String, String> params;

    public PostRequest(String url, Map<String, String> params,
                       Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
