/*
 * Lets Volley send its requests through OkHttp. executeRequest turns each Volley request into an
 * OkHttp call and runs it synchronously on the calling Volley network thread. It then converts the
 * reply back into Volley's HttpResponse with the status, headers and body stream. The client
 * passed in is cloned for each call so that the request's own timeout can be applied without
 * changing the shared client.
 */
package com.lansano.app.android.manyoubang.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Volley's HTTP stack on OkHttp.
 */
public class OkHttpStack extends BaseHttpStack {
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // The clone takes this request's timeouts, so one request's timeout never carries over to
        // another that uses the same client.
        OkHttpClient callClient = client.clone();
        callClient.setConnectTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS);
        callClient.setReadTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS);

        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.getUrl());
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        // Volley's additional headers are put in after the request's own, so on a duplicate name
        // the additional value wins.
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        RequestBody requestBody = body == null ? null : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        switch (request.getMethod()) {
            // The legacy method picks GET when there is no body and POST otherwise.
            case Request.Method.DEPRECATED_GET_OR_POST:
                builder.method(body == null ? "GET" : "POST", requestBody);
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete();
                break;
            case Request.Method.POST:
                // OkHttp rejects a POST or PUT without a body, so an empty one is sent instead.
                builder.post(requestBody == null ? RequestBody.create(null, new byte[0]) : requestBody);
                break;
            case Request.Method.PUT:
                builder.put(requestBody == null ? RequestBody.create(null, new byte[0]) : requestBody);
                break;
            default:
                // HEAD, OPTIONS, TRACE and PATCH are not mapped and end here.
                throw new IllegalStateException("Unknown method type.");
        }

        Call call = callClient.newCall(builder.build());
        Response response = call.execute();
        List<Header> responseHeaders = new ArrayList<>();
        Headers okHeaders = response.headers();
        for (int i = 0; i < okHeaders.size(); i++) {
            responseHeaders.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }
        // contentLength is -1 when the length is unknown. The body is passed on as an unread
        // stream for Volley to consume.
        return new HttpResponse(response.code(), responseHeaders, (int) response.body().contentLength(),
                response.body().byteStream());
    }
}
