package com.lansano.app.android.aixinchou.converter;

import android.support.annotation.ad;

import com.b.b.d.d;
import com.b.b.f;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Convert objects to a request body using GSON.
 */
final class GsonRequestBodyConverter<T> implements Converter {

  /**
   * The charset named here must match UTF8 below, or the server would decode the bytes with the
   * wrong charset.
   */
  private static final MediaType MEDIA_TYPE = MediaType.a("application/json; charset=UTF-8");
  private static final Charset UTF8 = Charset.forName("UTF-8");

  private final f gson;
  private final com.b.b.x<T> adapter;

  @Override
  public Object convert(@ad Object value) throws IOException {
    return toRequestBody((T) value);
  }

  GsonRequestBodyConverter(f gson, com.b.b.x<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  public RequestBody toRequestBody(@ad T value) throws IOException {
    c.c_2 buffer = new c.c_2();
    // Output is encoded as UTF-8, in line with MEDIA_TYPE.
    OutputStreamWriter writer = new OutputStreamWriter(buffer.c(), UTF8);
    d jsonWriter = gson.a(writer);
    adapter.a(jsonWriter, value);
    // Closed before the bytes are read, so output held in the writer reaches the buffer.
    jsonWriter.close();
    return RequestBody.create(MEDIA_TYPE, buffer.r());
  }
}
