/*
 * Builds a Volley POST whose body is multipart/form-data: each form field becomes a text part and
 * each file a binary part under one shared part name, all framed by one fixed boundary that
 * getBodyContentType also announces. Volley calls getBody for the bytes, then parseNetworkResponse
 * to decode the answer as text in the charset the headers name (UTF-8 otherwise), then
 * deliverResponse to hand that text to the listener. Errors go to a built-in listener that only
 * writes them to the debug log.
 */
package com.lansano.app.android.manyoubang.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * POSTs form fields and files (each under the part name) as multipart/form-data; the answer is
 * text. A failure is only logged.
 */
public class MultipartRequest extends Request<String> {
    /**
     * Both the content-type header and every part separator in getBody are built from this one
     * constant, so the two cannot drift apart.
     */
    private static final String BOUNDARY = "----MybBoundary7MA4YWxkTrZu0gW";
    private final String partName;
    private final List<File> files;
    private final Map<String, String> params;
    private final Response.Listener<String> listener;

    public MultipartRequest(String url, String partName, List<File> files, Map<String, String> params,
                            Response.Listener<String> listener) {
        super(Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                LogUtils.log(LogUtils.makeLogTag(MultipartRequest.class), String.valueOf(error));
            }
        });
        this.partName = partName;
        this.files = files;
        this.params = params;
        this.listener = listener;
    }

    public MultipartRequest(String url, String partName, File file, Map<String, String> params,
                            Response.Listener<String> listener) {
        // A null file becomes an empty list, so the body then carries only the form fields and the
        // closing boundary.
        this(url, partName, file == null ? Collections.<File>emptyList() : Collections.singletonList(file), params, listener);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                        + e.getValue() + "\r\n");
            }
            for (File f : files) {
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + partName + "\"; filename=\""
                        + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                // Each file is read whole into memory before it is appended, so the entire body is
                // held as one byte array.
                out.write(Files.readAllBytes(f.toPath()));
                write(out, "\r\n");
            }
            // The closing delimiter, the boundary followed by two dashes, is what the multipart
            // format requires to end the body.
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so a file read failure is wrapped in one
            // and Volley fails the request.
            throw new AuthFailureError("cannot read a file", e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8")),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
