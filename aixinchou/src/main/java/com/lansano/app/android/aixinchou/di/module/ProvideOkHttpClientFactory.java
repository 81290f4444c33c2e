/*
 * Adapts NetModule.provideOkHttpClient to a Factory: get() takes the Cache from its provider and
 * hands it to the module, which builds a client with a 15 s connect timeout and a 20 s read
 * timeout.
 */
package com.lansano.app.android.aixinchou.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Cache> cacheProvider;

  public ProvideOkHttpClientFactory(NetModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client is rejected here with NullPointerException instead of reaching Retrofit.
    return Preconditions.checkNotNull(module.provideOkHttpClient(cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetModule module, Provider<Cache> cacheProvider) {
    return new ProvideOkHttpClientFactory(module, cacheProvider);
  }
}
