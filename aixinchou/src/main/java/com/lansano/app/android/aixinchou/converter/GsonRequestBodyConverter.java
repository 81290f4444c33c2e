/*
 * Serializes an outgoing value to a JSON request body: Retrofit calls convert, which passes the
 * value to toRequestBody, where the Gson type adapter writes it through a UTF-8 writer into an
 * in-memory buffer whose bytes become the body.
 */
package com.lansano.app.android.aixinchou.converter;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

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

  private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset UTF8 = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  @Override
  public Object convert(@NonNull Object value) throws IOException {
    return toRequestBody((T) value);
  }

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  public RequestBody toRequestBody(@NonNull T value) throws IOException {
    okio.Buffer buffer = new okio.Buffer();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the bytes
    // before this could leave the body short or empty.
    jsonWriter.close();
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
