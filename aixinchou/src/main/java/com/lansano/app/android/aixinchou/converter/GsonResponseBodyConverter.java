/*
 * Parses a JSON response body with a Gson type adapter and checks the error code on the parsed
 * model before returning it, turning two codes into exceptions.
 */
package com.lansano.app.android.aixinchou.converter;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.lansano.app.android.aixinchou.exception.AccountKickedException;
import com.lansano.app.android.aixinchou.exception.TokenExpiredException;
import com.lansano.app.android.aixinchou.model.BaseModel;
import com.lansano.app.android.aixinchou.util.AppUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Convert the response body into object using GSON.
 */
final class GsonResponseBodyConverter<T> implements Converter {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public Object convert(@NonNull Object o) throws IOException {
    return fromResponseBody((ResponseBody) o);
  }

  public Object fromResponseBody(@NonNull ResponseBody value) throws IOException {
    JsonReader jsonReader = gson.newJsonReader(value.charStream());
    try {
      // The adapter must produce a BaseModel subtype; any other type fails this cast with a
      // ClassCastException.
      BaseModel result = (BaseModel) adapter.read(jsonReader);
      if (result.mErrorCode == 10001) {
        throw new TokenExpiredException();
      }
      if (result.mErrorCode == 10002) {
        // Auth info is saved from this response before the exception is thrown, so the write has
        // happened by the time the caller catches it.
        AppUtils.saveAuthInfo(result);
        throw new AccountKickedException();
      }
      return result;
    } finally {
      // Runs on every path, including both throws, so the body is released.
      value.close();
    }
  }
}
