/*
 * Sends form parameters by POST through Volley and delivers the answer already converted to the
 * listener's type. The public constructor reads that type from the generic Listener interface that
 * the listener's class implements. parseNetworkResponse decodes the body as text and turns it into
 * an org.json array or object or a fastjson object, or leaves it as text. deliverResponse then
 * hands the result to the listener.
 */
package com.lansano.app.android.manyoubang.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * POSTs form parameters. The answer is delivered as the type the listener takes: text, a JSON
 * array or object (org.json), or a fastjson object.
 */
public class PostRequest<T> extends Request<T> {
    private final Map<String, String> params;
    private final Response.Listener<T> listener;
    /**
     * Chosen once at construction; any type other than the three JSON classes means the raw text
     * is delivered.
     */
    private final Type answerType;

    public PostRequest(String url, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // A null listener gets String, so parsing still works and deliverResponse just skips
        // delivery.
        this(url, params, listener, errorListener,
                listener == null ? String.class : answerType(listener.getClass()));
    }

    /** For a listener whose class doesn't name the answer type (a lambda). */
    protected PostRequest(String url, Map<String, String> params, Response.Listener<T> listener,
                          Response.ErrorListener errorListener, Type answerType) {
        super(Method.POST, url, errorListener);
        this.params = params;
        this.listener = listener;
        this.answerType = answerType;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // Example: an anonymous new Response.Listener<JSONObject>() yields JSONObject.class,
            // so the text is parsed with new JSONObject(text).
            Object answer = answerType == JSONArray.class ? new JSONArray(text)
                    : answerType == JSONObject.class ? new JSONObject(text)
                    : answerType == com.alibaba.fastjson.JSONObject.class ? com.alibaba.fastjson.JSON.parseObject(text)
                    : text;
            return Response.success((T) answer, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException | com.alibaba.fastjson.JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    private static Type answerType(Class<?> cls) {
        // Walks up the superclasses because a parent class may be the one declaring the interface;
        // a lambda or a raw listener class finds no type argument and falls back to String.
        for (; cls != null; cls = cls.getSuperclass()) {
            for (Type t : cls.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Response.Listener.class)
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        return String.class;
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) listener.onResponse(response);
    }
}
