package com.lansano.app.android.aixinchou.converter;

import android.support.annotation.ad;

import com.b.b.f;
import com.b.b.x;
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
  private final f gson;
  private final x<T> adapter;

  GsonResponseBodyConverter(f gson, x<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public Object convert(@ad Object o) throws IOException {
    return fromResponseBody((ResponseBody) o);
  }

  /**
   * Every response type must be a BaseModel, because of the cast below.
   */
  public Object fromResponseBody(@ad ResponseBody value) throws IOException {
    com.b.b.d.a_2 jsonReader = gson.a(value.charStream());
    // The finally block closes the body on every path, including both thrown exceptions.
    try {
      BaseModel result = (BaseModel) adapter.b(jsonReader);
      if (result.mErrorCode == 10001) {
        throw new TokenExpiredException();
      }
      if (result.mErrorCode == 10002) {
        // Auth info is saved before throwing, so it runs even though the caller only sees the
        // exception.
        AppUtils.saveAuthInfo(result);
        throw new AccountKickedException();
      }
      return result;
    } finally {
      value.close();
    }
  }
}
